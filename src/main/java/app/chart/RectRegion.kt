/*
 * A PointBase with a RectF area and a selection flag.
 */
package app.chart

import android.graphics.RectF

class RectRegion : PointBase() {
    var bounds: RectF = RectF()
    var selected: Boolean = false
}
