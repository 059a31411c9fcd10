package com.galdatec.pet.device.network

import com.galdatec.pet.device.model.DeviceInfoRequest
import com.galdatec.pet.device.model.GetDataByTime
import com.galdatec.pet.device.model.fountain.AttractionModeConfigList
import com.galdatec.pet.device.model.fountain.FountainMsgNotify
import com.galdatec.pet.device.model.fountain.FountainWaterUsageList
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.b0_2
import ef.c
import uf.b_2

/**
 * Fountain cloud calls. [setPetFountainMessageNotify] discards the response body and
 * completes once the request succeeds; every call subscribes on the io scheduler.
 */
class RetrofitClientFountainCloudApi constructor(private val service: RetrofitServiceFountainCloudApi) {

    fun getFountainAttractionModeConfig(
        data: DeviceInfoRequest,
        context: CloudContext
    ): b0_2<AttractionModeConfigList> {
        // Cloud calls wrap the data directly with no PassRequest layer, so only responseFlatMapper
        // is applied.
        val request = Request(context, data)
        return service.getFountainAttractionModeConfig(request).compose(ResponseTransformer.responseFlatMapper(request)).subscribeOn(b_2.d())
    }

    fun getPetFountainMessageNotify(
        data: DeviceInfoRequest,
        context: CloudContext
    ): b0_2<FountainMsgNotify> {
        val request = Request(context, data)
        return service.getPetFountainMessageNotify(request).compose(ResponseTransformer.responseFlatMapper(request)).subscribeOn(b_2.d())
    }

    /**
     * GetDataByTime bounds which usage records the reply holds.
     */
    fun getPetFountainWaterUsageStats(
        data: GetDataByTime,
        context: CloudContext
    ): b0_2<FountainWaterUsageList> {
        val request = Request(context, data)
        return service.getPetFountainWaterUsageStats(request).compose(ResponseTransformer.responseFlatMapper(request)).subscribeOn(b_2.d())
    }

    /**
     * The FountainMsgNotify passed in is written as is, and only success or failure comes back.
     */
    fun setPetFountainMessageNotify(
        data: FountainMsgNotify,
        context: CloudContext
    ): c {
        val request = Request(context, data)
        // The reply value is discarded: c.s() completes once responseFlatMapper accepts the
        // response, and J0 with b_2.d() stands in for subscribeOn.
        return service.setPetFountainMessageNotify(request).compose(ResponseTransformer.responseFlatMapper(request)).flatMapCompletable {
            c.s()
        }.J0(b_2.d())
    }
}
