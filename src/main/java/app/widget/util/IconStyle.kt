/*
 * Holds an icon's label string resource with an optional size and color resource.
 */
package app.widget.util

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

class IconStyle(
    @param:StringRes var labelRes: Int,
    var size: Float? = null,
    @param:ColorRes var colorRes: Int? = null
)
