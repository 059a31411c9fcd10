/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. Items start dragging on a
 * long press, swiping is turned off, and every move goes to a MoveListener, which decides whether
 * the move is accepted. Items of the locked view type, or at selected positions, get no movement
 * flags and so cannot be dragged. The position where a drag began is recorded when flags are
 * computed and passed to the listener on each move and when the drag ends. An idle notification
 * follows once the touch helper returns to the idle state.
 */
package app.reorder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.Callback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

public class ItemMoveCallback(private var moveListener: MoveListener): Callback()
{
    /**
     * Holds the last state reported by onSelectedChanged, as an ItemTouchHelper ACTION_STATE
     * value. It starts at 0.
     */
    var actionState = 0
    private var selectedPositions: ArrayList<Int> = arrayListOf()
    var fromPosition = 0

    /**
     * The default of -1 locks only items whose view type is -1.
     */
    var lockedViewType: Int = -1
    var dragEnabled: Boolean = false

    constructor(moveListener: MoveListener, dragEnabled: Boolean, lockedViewType:Int) : this(moveListener) {
        this.dragEnabled = dragEnabled
        this.lockedViewType = lockedViewType
    }

    public fun isSelected(position: Int): Boolean
    {
        return selectedPositions.contains(position)
    }

    public fun setSelectedPositions(position: ArrayList<Int>)
    {
        // The caller's list itself is kept, so later changes to it affect isSelected without
        // another call.
        selectedPositions = position
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // fromPosition is where the drag began, and adapterPosition is where the item ended up.
        moveListener.onDragFinished(fromPosition, viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(holder: ViewHolder?, newState: Int)
    {
        super.onSelectedChanged(holder, newState)
        actionState = newState
        if (newState == ItemTouchHelper.ACTION_STATE_IDLE)
        {
            moveListener.onDragIdle()
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        // A grid can drag in all four directions, a horizontal list left and right, and a vertical
        // list up and down. Swipe flags are also set, but they have no effect because
        // isItemViewSwipeEnabled returns false.
        return if (lockedViewType == viewHolder.itemViewType ||isSelected(viewHolder.adapterPosition)){
            makeMovementFlags(0, 0)
        }else{
            fromPosition = viewHolder.adapterPosition
            val movementFlags = when (val layoutManager = recyclerView.layoutManager) {
                is GridLayoutManager ->
                {
                    makeMovementFlags(
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    )
                }
                is LinearLayoutManager ->
                {
                    if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL)
                    {
                        makeMovementFlags(
                            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                            ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        )
                    }
                    else
                    {
                        makeMovementFlags(
                            ItemTouchHelper.DOWN or ItemTouchHelper.UP,
                            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                        )
                    }
                }
                else ->
                {
                    // Any other layout manager gets no flags, so dragging is disabled for it.
                    makeMovementFlags(0, 0)
                }
            }
            movementFlags
        }
    }

    override fun onMove(recyclerView: RecyclerView, srcHolder: ViewHolder, targetHolder: ViewHolder): Boolean
    {
        // Returning true tells ItemTouchHelper that the move happened, so the listener must also
        // move the item in its adapter.
        return moveListener.onItemMove(fromPosition, srcHolder.adapterPosition, targetHolder.adapterPosition)
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int)
    {

    }
}
