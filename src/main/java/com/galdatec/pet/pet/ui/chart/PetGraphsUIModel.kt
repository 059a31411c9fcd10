package com.galdatec.pet.pet.ui.chart

import com.melranix.widget.calendar.DateType2

/**
 * Starts as an empty day-range chart until real data replaces it.
 */
data class PetGraphsUIModel(
    var petChartModel: PetChartModel =
        PetChartModel(
            timeType = DateType2.DAY_TYPE.type,
            data = emptyList(),
            maxName = null
        ),
    var dateString: String = "",
)
