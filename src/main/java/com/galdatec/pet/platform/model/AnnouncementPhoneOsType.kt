/*
 * Maps the announcement target platform to its string value: ios, android or all.
 */
package com.galdatec.pet.platform.model

enum class AnnouncementPhoneOsType(val type: String) {
    IOS("ios"), // IOS
    ANDROID("android"), // 安卓
    ALL("all") // 全部
}
