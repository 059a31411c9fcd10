/*
 * One schedule entry; enabled() treats only the value 1 as on and any other value as off.
 */
package com.galdatec.pet.device.model

data class ScheduleItem(
    val enabled: Int, val repeat: Int, val timeSec: Int,
    val id: Int, val param: ScheduleParam
) : BaseData() {
    fun enabled(): Boolean {
        return enabled == 1
    }
}
