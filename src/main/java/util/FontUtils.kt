/*
 * Fake bold changes only the paint, so invalidate forces a redraw. The typeface route instead
 * swaps in the default face or the default bold face.
 */
package util

import android.graphics.Typeface
import android.widget.TextView

/** Bold text for a TextView, drawn by the paint or taken from the typeface. */
object FontUtils {

    fun setBold(textView: TextView, bold: Boolean) {
        textView.paint.isFakeBoldText = bold
        textView.invalidate()
    }

    fun setBoldWithTypeface(textView: TextView, bold: Boolean) {
        textView.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
