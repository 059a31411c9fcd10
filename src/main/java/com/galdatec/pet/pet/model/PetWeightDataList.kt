/*
 * Wraps a list of PetWeightData rows in one object.
 */
package com.galdatec.pet.pet.model

data class PetWeightDataList(val weihtgList: List<PetWeightData>)
