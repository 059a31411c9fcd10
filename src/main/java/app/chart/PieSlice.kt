package app.chart

import app.chart.style.MarkerStyle

/**
 * Only exploded, scales, offsets and marker are carried over by copy; inherited fields start at
 * their defaults.
 */
class PieSlice : HighlightItem() {
    var exploded: Boolean = false
    var scales: FloatArray = floatArrayOf(1f, 1f, 1f)
    var offsets: FloatArray = floatArrayOf(10f, 29f, 29f)
    var marker: MarkerStyle? = null

    /** The height of the whole stack: the sum of its segments. */
    val total: Float
        get() = offsets.sum()

    /**
     * The new slice shares the offsets and scales arrays with this one, so editing an element in
     * either changes both.
     */
    fun copy(): PieSlice {
        val n = PieSlice()
        n.offsets = offsets
        n.exploded = exploded
        n.scales = scales
        n.marker = marker
        return n
    }
}
