package com.galdatec.settings.network.model

/**
 * FAQ 问题内容
 */
data class GetFaqQuestionResponse(
    // 问题ID
    var questionId: Int,
    // 问题标题
    var title: String,
    // 问题内容
    var answer: String,
    // 用户评价
    var appraise: Int,
)
