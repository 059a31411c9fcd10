/*
 * Wraps one integer support value, with data class equality and copy.
 */
package com.galdatec.pet.device.model

data class SupportModel(
    val support: Int
)
