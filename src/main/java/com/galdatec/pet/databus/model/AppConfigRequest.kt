/*
 * Bundles several category parameters into one request object.
 */
package com.galdatec.pet.databus.model

data class AppConfigRequest(
    val categories: List<AppConfigCategoryParam>
)
