/*
 * Holds the placeholder log row; each read of defaultLog builds a new LogVO whose texts are all
 * empty.
 */
package com.galdatec.pet.device.utils

import com.galdatec.pet.device.model.LogVO
import pet.device.ui.LogItemType

object DeviceConstants {
    /** Row 0 of a log list: a date row without a date, above the first real date row. */
    val defaultLog: LogVO
        get() = LogVO(LogItemType.DATE, "", "", "", "", "")
}
