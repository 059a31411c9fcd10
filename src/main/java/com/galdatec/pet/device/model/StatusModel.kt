/*
 * Wraps one integer status value, with data class equality and copy.
 */
package com.galdatec.pet.device.model

data class StatusModel(
    val status: Int
)
