/*
 * Turns fountain alert kinds and log records into localized display text. Each enum entry holds
 * the string key that getLogCopywriter compares with a log's logType, while the other companion
 * functions switch on the enum value itself. Pet names come from the pet data bus or the log's own
 * pet info, and a generic fallback string is used when none is found.
 */
package com.galdatec.pet.device.model.fountain

import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.model.AlertViewType
import com.galdatec.pet.device.model.LogModel
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import app.settings.UnitConverter

/**
 * type is the raw key matched against LogModel.logType; it need not match the entry name, e.g.
 * AUTO_ATTRACT uses "autoAttractionMode".
 */
enum class FountainAlertType(val type: String) {
    LOW_WATER("lowWater"), LACK_WATER("lackWater"),
    CLEAN_PREFILTER("cleanPrefilter"), CLEAN_WATER_TANK("cleanWaterTank"), REPLACE_FILTER("replaceFilter"),
    NO_WATER_TANK_DETECTED("noWaterTankDetected"), LOW_BATTERY("lowBattery"), POWER_ADAPTER_DISCONNECTED("powerAdapterDisconnected"),
    ABNORMAL_PUMP("abnormalPump"), ABNORMAL_PIPE("abnormalPipe"),
    TAKE_WATER("takeWater"), DRINK_TARGET_NOT_MET("drinkTargetNotMet"), OFFLINE("offline"),
    AUTO_ATTRACT("autoAttractionMode"), INSTALL_REMINDER("installReminder");

    companion object {
        /**
         * Returns "" for null and for TAKE_WATER, DRINK_TARGET_NOT_MET, OFFLINE, AUTO_ATTRACT and
         * INSTALL_REMINDER. The pet list is searched on every call, even though only
         * CLEAN_WATER_TANK uses the result.
         */
        fun getAlertCopywriter(type: FountainAlertType?, petId: Int?): String {
            val pet = DataBusManager.getPetInfoDataBus().getPetList().find { it.petId == petId }
            return when (type) {
                LOW_WATER -> ResourceUtils.getString(R.string.fountain_alert_list_08)
                LACK_WATER -> ResourceUtils.getString(R.string.fountain_alert_list_09)
                CLEAN_PREFILTER -> ResourceUtils.getString(R.string.fountain_alert_list_06)
                CLEAN_WATER_TANK -> {
                    // Falls back when no pet has this petId or its petName is null; unlike
                    // getLogCopywriter, an empty name is not replaced.
                    val petName = pet?.petName ?: ResourceUtils.getString(R.string.home_home_logPage_05)
                    ResourceUtils.formatString(R.string.fountain_alert_list_07, petName)
                }
                REPLACE_FILTER -> ResourceUtils.getString(R.string.fountain_alert_list_05)
                NO_WATER_TANK_DETECTED -> ResourceUtils.getString(R.string.fountain_alert_list_00)
                LOW_BATTERY -> ResourceUtils.getString(R.string.fountain_alert_list_03)
                POWER_ADAPTER_DISCONNECTED -> ResourceUtils.getString(R.string.fountain_alert_list_04)
                ABNORMAL_PUMP -> ResourceUtils.getString(R.string.fountain_alert_list_01)
                ABNORMAL_PIPE -> ResourceUtils.getString(R.string.fountain_alert_list_02)
                else -> ""
            }
        }

        /**
         * Covers the same entries as getAlertCopywriter and returns "" for the rest, but LOW_WATER
         * and LACK_WATER share one title here.
         */
        fun getAlertDialogTitle(type: FountainAlertType?): String {
            return when (type) {
                LOW_WATER, LACK_WATER -> ResourceUtils.getString(R.string.fountain_alert_manual02_06)
                CLEAN_PREFILTER -> ResourceUtils.getString(R.string.fountain_alert_manual02_04)
                CLEAN_WATER_TANK -> ResourceUtils.getString(R.string.fountain_alert_manual02_03)
                REPLACE_FILTER -> ResourceUtils.getString(R.string.fountain_alert_manual02_05)
                NO_WATER_TANK_DETECTED -> ResourceUtils.getString(R.string.fountain_alert_maunal_01)
                LOW_BATTERY -> ResourceUtils.getString(R.string.fountain_alert_maunal_08)
                POWER_ADAPTER_DISCONNECTED -> ResourceUtils.getString(R.string.fountain_alert_maunal_09)
                ABNORMAL_PUMP -> ResourceUtils.getString(R.string.fountain_alert_maunal_02)
                ABNORMAL_PIPE -> ResourceUtils.getString(R.string.fountain_alert_maunal_00)
                else -> ""
            }
        }

        /**
         * Only the three maintenance alerts (prefilter, tank, filter) are MANUAL_TYPE; every other
         * entry, OFFLINE included, maps to DEVICE_TYPE.
         */
        fun getAlertOperationType(type: FountainAlertType): AlertViewType {
            return when (type) {
                CLEAN_PREFILTER, CLEAN_WATER_TANK, REPLACE_FILTER -> AlertViewType.MANUAL_TYPE
                else -> AlertViewType.DEVICE_TYPE
            }
        }

        /**
         * Checks the string key against each entry in turn and returns null for unknown keys and
         * for AUTO_ATTRACT and INSTALL_REMINDER, so callers can tell unhandled log types apart
         * from empty text.
         */
        fun getLogCopywriter(logModel: LogModel): String? {
            // Empty names count as missing. This name is used only by the TAKE_WATER and
            // DRINK_TARGET_NOT_MET texts.
            val name = logModel.petInfo?.name?.takeIf { it.isNotEmpty() }
                    ?: ResourceUtils.getString(R.string.home_home_logPage_05)

            val logType = logModel.logType
            return when {
                logType == LOW_WATER.type -> ResourceUtils.getString(R.string.fountain_log_list_06)
                logType == LACK_WATER.type -> ResourceUtils.getString(R.string.fountain_log_list_07)
                logType == CLEAN_PREFILTER.type -> ResourceUtils.getString(R.string.fountain_log_list_08)
                // The pet is found through the fountain's device id rather than the log's pet
                // info; if several pets list this device, the first in the list wins.
                logType == CLEAN_WATER_TANK.type -> {
                    val fountainId = logModel.deviceInfo?.id
                    val pet = DataBusManager.getPetInfoDataBus().getPetList().find {
                        it.deviceIdList?.contains(fountainId) == true
                    }
                    val petName = pet?.petName ?: ResourceUtils.getString(R.string.home_home_logPage_05)
                    ResourceUtils.formatString(R.string.fountain_log_list_09, petName)
                }
                logType == REPLACE_FILTER.type -> ResourceUtils.getString(R.string.fountain_log_list_10)
                logType == NO_WATER_TANK_DETECTED.type -> ResourceUtils.getString(R.string.fountain_log_list_11)
                logType == LOW_BATTERY.type -> ResourceUtils.getString(R.string.fountain_log_list_12)
                logType == POWER_ADAPTER_DISCONNECTED.type -> ResourceUtils.getString(R.string.fountain_log_list_13)
                logType == ABNORMAL_PUMP.type -> ResourceUtils.getString(R.string.fountain_log_list_15)
                logType == ABNORMAL_PIPE.type -> ResourceUtils.getString(R.string.fountain_log_list_16)
                logType == TAKE_WATER.type -> ResourceUtils.formatString(
                        R.string.fountain_log_list_00,
                        name,
                        UnitConverter.formatWaterBulk(logModel.value?.toFloat() ?: 0f),
                        UnitConverter.getWaterBulkUnit()
                )
                logType == DRINK_TARGET_NOT_MET.type -> {
                    // The first extra text is taken as the attraction mode name; a null or empty
                    // list falls back to the default mode string.
                    val mode = logModel.extraTexts?.getOrNull(0) ?: ResourceUtils.getString(R.string.fountain_attractionMode_define_01)
                    ResourceUtils.formatString(R.string.fountain_log_list_04, mode, name)
                }
                logType == OFFLINE.type -> ResourceUtils.getString(R.string.home_home_loginfo_15)
                else -> null
            }
        }
    }
}
