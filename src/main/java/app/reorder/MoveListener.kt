package app.reorder

/** What ItemMoveCallback reports while the user drags an item of a list to a new place. */
interface MoveListener {
    /** The drag has ended and no item is held any more. */
    fun onDragIdle()

    /** The held item moves one step, from fromPosition to toPosition; true accepts the step. */
    fun onItemMove(type: Int, fromPosition: Int, toPosition: Int): Boolean

    /** The item was let go at toPosition, having been picked up at fromPosition. */
    fun onDragFinished(fromPosition: Int, toPosition: Int): Boolean
}
