/*
 * Fetches a pet's habits as an Observable by sending the PetIdRequest under the server method
 * "getPetHabits" through ClientHelper.sendMethodRequest. The class has no state beyond what
 * CloudApiHolder holds.
 */
package com.galdatec.pet.pet.net

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.pet.model.HabitsModel
import com.galdatec.pet.pet.model.PetIdRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable

// 服务器API
@ServerUrlTag("cloud")
class PetCloudApi(
    globalParamProvider: TokenSource
) : CloudApiHolder(globalParamProvider) {
    companion object{
        /**
         * Private, so this method name can be used only through getPetHabits.
         */
        private const val GET_PET_HABITS = "getPetHabits"
    }

    /**
     * The cast to Observable<HabitsModel> is unchecked; the element type relies on the server method.
     */
    fun getPetHabits(request: PetIdRequest): Observable<HabitsModel> {
        return ClientHelper.sendMethodRequest(GET_PET_HABITS , this, request)
    }

}
