/*
 * Holds a pet's water-drinking habit values, all nullable and null by default.
 */
package com.galdatec.pet.pet.model

data class HabitsModel(
    val takeWaterTimes: Int? = null,
    val likeDrinkStartClk: Int? = null,
    val likeDrinkEndClk: Int? = null,
)
