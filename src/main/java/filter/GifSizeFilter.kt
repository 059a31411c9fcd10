/*
 * A picker filter that builds a new MediaFilter from the picker's context for every item and asks
 * whether a GIF breaks the size rules. A failing item is refused with tip as its reason; a null
 * result lets the item be chosen.
 */
package filter

import android.content.Context
import com.melranix.widget.dialog.takeimages.MediaFilter
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.filter.IncapableCause
import com.zhihu.matisse.filter.Item

/** Keeps GIFs that MediaFilter drops (smaller than the minimum size, or too big) out of the choice. */
class GifSizeFilter(
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxSizeBytes: Int,
    private val tip: String
) : Filter() {
    override fun filter(context: Context, item: Item): IncapableCause? =
        if (MediaFilter(context).shouldFilterGif(item.uri, minWidth, minHeight, maxSizeBytes.toLong())) {
            IncapableCause(tip)
        } else {
            null
        }
}
