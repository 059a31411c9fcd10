/*
 * Turns TextWatcher callbacks into the empty or not-empty calls of TextWatcherCallback and ignores
 * the before and during callbacks.
 */
package textwatcher

import android.text.Editable
import android.text.TextWatcher
import widget.TextWatcherCallback

/** Tells the listener, after each edit, whether the field is now empty. */
class TextWatcherAdapter(private val listener: TextWatcherCallback.Listener<CharSequence>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty and is passed on as an empty string.
        if (s.isNullOrEmpty()) listener.onEmpty(s ?: "") else listener.onNotEmpty(s)
    }
}
