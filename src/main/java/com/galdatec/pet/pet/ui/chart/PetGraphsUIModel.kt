package com.galdatec.pet.pet.ui.chart

import com.melranix.widget.calendar.DateType

/**
 * Starts as an empty day-range chart until real data replaces it.
 */
data class PetGraphsUIModel(
    var petChartModel: PetChartModel =
        PetChartModel(
            timeType = DateType.DAY_TYPE.type,
            data = emptyList(),
            maxName = null
        ),
    var dateString: String = "",
)
