/*
 * Calls RetrofitServicePetCloudApi for pet habits. The PetIdRequest and CloudContext are wrapped
 * in a Request, the service is called, and the result goes through responseFlatMapper.
 */
package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.HabitsModel
import com.galdatec.pet.pet.model.PetIdRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * @package com.galdatec.pet.pet.net
 * @description retrofit net client
 */
class RetrofitClientPetCloudApi(private val service: RetrofitServicePetCloudApi) {

    fun getPetHabits(data: PetIdRequest, context: CloudContext): Observable<HabitsModel> {
        // The same Request instance goes to the service and to responseFlatMapper. Subscription is
        // moved onto the io scheduler, so callers choose their own observing thread.
        val request = Request(context, data)
        return service.getPetHabits(request).compose(ResponseTransformer.instance.responseFlatMapper(request)).subscribeOn(
            Schedulers.io())
    }

}
