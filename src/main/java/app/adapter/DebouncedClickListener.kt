/*
 * Drops repeat clicks on adapter items or child views that arrive within debounceInterval
 * milliseconds of the last accepted one. Accepted clicks go to the subclass's onDebouncedClick.
 */
package app.adapter

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

abstract class DebouncedClickListener<T : Any>(private val debounceInterval: Long) :
    BaseQuickAdapter.OnItemClickListener<T>,
    BaseQuickAdapter.OnItemChildClickListener<T> {

    /**
     * Shared by both entry points, so one instance gates item and child clicks together; starting
     * at 0 lets the first click through.
     */
    private var lastClickTime: Long = 0

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        // With interval 500 and last 1000, a click at 1300 is dropped and one at 1500 passes; a
        // negative gap means the wall clock went back, and that click is accepted.
        if (currentTime - lastClickTime >= debounceInterval || currentTime - lastClickTime < 0) {
            lastClickTime = currentTime
            onDebouncedClick(adapter, view, position)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= debounceInterval || currentTime - lastClickTime < 0) {
            lastClickTime = currentTime
            onDebouncedClick(adapter, view, position)
        }
    }

    abstract fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int)

}
