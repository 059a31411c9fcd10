/*
 * Wraps a single type value held as a string, not an integer.
 */
package com.galdatec.pet.device.model

data class TypeModel(
    val type: String
)
