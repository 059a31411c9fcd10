/*
 * Carries a list of ResponseQuestion items together with a list of keyword strings, both mutable.
 */
package com.galdatec.settings.network.model

data class SearchFaqQuestionListResponse(
    var questionList: List<ResponseQuestion>,
    var keyWords: List<String>
)
