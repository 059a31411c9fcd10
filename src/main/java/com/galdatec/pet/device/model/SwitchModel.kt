/*
 * Holds one integer powerSwitch value and extends BaseData like the other responses.
 */
package com.galdatec.pet.device.model

data class SwitchModel(
    val powerSwitch: Int
): BaseData()
