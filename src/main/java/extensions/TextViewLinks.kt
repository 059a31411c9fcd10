/*
 * Turns chosen phrases of a TextView's current text into tappable, colored links. It also gives
 * strings an email check that passes to InputValidator, with empty input rejected.
 */
package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import input.InputValidator

/**
 * Makes each given part of the text a link that runs its listener, in linkColorRes.
 */
fun TextView.setClickableSpans(
    linkTexts: Array<Pair<String, View.OnClickListener>>,
    linkColorRes: Int,
    removeUnderline: Boolean,
) {
    val spannable = SpannableString(text)
    val color = ContextCompat.getColor(context, linkColorRes)
    for ((part, listener) in linkTexts) {
        // Only the first occurrence of each phrase is linked. A phrase missing from the text gets
        // no link and causes no error.
        val start = spannable.indexOf(part)
        if (start < 0) continue
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                // The default link drawing runs first, then only the color and the underline are
                // overridden.
                super.updateDrawState(ds)
                ds.color = color
                ds.isUnderlineText = !removeUnderline
            }
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    // Without LinkMovementMethod, taps on the spans would never reach onClick.
    movementMethod = LinkMovementMethod.getInstance()
}

fun String.isValidEmail(): Boolean = InputValidator.isEmailValid(this)
