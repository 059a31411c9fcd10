/*
 * Maps numeric update levels to enum entries, each with a separate sort weight.
 */
package com.galdatec.firmware.model

enum class UpdateLevel(val level: Int, val sortLevel: Int) {
    LEVEL_0(0, 0),
    LEVEL_1(10, 10),
    LEVEL_2(20, 20),
    LEVEL_3(30, 30),
    LEVEL_4(40, 0),
    LEVEL_5(50, 0),
    LEVEL_6(60, 0),
    LEVEL_11(11, 11),
    LEVEL_21(21, 21),
    LEVEL_ERROR(-1000, 0),
    ;

    companion object {
        fun findLevel(level: Int): UpdateLevel {
            // Linear scan; unmatched numbers such as 5 fall back to LEVEL_0.
            return UpdateLevel.values().firstOrNull { it.level == level } ?: UpdateLevel.LEVEL_0
        }
    }
}
