/*
 * Carries a single integer id as a subtype of BaseData.
 */
package com.galdatec.pet.device.model

data class IdModel(val id: Int) : BaseData()
