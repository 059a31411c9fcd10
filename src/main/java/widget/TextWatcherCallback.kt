/*
 * TextWatcherAdapter calls these after each edit, choosing by whether any text remains.
 */
package widget

/** What a text field's watcher reports: it became empty, or it holds text. */
interface TextWatcherCallback {
    interface Listener<T> {
        fun onEmpty(charSequence: T)

        fun onNotEmpty(charSequence: T)
    }
}
