/*
 * Response with an optional pet id plus a required nickname and avatar icon.
 */
package com.galdatec.pet.pet.model

data class GetAssignPetResponse(
    val petId: Int? = null,
    val nickName: String,
    val avatarIcon: String,
)
