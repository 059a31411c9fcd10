/*
 * Holds one fountain's feature settings: the device parameters and schedule are always present,
 * while the notification list and each mode, timeout and filter section may be null.
 */
package com.galdatec.pet.device.model.fountain

import com.galdatec.pet.device.model.BasePetFunction
import com.galdatec.pet.device.model.ScheduleConfig

data class FountainFunction(
    val device: DeviceParam,
    val notificationList: List<String>?,
    val flushingMode: FlushingModel?,
    val attractionMode: AttractionModel?,
    val basicParam: BasicParamModel?,
    val zeroing: ZeroingTimeoutModel?,
    val waterFill: WaterFillTimeoutModel?,
    val filter: FilterModel?,
    val sleepMode: Any?,
    val schedule: ScheduleConfig
) : BasePetFunction()
