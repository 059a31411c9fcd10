/*
 * Announcement kinds, compulsory or common, keyed by their string value.
 */
package com.galdatec.pet.platform.model

enum class AnnouncementType(val type: String) {
    COMPEL("compel"), // 强制的
    COMMON("common"), // 普通的
    ;

    companion object {
        /**
         * Matches type exactly and case-sensitively, so "Compel" or any unknown value yields
         * COMMON.
         */
        fun fromType(type: String): AnnouncementType {
            return values().firstOrNull { it.type == type } ?: COMMON
        }
    }
}
