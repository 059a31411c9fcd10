/*
 * Wraps one integer state value, with data class equality and copy.
 */
package com.galdatec.pet.device.model

data class StateModel(
    val state: Int
)
