package com.galdatec.pet.pet.ui.chart

import app.chart.CandleEntry
import app.chart.LabelStyle
import app.chart.RectRegion

/**
 * Heart 折线数据
 * @param type 图表类型
 * @param lineData 折线数据
 * @param candleData 蜡烛图数据
 * @param extraMax 数据最大值
 * @param dataModel 附加的模型
 * @param avgData 平均数
 * @param startWeek 起始星期
 */
data class HeartDataModel(
    val type: Int,
    var lineData: List<RectRegion> = ArrayList(),
    var candleData: List<CandleEntry> = ArrayList(),
    var extraMax: Int = 30,
    var dataModel: Any? = null,
    var avgData: LabelStyle? = null,
    var startWeek: Int = 0
) {
    /**
     * 折线和蜡烛图数据中是否都没有大于0的value
     */
    val hasPositiveValues: Boolean
        get() {
            // True only when neither list has a value above zero, so an all-zero or empty dataset
            // counts as having no positive values despite the property name.
            val isListEmpty = lineData.none { it.y > 0F }
            val isCandleEmpty = candleData.none { it.y > 0F }
            // Both lists must lack positive values; one positive entry in either list makes this
            // false.
            return isListEmpty && isCandleEmpty
        }

}
