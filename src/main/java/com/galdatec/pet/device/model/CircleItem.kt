/*
 * RGB color entry with mutable selection and stroke flags; lightColor builds a new LightColor from
 * the three channels on each read.
 */
package com.galdatec.pet.device.model

import com.galdatec.pet.device.model.fountain.LightColor

data class CircleItem(
    val red: Int,
    val green: Int,
    val blue: Int,
    var isSelected: Boolean = false,
    var hasStroke: Boolean = false,
) {
    val lightColor: LightColor
        get() = LightColor(red, green, blue)
}
