/*
 * Weight data request for one pet at a single timestamp, extending BaseData.
 */
package com.galdatec.pet.pet.model

data class GetPetWeightDataReq(
    val petId: Int,
    val timestamp: Long
):BaseData()
