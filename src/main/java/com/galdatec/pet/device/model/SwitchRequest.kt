/*
 * Switch request; enabled reads true only when enable equals 1.
 */
package com.galdatec.pet.device.model

data class SwitchRequest(val enable: Int) : BaseData() {

  val enabled: Boolean
    get() = enable == 1
}
