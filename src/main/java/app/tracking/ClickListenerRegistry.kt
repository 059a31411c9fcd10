package app.tracking

import android.view.View

/** Told of a click on a view that a page tracks. */
interface ViewClickListener {
    fun onClick(view: View?, visible: Boolean)
}

/**
 * The click listeners of the tracked views, by the view's hash code; registering again for the
 * same key replaces the listener.
 */
object ClickListenerRegistry {
    private val listeners = HashMap<Int, ViewClickListener>()

    @Synchronized
    fun register(key: Int, listener: ViewClickListener) {
        listeners[key] = listener
    }

    @Synchronized
    fun unregister(key: Int) {
        listeners.remove(key)
    }
}
