package com.galdatec.pet.platform.cloud

import com.galdatec.pet.platform.model.AppUpgradeRequest
import com.galdatec.pet.platform.model.AppUpgradeResponse
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 业务层Base URL: {BaseURL}/pet/api/bizCommon/v1
 */
@ServerUrlTag("cloud")
interface RetrofitServiceBizCommonV1Api {

    /**
     * 最新版本检测
     */
    @POST("/pet/api/bizCommon/v1/getUpgradeAppVersion")
    fun getUpgradeAppVersion(@Body request: Request<AppUpgradeRequest>): Observable<Response<AppUpgradeResponse>>
}
