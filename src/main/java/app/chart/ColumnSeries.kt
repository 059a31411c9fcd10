package app.chart

import android.graphics.Color

/**
 * The items list is mutable and starts empty; width defaults to 4.
 */
class ColumnSeries: BarData() {
    var items: MutableList<CandleEntry> = mutableListOf()
    var color: Int = Color.parseColor("#f15c5d")
    var width: Float = 4f
    var borderColor: Int = Color.parseColor("#f15c5d")
    /** The average line drawn across the candles, if any. */
    var labelStyle: LabelStyle? = null
    private var autoWeekMode: Boolean = false

    fun setAutoWeekMode(auto: Boolean) {
        autoWeekMode = auto
    }
}
