/*
 * Lists update error cases, each pairing a numeric type code with an icon drawable, and maps each
 * case to a localized message string.
 */
package com.galdatec.pet.databus.model

import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

enum class UpdateErrorType(var type: Int, var errIcon: Int) {
    TYPE_PHONE_NO_NETWORK(0, R.drawable.icon_connect_internet_32),
    TYPE_DEVICE_NO_NETWORK(1, R.drawable.icon_no_wifi_32),
    /**
     * Type codes skip 2, so a lookup by code cannot assume contiguous values.
     */
    TYPE_BATTERY_LOW(3, R.drawable.icon_low_power_32),
    TYPE_CHARGE_BATTERY_LOW(4, R.drawable.icon_low_power_32);

    companion object {
        fun getUpdateErrorTypeCopywriter(type: UpdateErrorType): String {
            // The when is exhaustive over the enum, so adding a constant requires a new branch
            // here.
            return when (type) {
                TYPE_PHONE_NO_NETWORK -> ResourceUtils.getString(R.string.platform_firmware_update_note_04)
                TYPE_DEVICE_NO_NETWORK -> ResourceUtils.getString(R.string.platform_firmware_update_note_05)
                TYPE_BATTERY_LOW -> ResourceUtils.getString(R.string.platform_firmware_update_note_06)
                // Both battery cases share the note_06 text and the same icon, leaving type as
                // their only difference.
                TYPE_CHARGE_BATTERY_LOW -> ResourceUtils.getString(R.string.platform_firmware_update_note_06)
            }
        }
    }
}
