/*
 * Holds a pet chart model, which defaults to day type, plus the date text shown with it.
 */
package com.galdatec.pet.pet.ui.chart

import com.melranix.widget.calendar.DateType

data class PetGraphsUIModel(
    var petChartModel: PetChartModel =
        PetChartModel(dateType = DateType.DAY_TYPE.type),
    var dateString: String = "",
)
