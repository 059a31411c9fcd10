/*
 * Pairs two non-null integers, stopEnable and durationSec, into one value object.
 */
package com.galdatec.pet.device.model.fountain

data class FlushingModel(
    val stopEnable: Int,
    val durationSec: Int
)
