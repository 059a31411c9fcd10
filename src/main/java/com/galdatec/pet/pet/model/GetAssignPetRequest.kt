/*
 * Request naming one device by id, which can be built without arguments.
 */
package com.galdatec.pet.pet.model

data class GetAssignPetRequest(
    val deviceId: String = "",
)
