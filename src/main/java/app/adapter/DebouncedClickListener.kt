package app.adapter

import android.view.View
import com.chad.library.adapter4.c

/**
 * One timestamp covers both callbacks, so a click through either one blocks the other for the
 * interval.
 */
abstract class DebouncedClickListener<T>(private val debounceInterval: Long) :
    c.e_2<T>,
    c.c_2<T> {

    private var lastClickTime: Long = 0

    override fun a(adapter: c<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        // With a 500 ms interval, a click at 1000 ms passes, 1300 ms is dropped, and 1500 ms
        // passes. A negative gap also passes, so a clock set backwards cannot block clicks.
        if (currentTime - lastClickTime >= debounceInterval || currentTime - lastClickTime < 0) {
            lastClickTime = currentTime
            onDebouncedClick(adapter, view, position)
        }
    }

    override fun b(adapter: c<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= debounceInterval || currentTime - lastClickTime < 0) {
            lastClickTime = currentTime
            onDebouncedClick(adapter, view, position)
        }
    }

    abstract fun onDebouncedClick(adapter: c<T, *>, view: View, position: Int)

}
