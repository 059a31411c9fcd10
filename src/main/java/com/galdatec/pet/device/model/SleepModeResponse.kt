/*
 * Sleep mode response; enabled is true only when enable equals 1.
 */
package com.galdatec.pet.device.model

data class SleepModeResponse(
    val enable: Int,
    val startClkSec: Int,
    val endClkSec: Int
): BaseData() {

    val enabled: Boolean
        get() = enable == 1
}
