/*
 * Exposes FAQ operations (rating a question, sending feedback, and fetching categories, single
 * questions, question lists and search results) as RxJava streams. Each method hands
 * ClientHelper.sendMethodRequest three things: a method-name string from the companion object,
 * this holder, and the payload. The class keeps no state of its own beyond what the CloudApiHolder
 * base receives from the TokenSource. Calls that only report success return Completable, and the
 * rest return an Observable of the typed response.
 */
package com.galdatec.settings.network.api

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.settings.network.model.AppraiseFaqQuestionRequest
import com.galdatec.settings.network.model.FeedbackRefactorRequest
import com.galdatec.settings.network.model.GetFaqCategoryListResponse
import com.galdatec.settings.network.model.GetFaqQuestionListRequest
import com.galdatec.settings.network.model.GetFaqQuestionListResponse
import com.galdatec.settings.network.model.GetFaqQuestionRequest
import com.galdatec.settings.network.model.GetFaqQuestionResponse
import com.galdatec.settings.network.model.SearchFaqQuestionListRequest
import com.galdatec.settings.network.model.SearchFaqQuestionListResponse
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit

@ServerUrlTag("cloud")
class CloudFaqManagedApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    /**
     * These string values equal the names of the methods on RetrofitClientCloudFaqManagedApi, so
     * renaming one side without the other breaks that one-to-one match.
     */
    companion object {
        const val APPRAISE_FAQ_QUESTION: String = "appraiseFaqQuestion"
        const val FEEDBACK: String = "feedback"
        const val GET_FAQ_CATEGORY_LIST: String = "getFaqCategoryList"
        const val GET_FAQ_QUESTION: String = "getFaqQuestion"
        const val GET_FAQ_QUESTION_LIST: String = "getFaqQuestionList"
        const val SEARCH_FAQ_QUESTION_LIST: String = "searchFaqQuestionList"
    }

    fun appraiseFaqQuestion(request: AppraiseFaqQuestionRequest): Completable = ClientHelper.sendMethodRequest(
        APPRAISE_FAQ_QUESTION, this, request)

    fun feedback(request: FeedbackRefactorRequest): Completable = ClientHelper.sendMethodRequest(
        FEEDBACK, this, request)

    /**
     * This call takes no input, so Unit fills the request slot, matching the Unit data parameter
     * of the client's getFaqCategoryList.
     */
    fun getFaqCategoryList(): Observable<GetFaqCategoryListResponse> = ClientHelper.sendMethodRequest(
        GET_FAQ_CATEGORY_LIST, this, Unit)

    fun getFaqQuestion(request: GetFaqQuestionRequest): Observable<GetFaqQuestionResponse> = ClientHelper.sendMethodRequest(
        GET_FAQ_QUESTION, this, request)

    fun getFaqQuestionList(request: GetFaqQuestionListRequest): Observable<GetFaqQuestionListResponse> = ClientHelper.sendMethodRequest(
        GET_FAQ_QUESTION_LIST, this, request)

    fun searchFaqQuestionList(request: SearchFaqQuestionListRequest): Observable<SearchFaqQuestionListResponse> = ClientHelper.sendMethodRequest(
        SEARCH_FAQ_QUESTION_LIST, this, request)
}
