/*
 * Applies a prompt's appearance to an inflated PromptBinding. It tints the button, then sets the
 * title and its end margin. Last, it sizes, loads and tints the icon, or hides it. backgroundColor
 * and tintColorRes are color resource ids resolved through context.getColor, and dp values are
 * converted with dpToPx.
 */
package app.prompt

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.view.isGone
import app.databinding.PromptBinding
import app.util.dpToPx
import coil.load

class PromptViewBinder (
    private val context: Context,
    private val backgroundColor: Int,
    private val title: String,
    private val endMarginDp: Int,
    private val enableImageLoading: Boolean,
    private val imageUrl: String?,
    private val fallbackImageRes: Int?,
    private val tintColorRes: Int,
    private val sizeDp: Int
): (PromptBinding) -> Unit {
    override fun invoke(binding: PromptBinding) {
        val background = ColorStateList.valueOf(context.getColor(backgroundColor))
        binding.btn.backgroundTintList = background
        val TitleTextView = binding.title
        TitleTextView.text = title
        // The cast needs a parent that gives margin layout params. Assigning the params back makes
        // the view lay out with the new margin.
        val marginParams = TitleTextView.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.marginEnd = dpToPx(context, endMarginDp)
        TitleTextView.layoutParams = marginParams
        val imageView = binding.imIcon
        // When loading is disabled, the icon is only hidden; its size, image and tint are left
        // untouched.
        if (!enableImageLoading) { imageView.isGone = true  } else {
            imageView.layoutParams.also {
                it.height = dpToPx(context, sizeDp)
                it.width = dpToPx(context, sizeDp)
            }
            when {
                // A URL takes priority, and the fallback resource, if given, is shown should that
                // request fail.
                imageUrl != null -> {
                    imageView.load(imageUrl) {
                        fallbackImageRes ?.let { fallback(it) }
                    }
                }
                else -> { imageView.load(fallbackImageRes) }
            }
            // Whenever a fallback resource exists, it is also set directly, whichever load branch
            // ran.
            fallbackImageRes?.let { imageResource -> imageView.setImageResource(imageResource) }
            imageView.imageTintList = ColorStateList.valueOf(context.getColor(tintColorRes))
        }
    }
}
