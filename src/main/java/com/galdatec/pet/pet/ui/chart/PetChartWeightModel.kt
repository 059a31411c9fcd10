/*
 * Holds the inputs for a weight chart: rectangle bars, a maximum value, a weight-stats response,
 * an optional target weight and the week start.
 */
package com.galdatec.pet.pet.ui.chart

import app.chart.RectRegion
import com.galdatec.pet.pet.model.GetWeightDataStatsResponse

/**
 * PetChart数据封装
 */
data class PetChartWeightModel(
    val dateType: Int,
    var colorBarData: List<RectRegion> = ArrayList(),
    var dateMaxValue: Int = 30,
    var dataModel: GetWeightDataStatsResponse?,
    var targetWeight: Float? = null,
    var startWeek: Int = 0
) {
    /**
     * True only when the bar list has no elements, whatever the bars' values.
     */
    val isColorBarDataEmpty: Boolean
        get(){
            return colorBarData.isEmpty()

        }

}
