/*
 * Carries one pet's id, nickname, avatar, species and recommended weight, all nullable.
 */
package com.galdatec.pet.databus.model

data class GetPetByDeviceIdResponse(
    val petId: Int?,
    val nickName: String?,
    val avatarIcon: String?,
    val species: String?,
    val recommendedWeightG: Int?
)
