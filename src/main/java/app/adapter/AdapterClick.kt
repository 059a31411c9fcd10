/*
 * Adds debounced click bindings to BaseQuickAdapter. Each call wraps the caller's listener in a
 * new DebouncedClickListener, so every binding keeps its own last-click time. That wrapper passes
 * on only clicks that are far enough apart. The adapter is returned so calls can be chained.
 */
package app.adapter

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T,VH>.bindDebouncedChildClick(
    @IdRes id: Int,
    debounceInterval: Long = 500L,
    block: BaseQuickAdapter.OnItemChildClickListener<T>
): BaseQuickAdapter<T,VH> {

    // Registered only for the child view with this id; the library calls onItemClick on the
    // wrapper, which runs the 500 ms default gate.
    return addOnItemChildClickListener(id, object : DebouncedClickListener<T>(debounceInterval){
        override fun onDebouncedClick(
            adapter: BaseQuickAdapter<T, *>,
            view: View,
            position: Int
        ) {
            block.onItemClick(adapter, view, position)
        }

    })
}

fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T,VH>.bindDebouncedItemClick(
    debounceInterval: Long = 500L,
    block: BaseQuickAdapter.OnItemClickListener<T>
): BaseQuickAdapter<T,VH> {

    // Registers through setOnItemClickListener, so the library reaches the wrapper through
    // onClick.
    return  setOnItemClickListener(object : DebouncedClickListener<T>(debounceInterval){
        override fun onDebouncedClick(
            adapter: BaseQuickAdapter<T, *>,
            view: View,
            position: Int
        ) {
            block.onClick(adapter, view, position)
        }

    })
}
