/*
 * Mutable data holder for one question: category ids, title, answer and usefulNumber.
 */
package com.galdatec.settings.network.model

data class ResponseQuestion(
    var categoryId: Int,
    var subCategoryId: Int,
    var questionId: Int,
    var title: String,
    var answer: String,
    var usefulNumber: Int
)
