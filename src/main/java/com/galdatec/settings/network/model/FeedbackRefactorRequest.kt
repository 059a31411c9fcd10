/*
 * Holds the fields of one feedback submission. Only feedbackMsg and email have no default and must
 * be passed, so every other field is null when left out.
 */
package com.galdatec.settings.network.model

/**
 * Every property is a var and can be changed after construction, and data-class equality and copy
 * cover all nineteen fields.
 */
data class FeedbackRefactorRequest(
    var feedbackType: String? = null,
    var configModel: String? = null,
    var feedbackSource: String? = null,
    var deviceType: String? = null,
    var cid: String? = null,
    var mac: String? = null,
    var routerType: String? = null,
    var routerImg: String? = null,
    var feedbackMsg: String,
    var feedbackImgList: List<String>? = null,
    var feedbackFileList: List<String>? = null,
    var deviceErrorCode: String? = null,
    var email: String,
    var purchaseChannel: String? = null,
    var categoryId: String? = null,
    var categoryName: String? = null,
    var subCategoryId: String? = null,
    var subCategoryName: String? = null,
    var feedbackLog: String? = null
)
