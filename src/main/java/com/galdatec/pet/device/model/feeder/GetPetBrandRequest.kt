/*
 * Plain request that holds a pet id and, unlike its neighbours, extends no base type.
 */
package com.galdatec.pet.device.model.feeder

data class GetPetBrandRequest(
    val petId: Int
)
