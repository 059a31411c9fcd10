/*
 * Turns each FAQ operation into one call on the RetrofitServiceCloudFaqManagedApi service. Every
 * method wraps the caller's payload and CloudContext in a Request and sends it. The result is then
 * piped through ResponseTransformer's responseFlatMapper, built from that same Request, so the
 * mapper sees the request that produced the response. Write-style calls then collapse the stream
 * into a Completable. Every chain ends with subscribeOn(Schedulers.io()), so subscription, and the
 * upstream work it starts, runs on the IO scheduler rather than on the caller's thread.
 */
package com.galdatec.settings.network.api

import com.galdatec.settings.network.model.AppraiseFaqQuestionRequest
import com.galdatec.settings.network.model.FeedbackRefactorRequest
import com.galdatec.settings.network.model.GetFaqCategoryListResponse
import com.galdatec.settings.network.model.GetFaqQuestionListRequest
import com.galdatec.settings.network.model.GetFaqQuestionListResponse
import com.galdatec.settings.network.model.GetFaqQuestionRequest
import com.galdatec.settings.network.model.GetFaqQuestionResponse
import com.galdatec.settings.network.model.SearchFaqQuestionListRequest
import com.galdatec.settings.network.model.SearchFaqQuestionListResponse
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit
import io.reactivex.rxjava3.schedulers.Schedulers

internal class RetrofitClientCloudFaqManagedApi(private val service: RetrofitServiceCloudFaqManagedApi) {

    fun appraiseFaqQuestion(data: AppraiseFaqQuestionRequest, context: CloudContext): Completable {
        // The same Request instance goes to both the service and responseFlatMapper. Building two
        // separate ones would give the mapper a different object from the one that was sent.
        val request: Request<AppraiseFaqQuestionRequest> = Request<AppraiseFaqQuestionRequest>(context, data)
        return service.appraiseFaqQuestion(request)
                .compose(ResponseTransformer.instance.responseFlatMapper(request))
                .flatMapCompletable { Completable.complete() }
                .subscribeOn(Schedulers.io())
    }

    fun feedback(data: FeedbackRefactorRequest, context: CloudContext): Completable {
        val request: Request<FeedbackRefactorRequest> = Request<FeedbackRefactorRequest>(context, data)
        return service.feedback(request)
                .compose(ResponseTransformer.instance.responseFlatMapper(request))
                .flatMapCompletable { Completable.complete() }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Unit arrives as data because the FAQ category list takes no input. It is still wrapped in a
     * Request<Unit> so that the context travels with it.
     */
    fun getFaqCategoryList(data: Unit, context: CloudContext): Observable<GetFaqCategoryListResponse> {
        val request: Request<Unit> = Request<Unit>(context, data)
        return service.getFaqCategoryList(request)
                .compose(ResponseTransformer.instance.responseFlatMapper(request))
                .subscribeOn(Schedulers.io())
    }

    fun getFaqQuestion(data: GetFaqQuestionRequest, context: CloudContext): Observable<GetFaqQuestionResponse> {
        val request: Request<GetFaqQuestionRequest> = Request<GetFaqQuestionRequest>(context, data)
        return service.getFaqQuestion(request)
                .compose(ResponseTransformer.instance.responseFlatMapper(request))
                .subscribeOn(Schedulers.io())
    }

    fun getFaqQuestionList(data: GetFaqQuestionListRequest, context: CloudContext): Observable<GetFaqQuestionListResponse> {
        val request: Request<GetFaqQuestionListRequest> = Request<GetFaqQuestionListRequest>(context, data)
        return service.getFaqQuestionList(request)
                .compose(ResponseTransformer.instance.responseFlatMapper(request))
                .subscribeOn(Schedulers.io())
    }

    fun searchFaqQuestionList(data: SearchFaqQuestionListRequest, context: CloudContext): Observable<SearchFaqQuestionListResponse> {
        val request: Request<SearchFaqQuestionListRequest> = Request<SearchFaqQuestionListRequest>(context, data)
        return service.searchFaqQuestionList(request)
                .compose(ResponseTransformer.instance.responseFlatMapper(request))
                .subscribeOn(Schedulers.io())
    }
}
