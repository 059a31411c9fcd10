/*
 * Request body carrying the target app version string for an upgrade.
 */
package com.galdatec.pet.platform.model

data class AppUpgradeRequest(val targetAppVersion: String)
