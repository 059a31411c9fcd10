/*
 * Holds the speed chart's heart data model, which defaults to day type, and its date text.
 */
package com.galdatec.pet.pet.ui.chart

import com.melranix.widget.calendar.DateType

data class PetGraphsSpeedUIModel(
    var petChartModel: HeartDataModel =
        HeartDataModel(type = DateType.DAY_TYPE.type),
    var dateString: String = "",
)
