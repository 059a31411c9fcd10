/*
 * Holds the weight chart model, which starts at day type with no data, plus the date text shown
 * with it.
 */
package com.galdatec.pet.pet.ui.chart

import com.melranix.widget.calendar.DateType

data class PetWeightGraphsUIModel(
    var petChartModel: PetChartWeightModel =
        PetChartWeightModel(dateType = DateType.DAY_TYPE.type, dataModel = null),
    var dateString: String = "",
)
