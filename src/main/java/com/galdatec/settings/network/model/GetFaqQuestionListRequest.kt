package com.galdatec.settings.network.model

/**
 * FAQ 问题列表请求
 */
data class GetFaqQuestionListRequest(
    // 一级分类ID
    var categoryId: Int,
    // 二级分类ID
    var subCategoryId: Int,
)
