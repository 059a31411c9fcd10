/*
 * Same shape as WeighDataDetail, but the weight field is weightG.
 */
package com.galdatec.pet.pet.model

data class WeightData (
    val timestamp: Long,
    val weightG: Int,
)
