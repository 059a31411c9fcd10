/*
 * Like ResponseQuestion, plus titleHighLight and answerHighLight strings kept beside title and
 * answer.
 */
package com.galdatec.settings.network.model

data class ResponseQuestionBean(
    var categoryId: Int,
    var subCategoryId: Int,
    var questionId: Int,
    var title: String,
    var titleHighLight: String,
    var answer: String,
    var answerHighLight: String,
    var usefulNumber: Int
)
