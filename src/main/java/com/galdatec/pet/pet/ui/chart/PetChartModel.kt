/*
 * Bundles the inputs for a pie-slice chart: the slices, a maximum value, an optional attached
 * model, an average label, the week start, colours, a tooltip style and a Y-axis unit. The
 * companion builds a default tooltip style from fixed colour resources. cloneChartTip turns an
 * existing style into a new CardStyle by copying its fields.
 */
package com.galdatec.pet.pet.ui.chart

import app.chart.CardStyle
import app.chart.LabelStyle
import app.chart.PieSlice
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

/**
 * PetChart数据封装
 * @param dateType 图表类型
 * @param colorBarData 数据
 * @param dateMaxValue 数据最大值
 * @param dataModel 附加的模型
 * @param avgData 平均数
 * @param startWeek 起始星期
 * @param shadowColor 阴影色
 * @param colors 颜色列表
 * @param chartTip chartTip样式
 * @param yUnit Y轴单位
 */
data class PetChartModel(
    val dateType: Int,
    var colorBarData: List<PieSlice> = ArrayList(),
    var dateMaxValue: Int = 30,
    var dataModel: Any? = null,
    var avgData: LabelStyle? = null,
    var startWeek: Int = 0,
    var shadowColor: Int? = null,
    var colors: List<Int> = ArrayList(),
    val chartTip: CardStyle? = null,
    val yUnit: String = "",
) {
    /**
     * True only when the slice list has no elements, so slices whose values are zero still count
     * as data.
     */
    val isColorBarDataEmpty: Boolean
        get() {
            return colorBarData.isEmpty()
        }

    companion object {
        /**
         * 创建默认chartTip
         */
        fun createDefaultChartTip(): CardStyle {
            // 创建一个新的 chartTip 对象以进行修改
            return CardStyle().apply {
                // The label starts empty and the tip starts visible.
                this.label = ""
                this.visible = true
                // Colours are resolved through ResourceUtils on each call, and each call returns a
                // new CardStyle.
                this.shadowColor = ResourceUtils.getColor(R.color.galdatec_other_01_a)
                this.backgroundColor = ResourceUtils.getColor(R.color.galdatec_brand_01_a)
                this.valueColor = ResourceUtils.getColor(R.color.galdatec_other_01_a)
                this.labelColor = ResourceUtils.getColor(R.color.galdatec_other_01_a)
                this.accentColor = ResourceUtils.getColor(R.color.galdatec_brand_01_a)
            }
        }
    }

    /**
     * 结构化拷贝
     */
    fun cloneChartTip(chartTip: CardStyle): CardStyle {
        // Reads from its argument, not from this model's chartTip. Fields not copied below keep
        // CardStyle's defaults, so a field added to CardStyle is only carried over if it is also
        // copied here.
        return CardStyle().apply {
            this.label = chartTip.label
            this.labelColor = chartTip.labelColor
            this.labelSize = chartTip.labelSize
            this.value = chartTip.value
            this.valueColor = chartTip.valueColor
            this.valueSize = chartTip.valueSize
            this.backgroundColor = chartTip.backgroundColor
            this.shadowColor = chartTip.shadowColor
            this.visible = chartTip.visible
            this.accentColor = chartTip.accentColor
            this.strokeWidth = chartTip.strokeWidth
            this.padding = chartTip.padding
            this.cornerRadius = chartTip.cornerRadius
            this.timeText = chartTip.timeText
            this.timeTextSize = chartTip.timeTextSize
        }
    }
}
