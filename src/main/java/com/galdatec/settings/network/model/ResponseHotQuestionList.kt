/*
 * One question located by its category, sub-category and question ids, plus its title.
 */
package com.galdatec.settings.network.model

data class ResponseHotQuestionList(
    var categoryId : Int,
    var subCategoryId : Int,
    var questionId: Int,
    var title: String )
