/*
 * Carries a pet's weight and timestamp, plus BaseData's inherited cid.
 */
package com.galdatec.pet.pet.model

data class AddPetWeightReq(
    val timestamp: Long,
    val weightInG: Int,
    val petId: Int
) : BaseData()
