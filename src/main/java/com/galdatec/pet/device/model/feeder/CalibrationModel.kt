/*
 * Holds an integer support value and an optional meal measure timeout.
 */
package com.galdatec.pet.device.model.feeder

data class CalibrationModel(
    val support: Int,
    val mealMeasureTimeout: Int?
)
