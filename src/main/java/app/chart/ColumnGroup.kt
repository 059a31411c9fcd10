/*
 * A BarData that holds a mutable list of BarItem bars.
 */
package app.chart

class ColumnGroup: BarData() {
    var bars: MutableList<BarItem> = mutableListOf()
}
