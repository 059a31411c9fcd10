/*
 * Mutable holder for one firmware plugin's versions, download URLs, release notes, priority and
 * upgrade timeout; pluginName defaults to an empty string, while the other strings default to
 * null.
 */
package com.galdatec.pet.databus.model

data class FirmwarePlugin(
    var upgradeLevel: Int = 0,
    var latestVersionUrl: String? = null,
    var partFirmwareVersionUrl: String? = null,
    var currentVersion: String? = null,
    var latestVersion: String? = null,
    var releaseNotes: String? = null,
    var pluginName: String? = "",
    var priority: Int = 0,
    var isMainFw: Boolean = false,
    var upgradeTimeoutInSec: Int = 0
)
