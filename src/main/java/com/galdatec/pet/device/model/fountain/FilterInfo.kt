/*
 * Holds a non-null integer remainDay and can be used wherever BaseData is expected.
 */
package com.galdatec.pet.device.model.fountain

data class FilterInfo(val remainDay: Int) : com.galdatec.pet.device.model.BaseData()
