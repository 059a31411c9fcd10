/*
 * Pairs one pet id with the device ids to bind.
 */
package com.galdatec.pet.databus.model

data class BindDevicesToPet(
    val petId: Int,
    val deviceIdList: List<String>,
)
