/*
 * Maps a fountain's integer light level to an enum constant and to display text. It also decides
 * from that level whether the light color may be changed.
 */
package com.galdatec.pet.device.model.fountain

import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

enum class LightLevel(val level: Int) {
    OFF(0),
    ON(1),
    FLASH(2),
    BREATH(3),
    GRADIENT(4),
    COLORFUL(5);

    companion object {
        /**
         * Compares the raw level with each constant's level. Levels 0 to 5 give a string from
         * ResourceUtils, and any other value returns null. The resource suffixes do not follow the
         * level order: 0 uses _02 and 1 uses _00.
         */
        fun getLightLevelCopywriter(level: Int): String? {
            return when (level) {
                OFF.level -> {
                    ResourceUtils.getString(R.string.fountain_runningMode_define_02)
                }
                ON.level -> {
                    ResourceUtils.getString(R.string.fountain_runningMode_define_00)
                }
                FLASH.level -> {
                    ResourceUtils.getString(R.string.fountain_runningMode_define_04)
                }
                BREATH.level -> {
                    ResourceUtils.getString(R.string.fountain_runningMode_define_03)
                }
                GRADIENT.level -> {
                    ResourceUtils.getString(R.string.fountain_runningMode_define_01)
                }
                COLORFUL.level -> {
                    ResourceUtils.getString(R.string.fountain_runningMode_define_11)
                }
                else -> {
                    null
                }
            }
        }

        /**
         * 此方法判断不支持修改设备灯光颜色的情况
         */
        fun isSupportColorUpdate(level: Int?): Boolean {
            // Returns false only for levels 0, 4 and 5 (OFF, GRADIENT, COLORFUL). Null, 1, 2, 3
            // and any unknown value give true, so level 4 yields false and null yields true.
            return !(level != null && level == OFF.level
                    || level != null && level == GRADIENT.level
                    || level != null && level == COLORFUL.level)
        }
    }
}
