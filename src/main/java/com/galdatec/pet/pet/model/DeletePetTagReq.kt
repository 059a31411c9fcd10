/*
 * Groups one pet id with a list of record ids, which may be empty.
 */
package com.galdatec.pet.pet.model

data class DeletePetTagReq(val petId: Int,val recordIdList: List<Int>)
