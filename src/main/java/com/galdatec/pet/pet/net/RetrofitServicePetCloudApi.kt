/*
 * Declares a single Retrofit endpoint that POSTs a PetIdRequest envelope and returns a cold
 * Observable of the wrapped HabitsModel response, which callers must unwrap themselves.
 */
package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.HabitsModel
import com.galdatec.pet.pet.model.PetIdRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServicePetCloudApi {
    /**
     * 获取宠物的习惯
     */
    @POST("/pet/api/petManaged/v1/getPetHabits")
    fun getPetHabits(@Body request: Request<PetIdRequest>): Observable<Response<HabitsModel>>
}
