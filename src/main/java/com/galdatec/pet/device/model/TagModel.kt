/*
 * Pairs an integer modeId with its tagName string.
 */
package com.galdatec.pet.device.model

data class TagModel(
    val modeId: Int,
    val tagName: String
)
