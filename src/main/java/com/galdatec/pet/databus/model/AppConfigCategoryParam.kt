/*
 * Asks for one category, optionally one key; the version defaults to 0.
 */
package com.galdatec.pet.databus.model

data class AppConfigCategoryParam(
    val category: String,
    val configKey: String? = null,
    val version: Int = 0
)
