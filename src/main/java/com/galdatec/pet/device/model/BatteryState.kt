/*
 * Models battery presence; only Installed carries a percent, and the other states report null.
 */
package com.galdatec.pet.device.model

sealed class BatteryState(open val percent: Int?) {
    class Installed(override val percent: Int) : BatteryState(percent)
    object None : BatteryState(null)
    object NotInstalled : BatteryState(null)
}
