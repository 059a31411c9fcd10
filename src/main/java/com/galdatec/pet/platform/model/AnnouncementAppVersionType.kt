/*
 * Maps the announcement app-version scope to its string value, specific or all.
 */
package com.galdatec.pet.platform.model

enum class AnnouncementAppVersionType(val type: String) {
    SPECIFIC("specific"), // 指定版本
    ALL("all"), // 全部版本
}
