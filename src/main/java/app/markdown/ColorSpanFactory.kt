/*
 * Supplies a background-colour span for highlighted markdown text, taking its colour from the
 * shared highlight configuration.
 */
package app.markdown

import android.text.style.BackgroundColorSpan
import app.ui.helpers.SpanState
import render.MarkdownContext
import render.SpanFactory

class SRuleRenderer(val config: HighlightConfig) : SpanFactory {
    override fun getSpans(
        context: MarkdownContext,
        props: SpanState
    ): Any {
        return BackgroundColorSpan(config.background)
    }
}
