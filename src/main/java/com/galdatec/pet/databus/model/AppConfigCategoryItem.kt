/*
 * Holds one category's config entries, version and optional language; the list may be null.
 */
package com.galdatec.pet.databus.model

data class AppConfigCategoryItem(
    val configList: List<AppConfigItem>?,
    val version: Int,
    val category: String,
    val language: String? = null
)
