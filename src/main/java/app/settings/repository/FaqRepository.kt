/*
 * Wraps a CloudFaqManagedApi, built from the default cloud token source, and exposes its FAQ
 * calls: the category list, single question, question list, search, rating and feedback. Each
 * method forwards its request object to the matching API method and hands back the stream as is,
 * so callers pick their own observation thread.
 */
package app.settings.repository

import app.cloud.CloudConfig
import base.BaseRepository
import com.galdatec.settings.network.api.CloudFaqManagedApi
import com.galdatec.settings.network.model.AppraiseFaqQuestionRequest
import com.galdatec.settings.network.model.FeedbackRefactorRequest
import com.galdatec.settings.network.model.GetFaqCategoryListResponse
import com.galdatec.settings.network.model.GetFaqQuestionListRequest
import com.galdatec.settings.network.model.GetFaqQuestionListResponse
import com.galdatec.settings.network.model.GetFaqQuestionRequest
import com.galdatec.settings.network.model.GetFaqQuestionResponse
import com.galdatec.settings.network.model.SearchFaqQuestionListRequest
import com.galdatec.settings.network.model.SearchFaqQuestionListResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

/**
 * A thin pass-through to CloudFaqManagedApi. Each call returns the API's result unchanged, without
 * the AndroidSchedulers.mainThread() step the other repositories add.
 */
class FaqRepository : BaseRepository() {
    /**
     * The only API field in these repositories that is public, so callers can also reach
     * CloudFaqManagedApi directly.
     */
    val api = CloudFaqManagedApi(CloudConfig.getDefaultTokenSource())

    /**
     * Both the appraise and feedback calls return Completable instead of a typed Observable result.
     */
    fun appraiseFaq(request: AppraiseFaqQuestionRequest): Completable {
        return api.appraiseFaqQuestion(request)
    }

    fun submitFeedback(request: FeedbackRefactorRequest): Completable {
        return api.feedback(request)
    }

    /**
     * Takes no request; the category list is fetched without parameters.
     */
    fun getFaqCategories(): Observable<GetFaqCategoryListResponse> {
        return api.getFaqCategoryList()
    }

    fun getFaqQuestion(request: GetFaqQuestionRequest): Observable<GetFaqQuestionResponse> {
        return api.getFaqQuestion(request)
    }

    fun getFaqQuestionList(
        request: GetFaqQuestionListRequest,
    ): Observable<GetFaqQuestionListResponse> {
        return api.getFaqQuestionList(request)
    }

    fun searchFaqQuestionList(
        request: SearchFaqQuestionListRequest,
    ): Observable<SearchFaqQuestionListResponse> {
        return api.searchFaqQuestionList(request)
    }

    /**
     * Nothing to release: no subscription is stored here, so disposing the returned streams is up
     * to their subscribers.
     */
    override fun onClean() {
    }
}
