/*
 * Holds one fountain status snapshot as a BaseDeviceStatus subtype, with every field nullable and
 * defaulting to null.
 */
package com.galdatec.pet.device.model.fountain

import com.galdatec.pet.device.model.BaseDeviceStatus
import com.galdatec.pet.device.model.SleepModeResponse

/**
 * Because each value defaults to null, a status can be built from any subset of fields, and a
 * missing value stays distinct from zero.
 */
data class FountainStatus(
    val energy: Int? = null,
    val powerAdapter: Int? = null,
    val sleepMode: SleepModeResponse? = null,
    val waterVolumeML: Int? = null,
    val waterRemainDay: Int? = null,
    val filterRemainDay: Int? = null,
    val flushingMode: FlushingStatus? = null,
    val switchState: Int? = null,
    val isSetup: Int? = null,
    val runningMode: RunningMode? = null,
    val attractionMode: AttractionMode? = null,
    val waterVolumePercent: Int? = null,
    val uvc: UVCModel? = null,
    val nextSchedule: NextScheduleModel? = null
) : BaseDeviceStatus() {

}
