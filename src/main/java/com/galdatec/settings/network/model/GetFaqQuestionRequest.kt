package com.galdatec.settings.network.model

/**
 * FAQ 问题内容请求
 */
data class GetFaqQuestionRequest(
    // 问题ID
    var questionId: Int,
)
