package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.HabitsModel
import com.galdatec.pet.pet.model.PetIdRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.b0_2
import uf.Schedulers

/**
 * @package com.galdatec.pet.pet.net
 * @description retrofit net client
 */
class RetrofitClientPetCloudApi(private val service: RetrofitServicePetCloudApi) {

    /**
     * Pairs the context with the pet id request; the same Request is given to the flat mapper so
     * it can match the reply.
     */
    fun getPetHabits(data: PetIdRequest, context: CloudContext): b0_2<HabitsModel> {
        val request = Request(context, data)
        return service.getPetHabits(request).compose(ResponseTransformer.instance.responseFlatMapper(request)).subscribeOn(
            Schedulers.io())
    }

}
