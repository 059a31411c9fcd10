package app.chart

import android.graphics.Color

class GradientSeries: BarData() {
    /**
     * Three colors are given by default, and the stops list starts empty and unrelated to them.
     */
    var colors: IntArray = intArrayOf(
        Color.parseColor("#9f6ae8"),
        Color.parseColor("#7fcbff"),
        Color.parseColor("#7fd4bb")
    )
    var stops: MutableList<PieSlice> = mutableListOf()
    /** The dashed average line: its colour and, in spacing, the value that it marks. */
    var averageData: LabelStyle? = null
}
