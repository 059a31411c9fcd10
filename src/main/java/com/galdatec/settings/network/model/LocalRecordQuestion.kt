package com.galdatec.settings.network.model

/**
 * 최근 검색어를 위한 model class
 *
 *
 */
data class LocalRecordQuestion (
    var categoryId : Int,
    var subCategoryId : Int,
    var questionId : Int,
    var title : String,
    var recordTime : Long
)
