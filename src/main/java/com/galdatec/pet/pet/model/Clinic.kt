/*
 * Wraps a clinic name as a wheel item whose shown text is that name.
 */
package com.galdatec.pet.pet.model

import com.melranix.widget.dialog.wheel.WheelItem

data class Clinic(
    val clinicName: String,
) : WheelItem {

    override fun tansToWheelShowText(): String {
        return clinicName
    }
}
