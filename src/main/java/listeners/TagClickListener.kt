/*
 * LegalActionListener extends this interface, so legal popups report tag taps through it.
 */
package listeners

/** Told when a tag (a link) in a legal document's text is tapped, with the tag's link. */
interface TagClickListener {
    fun onContentClick(content: String)
}
