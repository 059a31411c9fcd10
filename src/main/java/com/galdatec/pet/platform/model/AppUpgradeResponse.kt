/*
 * Holds upgrade data for one phone OS: version strings, upgrade page title and content, and an
 * integer upgrade level.
 */
package com.galdatec.pet.platform.model

data class AppUpgradeResponse(
    val supportedAndroidVersion: String?,
    val releaseContent: String?,
    val latestAppVersion: String?,
    val latestVersion: String,
    val minSupportedVersion: String,
    val pageContent: String,
    val pageTitle: String,
    val phoneOS: String,
    val upgradeLevel: Int
)
