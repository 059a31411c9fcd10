/*
 * Callbacks from message rows to their screen. onPostClick and onItemClick have empty defaults, so
 * an implementer only has to provide onDeleteClick.
 */
package listener

/** What a user does to a row of the system or community message list. */
interface CommunityActionListener {
    /** A long press asks to delete the message with this id, shown at position. */
    fun onDeleteClick(id: String, position: Int)

    /** A tap on a community message opens the post that it is about. */
    fun onPostClick(id: Int) {}

    fun onItemClick(position: Int) {}
}
