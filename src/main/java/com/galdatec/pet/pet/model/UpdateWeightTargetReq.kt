/*
 * Target weight request for one pet; all weights in grams, initial and current optional.
 */
package com.galdatec.pet.pet.model

data class UpdateWeightTargetReq (
    val targetWeightInG: Int,
    val initialWeightInG: Int?,
    val currentWeightInG: Int?,
    val petId: Int
): BaseData()
