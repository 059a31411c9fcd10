/*
 * Pairs an integer view-type code with a Schedule that may be null.
 */
package com.galdatec.pet.device.model.feeder

data class MealItem(
    val viewType: Int,
    val schedule: Schedule?
)
