/*
 * Declares the Retrofit endpoints for FAQ categories, questions, ratings and feedback: six POST
 * calls, all under the faqManaged v1 prefix that SettingCloudPath.PATH_FAQ_MANAGED also holds.
 * Every method sends its payload wrapped in Request<T> as the request body and gets back an
 * Observable of Response<T>. Calls with no input send Request<Unit>, and the appraise and feedback
 * calls expect Response<Unit>. Feedback goes to the faqManaged path, not to
 * PATH_PET_FEEDBACK_MANAGED.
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
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The tag is the literal "cloud", the same string as SettingCloudPath.PET_SERVER_URL_TAG, but the
 * two are not linked, so a change to one must be copied to the other by hand.
 */
@ServerUrlTag("cloud")
// FAQ管理
internal interface RetrofitServiceCloudFaqManagedApi {
    // 获取问答,反馈分类列表
    @POST("/pet/api/faqManaged/v1/getFaqCategoryList")
    fun getFaqCategoryList(@Body request: Request<Unit>): Observable<Response<GetFaqCategoryListResponse>>

    // 获取问题列表
    @POST("/pet/api/faqManaged/v1/getFaqQuestionList")
    fun getFaqQuestionList(@Body request: Request<GetFaqQuestionListRequest>): Observable<Response<GetFaqQuestionListResponse>>

    // 查询问题列表
    @POST("/pet/api/faqManaged/v1/searchFaqQuestionList")
    fun searchFaqQuestionList(@Body request: Request<SearchFaqQuestionListRequest>): Observable<Response<SearchFaqQuestionListResponse>>

    // 查看问题详情
    @POST("/pet/api/faqManaged/v1/getFaqQuestion")
    fun getFaqQuestion(@Body request: Request<GetFaqQuestionRequest>): Observable<Response<GetFaqQuestionResponse>>

    // 问题点赞,点踩
    @POST("/pet/api/faqManaged/v1/appraiseFaqQuestion")
    fun appraiseFaqQuestion(@Body request: Request<AppraiseFaqQuestionRequest>): Observable<Response<Unit>>

    // 提交反馈
    @POST("/pet/api/faqManaged/v1/feedback")
    fun feedback(@Body request: Request<FeedbackRefactorRequest>): Observable<Response<Unit>>
}
