/*
 * Wraps one integer type value in a BaseData subclass.
 */
package com.galdatec.pet.device.model.fountain

import com.galdatec.pet.device.model.BaseData

data class StartZeroing(val type: Int) : BaseData()
