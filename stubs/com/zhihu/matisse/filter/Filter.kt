// Stand-in for Matisse (com.zhihu.android:matisse), which the Maven registry does not serve: a
// picker screen that lists the device's images or videos and returns the chosen ones.
package com.zhihu.matisse.filter

import android.content.Context
import android.net.Uri

/** One medium on the device, as the picker lists it. */
class Item(val uri: Uri, val path: String)

/** Why an item may not be chosen; the picker shows the message. */
class IncapableCause(val message: String)

/** A rule that the picker asks before an item is chosen: null lets it through. */
abstract class Filter {
    /**
     * Matisse's Filter also requires constraintTypes(); here only filter is needed.
     */
    abstract fun filter(context: Context, item: Item): IncapableCause?
}
