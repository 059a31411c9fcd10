/*
 * Integer range bounds, where the constructor takes maxValue before minValue.
 */
package com.galdatec.pet.device.model

data class ScopeModel(
    val maxValue: Int,
    val minValue: Int
)
