/*
 * Wraps an integer enable flag; enabled is true only when enable equals 1.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class AccurateFeeding(val enable: Int):BaseData(){
    val enabled get() = enable == 1
}
