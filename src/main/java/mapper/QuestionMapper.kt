/*
 * Converts between the search page's hot-question model and its stored history record by copying
 * the category, subcategory, question id and title. Records made here are stamped with the current
 * time in milliseconds, and toHotQuestions drops that stamp again.
 */
package mapper

import com.galdatec.settings.network.model.LocalRecordQuestion
import com.galdatec.settings.network.model.ResponseHotQuestionList
import com.galdatec.settings.network.model.ResponseQuestionBean

/**
 * Turns the questions that the search page shows into the records of its search history and back.
 */
object QuestionMapper {
    fun toHotQuestions(records: List<LocalRecordQuestion>): List<ResponseHotQuestionList> =
        records.map { ResponseHotQuestionList(it.categoryId, it.subCategoryId, it.questionId, it.title) }

    fun toLocalRecord(question: ResponseHotQuestionList): LocalRecordQuestion = LocalRecordQuestion(
        question.categoryId, question.subCategoryId, question.questionId, question.title, System.currentTimeMillis()
    )

    fun toLocalRecord(question: ResponseQuestionBean): LocalRecordQuestion = LocalRecordQuestion(
        question.categoryId, question.subCategoryId, question.questionId, question.title, System.currentTimeMillis()
    )
}
