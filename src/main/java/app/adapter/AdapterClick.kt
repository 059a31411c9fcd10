package app.adapter

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.c

/**
 * block runs only for clicks at least debounceInterval ms apart, 500 by default.
 */
fun <T, VH : RecyclerView.ViewHolder> c<T,VH>.bindDebouncedChildClick(
    @IdRes id: Int,
    debounceInterval: Long = 500L,
    block: c.c_2<T>
): c<T,VH> {

    // Each call creates its own listener and its own timestamp, so separately bound ids are
    // debounced independently.
    return A(id, object : DebouncedClickListener<T>(debounceInterval){
        override fun onDebouncedClick(
            adapter: c<T, *>,
            view: View,
            position: Int
        ) {
            block.b(adapter, view, position)
        }

    })
}

fun <T, VH : RecyclerView.ViewHolder> c<T,VH>.bindDebouncedItemClick(
    debounceInterval: Long = 500L,
    block: c.e_2<T>
): c<T,VH> {

    // Item clicks get their own timestamp, separate from any child-click listener.
    return  B0(object : DebouncedClickListener<T>(debounceInterval){
        override fun onDebouncedClick(
            adapter: c<T, *>,
            view: View,
            position: Int
        ) {
            block.a(adapter, view, position)
        }

    })
}
