/*
 * Pairs a weight entry id with its pet id, as a BaseData subtype.
 */
package com.galdatec.pet.pet.model

data class PetWeightDeleteReq(
    val weightId: Int,
    val petId: Int
) : BaseData()
