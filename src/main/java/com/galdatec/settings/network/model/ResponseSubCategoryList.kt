/*
 * Sub-category data holder; only configModelList may be null, so reading it needs a null check.
 */
package com.galdatec.settings.network.model

data class ResponseSubCategoryList(
    var subCategoryId: Int,
    var subCategoryName: String,
    var configModelList: List<String>?,
    var sortWeight: Int,
    var questionCount: Int,
    var feedbackEmail: String
)
