/*
 * Lists the accepted water volume units with their raw string codes.
 */
package com.galdatec.pet.databus.model

/**
 * 饮水量单位
 *
 * */
enum class WaterBulkUnitType(val raw: String) {
    // 盎司
    WATER_BULK_UNIT_OZ("oz"),

    // 毫升
    WATER_BULK_UNIT_ML("ml");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "ML" returns null.
         */
        fun fromString(raw: String): WaterBulkUnitType? {
            return WaterBulkUnitType.values().firstOrNull { item ->
                item.raw == raw
            };
        }
    }
}
