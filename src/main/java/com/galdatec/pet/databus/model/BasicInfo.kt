/*
 * Holds nullable media metadata: duration as text and milliseconds, size, dimensions, frame rate
 * and bit rate.
 */
package com.galdatec.pet.databus.model

data class BasicInfo(
    val duration: String?,
    val milliseconds: Long?,
    val size: Int?,
    val width: Int?,
    val height: Int?,
    val aspectRatio: Float?,
    val frameRate: Float?,
    val bitRate: Int?
)
