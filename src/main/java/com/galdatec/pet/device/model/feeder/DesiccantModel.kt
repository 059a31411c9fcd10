/*
 * Holds an integer support value and a non-null maximum reset time for the desiccant.
 */
package com.galdatec.pet.device.model.feeder

data class DesiccantModel(
    val support: Int,
    val maxResetTime: Int
)
