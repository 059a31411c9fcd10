/*
 * Wraps the per-category config items in one response object.
 */
package com.galdatec.pet.databus.model

data class AppConfigResponse(
    val categoryList: List<AppConfigCategoryItem>
)
