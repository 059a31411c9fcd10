/*
 * Rebuilds the view's text as a SpannableString with one click span per tag found, then sets it
 * back with a link movement method so the spans receive taps.
 */
package utils

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.galdatec.pet.platform.model.LegalDocumentTag
import listeners.TagClickListener

/** Makes each tag's name in the text a link that hands the tag's URL to the listener. */
fun TextView.bindTags(tags: List<LegalDocumentTag>, listener: TagClickListener?) {
    val spannable = SpannableString(text)
    tags.forEach { tag ->
        val start = spannable.indexOf(tag.linkName)
        // indexOf of an empty name is 0, so the empty check stops such tags from linking the start
        // of the text. Only the first match of each name is linked.
        if (tag.linkName.isEmpty() || start < 0) return@forEach
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onContentClick(tag.linkUrl)
            }
        }, start, start + tag.linkName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
