/*
 * Both helpers build a SpannableString from the full text, find the first occurrence of the
 * highlight, add spans over it and then always set the text on the view. The link variant also
 * gives the TextView a LinkMovementMethod, which the click span needs in order to receive taps.
 */
package com.galdatec.pet.device.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.melranix.common.util.ResourceUtils

/**
 * Texts with one highlighted part: a tappable link, or a part drawn in its own colour, size and
 * style. A highlight that the full text does not contain leaves the text plain.
 */
object TextUtil {

    /** Shows fullText with linkText in colorRes; a tap on linkText runs onClick. */
    fun setHighlightText(textView: TextView, linkText: String, @ColorRes colorRes: Int, fullText: String, onClick: () -> Unit) {
        val spannable = SpannableString(fullText)
        // Only the first occurrence is highlighted.
        val start = fullText.indexOf(linkText)
        // indexOf of an empty string is 0, so the emptiness check is what keeps an empty highlight
        // from adding a zero-length span.
        if (start >= 0 && linkText.isNotEmpty()) {
            val color = ResourceUtils.getColor(colorRes)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    // The link keeps the given colour and drops the default underline.
                    ds.isUnderlineText = false
                }
            }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = spannable
    }

    /**
     * The extension compiles to the same JVM signature as the method above, so it needs its own
     * JVM name.
     */
    @JvmName("setHighlightTextOn")
    fun TextView.setHighlightText(linkText: String, @ColorRes colorRes: Int, fullText: String, onClick: () -> Unit) =
        setHighlightText(this, linkText, colorRes, fullText, onClick)

    /** Shows fullText with highlight drawn in color, at sizeSp and in typeface. */
    fun setHighlightTextStyled(textView: TextView, fullText: String, highlight: String, @ColorInt color: Int, sizeSp: Float, typeface: Typeface) {
        val spannable = SpannableString(fullText)
        val start = fullText.indexOf(highlight)
        if (start >= 0 && highlight.isNotEmpty()) {
            val end = start + highlight.length
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The size is truncated to an integer, and the true flag makes it read as
            // density-independent pixels.
            spannable.setSpan(AbsoluteSizeSpan(sizeSp.toInt(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Only the typeface's style, such as bold or italic, is applied, not its family.
            spannable.setSpan(StyleSpan(typeface.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
    }
}
