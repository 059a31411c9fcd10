/*
 * Wraps a list of integer pet ids in one response object.
 */
package com.galdatec.pet.databus.model

data class AddPetListResponse(val petIdList: List<Int>)
