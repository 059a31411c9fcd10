package com.galdatec.settings.network.model

/**
 * FAQ 问题列表响应
 */
data class GetFaqQuestionListResponse(
    // 问题列表
    var questionList: List<ResponseQuestionList>,
)
