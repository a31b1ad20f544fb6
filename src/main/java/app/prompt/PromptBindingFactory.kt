/*
 * Inflates a PromptBinding through a singleton function object. The inflater, parent and attach
 * flag are passed straight to PromptBinding.inflate.
 */
package app.prompt

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PromptBinding

object PromptBindingFactory : (LayoutInflater, ViewGroup, Boolean) -> PromptBinding {
    override fun invoke (inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): PromptBinding =
        PromptBinding.inflate(inflater, parent, attachToRoot)
}
