/*
 * Turns feeder alert and log type strings into the text, titles, view types and pictures the app
 * shows for them. Each enum constant holds its string code in `type`. Some lookups take an enum
 * constant and others take a raw string, which they compare with those codes. Every lookup is a
 * plain `when` over constants with a fallback, so the lookups share no state and can be called in
 * any order. Text comes from `ResourceUtils`, and food weights are formatted by `UnitConverter`.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.AlertViewType
import com.galdatec.pet.device.model.LogModel
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import app.settings.UnitConverter

/**
 * `type` is the string that the log, setup and zero-out lookups compare against, using exact,
 * case-sensitive equality. A code such as "cleanFoodpassages" therefore only matches when the
 * incoming string has exactly that spelling and case.
 */
enum class FeederAlertType(val type: String) {
    SCANTY_FOOD("scantyFood"),
    LACK_FOOD("lackFood"),
    JAM_FOOD("jamFood"),
    BLOCK_FOOD("blockFood"),
    CLEAN_FOOD_PASSAGES("cleanFoodpassages"),
    LOW_BATTERY("lowBattery"),
    REPLACE_DESICCANT("replaceDesiccant"),
    OUTAGE("outage"),
    BOWL_CONNECTION_ABNORMAL("bowlConnAbnormal"),
    BOWL_NOT_PLACED("bowlNotPlaced"),
    OVERLOAD("overLoad"),
    ZERO_OUT("zeroOut"),
    SUCCESS("success"),
    TESTING("testing"),

    /**
     * No branch in this file matches NORMAL, so it falls to the fallback in every lookup.
     * WEIGHT_FLUCTUATION is matched only by the two zero-failure lookups at the end.
     */
    NORMAL("normal"),
    WEIGHT_FLUCTUATION("weightFluctuation"),

    // 只有 log类型 才有的
    BLOCK_FOOD_FEEDING("blockFoodFeeding"),
    ABNORMAL_TAKE_FOOD("abnormalTakeFood"),
    BOWL_CONNECTION_ABNORMAL_FEEDING("bowlConnAbnormalFeeding"),
    OFFLINE("offline"),
    INTELLIGENT_FEEDING("intelligentFeeding"),
    MANUAL_FEEDING("manualFeeding"),
    PLAN_FEEDING("planFeeding"),
    TAKE_FOOD("takeFood"),
    ABNORMAL_DISPENSING_FOOD("abnormalDispensingFood"),
    ZERO_FAIL("zeroFail"),
    ZERO_SUCCESSFUL("zeroSuccessful"),
    BALANCE_FEEDING_MORE("balanceFeedingMore"),
    BALANCE_FEEDING_LESS("balanceFeedingLess")
    ;

    companion object {
        /**
         * Takes a nullable type. Null and any constant not listed here, such as OVERLOAD, TESTING
         * or the log-only ones, give an empty string, so a caller cannot tell "no text" apart from
         * "unknown type". The resource suffixes do not follow enum order, so check each pairing on
         * its own.
         */
        fun getAlertCopywriter(type: FeederAlertType?): String {
            return when (type) {
                SCANTY_FOOD -> ResourceUtils.getString(R.string.device_alert_alertMessage_00)
                LACK_FOOD -> ResourceUtils.getString(R.string.device_alert_alertMessage_01)
                JAM_FOOD -> ResourceUtils.getString(R.string.device_alert_alertMessage_04)
                BLOCK_FOOD -> ResourceUtils.getString(R.string.device_alert_alertMessage_05)
                CLEAN_FOOD_PASSAGES -> ResourceUtils.getString(R.string.device_alert_alertMessage_02)
                LOW_BATTERY -> ResourceUtils.getString(R.string.device_alert_alertMessage_07)
                REPLACE_DESICCANT -> ResourceUtils.getString(R.string.device_alert_alertMessage_03)
                OUTAGE -> ResourceUtils.getString(R.string.device_alert_alertMessage_08)
                BOWL_CONNECTION_ABNORMAL -> ResourceUtils.getString(R.string.device_alert_alertMessage_06)
                BOWL_NOT_PLACED -> ResourceUtils.getString(R.string.device_alert_alertMessage_09)
                ZERO_OUT -> ResourceUtils.getString(R.string.device_alert_alertMessage_10)
                else -> ""
            }
        }

        /**
         * SCANTY_FOOD and LACK_FOOD share one title, and LOW_BATTERY and OUTAGE share another.
         * ZERO_OUT has alert copy above but no title here, so it returns an empty string.
         */
        fun getAlertDialogTitle(type: FeederAlertType): String {
            return when (type) {
                SCANTY_FOOD -> ResourceUtils.getString(R.string.device_alert_alertSheetContent_00)
                LACK_FOOD -> ResourceUtils.getString(R.string.device_alert_alertSheetContent_00)
                JAM_FOOD -> ResourceUtils.getString(R.string.device_alert_alertSheetContent_01)
                BLOCK_FOOD -> ResourceUtils.getString(R.string.device_alert_alertSheetContent_02)
                CLEAN_FOOD_PASSAGES -> ResourceUtils.getString(R.string.device_alert_alertSheetContent_04)
                LOW_BATTERY -> ResourceUtils.getString(R.string.device_alert_alertSheetContent_03)
                REPLACE_DESICCANT -> ResourceUtils.getString(R.string.device_alert_alertSheetContent_05)
                OUTAGE -> ResourceUtils.getString(R.string.device_alert_alertSheetContent_03)
                BOWL_CONNECTION_ABNORMAL -> ResourceUtils.getString(R.string.device_alert_alertSheetContent_07)
                BOWL_NOT_PLACED -> ResourceUtils.getString(R.string.device_alert_alertSheetContent_09)
                else -> ""
            }
        }

        /**
         * Only CLEAN_FOOD_PASSAGES and REPLACE_DESICCANT map to MANUAL_TYPE. Every other constant,
         * including unrelated ones like TESTING or SUCCESS, gets DEVICE_TYPE, so a new constant
         * defaults to the device kind unless it is added here.
         */
        fun getAlertOperationType(type: FeederAlertType): AlertViewType {
            return when (type) {
                CLEAN_FOOD_PASSAGES, REPLACE_DESICCANT -> AlertViewType.MANUAL_TYPE
                else -> AlertViewType.DEVICE_TYPE
            }
        }

        // 喂食记录的文案
        fun getLogCopywriter(logModel: LogModel, objectName: String): String? {
            // Branches compare the raw log string against each constant's `type`, and the first
            // match wins. An unrecognised log type returns null rather than an empty string, so
            // callers must handle null.
            val logType = logModel.logType

            return when {

                logType == BLOCK_FOOD.type -> ResourceUtils.getString(R.string.home_home_loginfo_26)
                logType == BLOCK_FOOD_FEEDING.type -> ResourceUtils.getString(R.string.home_home_loginfo_10)
                logType == ABNORMAL_TAKE_FOOD.type -> ResourceUtils.getString(R.string.home_home_loginfo_01)
                logType == BOWL_CONNECTION_ABNORMAL.type -> ResourceUtils.getString(R.string.home_home_loginfo_17)
                logType == BOWL_CONNECTION_ABNORMAL_FEEDING.type -> {
                    // Only a positive value takes the first string. For example, value 3 gives
                    // compareTo result 1 and loginfo_25. A value of 0, a negative value or a null
                    // value falls to the else branch and loginfo_20.
                    when (logModel.value?.toInt()?.compareTo(0)) {
                        1 -> ResourceUtils.getString(R.string.home_home_loginfo_25)
                        else -> ResourceUtils.getString(R.string.home_home_loginfo_20)
                    }
                }

                logType == BOWL_NOT_PLACED.type -> ResourceUtils.getString(R.string.home_home_loginfo_11)
                logType == CLEAN_FOOD_PASSAGES.type -> ResourceUtils.getString(R.string.home_home_loginfo_07)
                logType == OUTAGE.type -> ResourceUtils.getString(R.string.home_home_loginfo_13)
                logType == JAM_FOOD.type -> {
                    // Same sign test as above: a positive value gives loginfo_23, while zero,
                    // negative or null gives loginfo_24.
                    when (logModel.value?.toInt()?.compareTo(0)) {
                        1 -> ResourceUtils.getString(R.string.home_home_loginfo_23)
                        else -> ResourceUtils.getString(R.string.home_home_loginfo_24)
                    }
                }

                logType == LOW_BATTERY.type -> ResourceUtils.getString(R.string.home_home_loginfo_12)
                logType == OFFLINE.type -> ResourceUtils.getString(R.string.home_home_loginfo_15)
                logType == REPLACE_DESICCANT.type -> ResourceUtils.getString(R.string.home_home_loginfo_08)
                logType == SCANTY_FOOD.type -> ResourceUtils.getString(R.string.home_home_loginfo_05)
                logType == LACK_FOOD.type -> {
                    // Positive value gives loginfo_21; zero, negative or null gives loginfo_22.
                    when (logModel.value?.toInt()?.compareTo(0)) {
                        1 -> ResourceUtils.getString(R.string.home_home_loginfo_21)
                        else -> ResourceUtils.getString(R.string.home_home_loginfo_22)
                    }
                }

                logType == INTELLIGENT_FEEDING.type -> {
                    // Positive value gives loginfo_03; zero, negative or null gives loginfo_04.
                    when (logModel.value?.toInt()?.compareTo(0)) {
                        1 -> ResourceUtils.getString(R.string.home_home_loginfo_03)
                        else -> ResourceUtils.getString(R.string.home_home_loginfo_04)
                    }
                }

                // A null value is formatted as weight 0, with a single space between the number
                // and the unit. MANUAL_FEEDING and PLAN_FEEDING share this template, so their log
                // lines read the same.
                logType == MANUAL_FEEDING.type -> ResourceUtils.formatString(
                    R.string.home_home_loginfo_02,
                    UnitConverter.formatFoodWeightWithUnit(logModel.value?.toInt() ?: 0, " ")
                )
                logType == PLAN_FEEDING.type -> ResourceUtils.formatString(
                    R.string.home_home_loginfo_02,
                    UnitConverter.formatFoodWeightWithUnit(logModel.value?.toInt() ?: 0, " ")
                )

                logType == TAKE_FOOD.type -> {
                    // 食用时长拆分为分钟和秒
                    val second = logModel.durationInS % 60
                    // Worked example: durationInS 125 gives minute 2 and second 5, so timeStr
                    // becomes "2 <minute word> 5 <second word>". A duration of 60 gives "1 <minute
                    // word> " with a trailing space, and 0 leaves timeStr empty.
                    val minute = logModel.durationInS / 60
                    var timeStr = ""

                    // A zero part is left out entirely rather than shown as "0". The space after
                    // the minute part stays even when there are no seconds.
                    if (minute != 0) {
                        timeStr += "$minute ${ResourceUtils.getString(R.string.home_home_loginfo_18)} "
                    }

                    if (second != 0) {
                        timeStr += "$second ${ResourceUtils.getString(R.string.home_home_loginfo_19)}"
                    }

                    // The template receives three arguments in this order: the object name, the
                    // formatted weight (0 if value is null) and the duration string, which may be
                    // empty.
                    ResourceUtils.formatString(
                        R.string.home_home_loginfo_00,
                        objectName,
                        UnitConverter.formatFoodWeightWithUnit(logModel.value?.toInt() ?: 0, " "),
                        timeStr
                    )
                }

                logType == ABNORMAL_DISPENSING_FOOD.type -> {
                    ResourceUtils.getString(R.string.home_home_loginfo_27)
                }

                // ZERO_OUT is shared between the alert lookup above and the log lookup. ZERO_FAIL
                // and ZERO_SUCCESSFUL exist only as log types.
                logType == ZERO_OUT.type -> {
                    ResourceUtils.getString(R.string.home_home_loginfo_28)
                }
                logType == ZERO_FAIL.type -> {
                    ResourceUtils.getString(R.string.home_home_loginfo_29)
                }
                logType == ZERO_SUCCESSFUL.type -> {
                    ResourceUtils.getString(R.string.home_home_loginfo_30)
                }
                logType == BALANCE_FEEDING_MORE.type -> {
                    ResourceUtils.getString(R.string.home_home_loginfo_31)
                }
                logType == BALANCE_FEEDING_LESS.type -> {
                    ResourceUtils.getString(R.string.home_home_loginfo_32)
                }
                else -> null
            }
        }

        /**
         * Compares a raw string. Any unmatched string, including one for a known alert such as
         * LACK_FOOD, falls to the general calibration error error08_00.
         */
        fun getSetupErrorMsg(type: String): String {
            return when (type) {
                JAM_FOOD.type -> ResourceUtils.getString(R.string.device_calibration_error03_00)
                BOWL_CONNECTION_ABNORMAL.type -> ResourceUtils.getString(R.string.device_calibration_error05_00)
                BLOCK_FOOD.type -> ResourceUtils.getString(R.string.device_calibration_error06_00)
                OVERLOAD.type -> ResourceUtils.getString(R.string.device_calibration_error04_00)
                BOWL_NOT_PLACED.type -> ResourceUtils.getString(R.string.device_calibration_error07_00)
                SCANTY_FOOD.type -> ResourceUtils.getString(R.string.device_calibration_error02_00)
                else -> ResourceUtils.getString(R.string.device_calibration_error08_00)
            }
        }

        /**
         * Uses the same three keys as getZeroFailureImgResId below, so the text and the picture
         * for a failure stay paired. Adding a case here without adding it there would show
         * matching text with the general picture.
         */
        fun getZeroFailureCopywriter(type: String): String {
            return when (type) {
                WEIGHT_FLUCTUATION.type -> ResourceUtils.getString(R.string.device_calibration_zeroFailed_01)
                BOWL_CONNECTION_ABNORMAL.type -> ResourceUtils.getString(R.string.device_calibration_zeroFailed_02)
                BOWL_NOT_PLACED.type -> ResourceUtils.getString(R.string.device_calibration_zeroFailed_03)
                else -> ResourceUtils.getString(R.string.device_calibration_zeroFailed_04)
            }
        }

        /**
         * Any unmatched string falls to the fourth illustration, mirroring the text fallback
         * zeroFailed_04 above.
         */
        fun getZeroFailureImgResId(type: String): Int {
            return when (type) {
                WEIGHT_FLUCTUATION.type -> R.drawable.illustration_zero_out_failed_1_300
                BOWL_CONNECTION_ABNORMAL.type -> R.drawable.illustration_zero_out_failed_2_300
                BOWL_NOT_PLACED.type -> R.drawable.illustration_zero_out_failed_3_300
                else -> R.drawable.illustration_zero_out_failed_4_300
            }
        }
    }
}
