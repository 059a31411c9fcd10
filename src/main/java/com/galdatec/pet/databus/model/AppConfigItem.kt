/*
 * Holds one config entry as a non-null string key and value.
 */
package com.galdatec.pet.databus.model

data class AppConfigItem(
    val configKey: String,
    val configValue: String
)
