/*
 * A picker filter that asks a fresh MediaFilter whether a video exceeds maxSizeBytes. It refuses
 * such a video with tip as the reason; a null result lets the item be chosen.
 */
package filter

import android.content.Context
import com.melranix.widget.dialog.takeimages.MediaFilter
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.filter.IncapableCause
import com.zhihu.matisse.filter.Item

/** Keeps videos that MediaFilter drops (larger than the limit) out of the choice. */
class VideoSizeFilter(private val maxSizeBytes: Long, private val tip: String) : Filter() {
    override fun filter(context: Context, item: Item): IncapableCause? =
        if (MediaFilter(context).shouldFilterVideo(item.uri, maxSizeBytes)) IncapableCause(tip) else null
}
