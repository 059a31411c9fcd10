/*
 * Wraps a single non-null list of ResponseHotQuestionList items; the list can be reassigned.
 */
package com.galdatec.settings.network.model

data class GetFaqQuestionHotListResponse(
    var questionList: List<ResponseHotQuestionList>,
)
