/*
 * Body for appraiseFaqQuestion; useful takes an AppraiseOpType raw value, so UP_VOTE gives 1.
 */
package com.galdatec.settings.network.model

data class AppraiseFaqQuestionRequest(
    var questionId: Int,

    // 0=取消赞,1=赞,2=取消踩,3=踩
    var useful: Int,
)
