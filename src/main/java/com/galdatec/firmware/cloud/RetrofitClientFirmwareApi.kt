package com.galdatec.firmware.cloud

import com.galdatec.firmware.model.DevicesStatusRequest
import com.galdatec.firmware.model.DevicesStatusResponse
import com.galdatec.firmware.model.UpdateRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.b0_2
import ef.c
import uf.b_2

class RetrofitClientFirmwareApi(private val service: RetrofitServiceFirmwareApi) {

    /**
     * Get fireware status list
     * @param data
     * @param context
     * @return [b0_2] emitting [DevicesStatusResponse]
     */
    fun getFirmwareStatusList(data: DevicesStatusRequest, context: CloudContext): b0_2<com.galdatec.firmware.model.DevicesStatusResponse> {
        // The same Request wraps the payload and is passed to the response mapper so the reply can
        // be checked against it.
        val localVarResponse = Request(context, data)
        val localVarResult = service.getFirmwareStatusList(localVarResponse)
            .compose(ResponseTransformer.instance.responseFlatMapper(localVarResponse))
            .subscribeOn(b_2.d())
        return localVarResult
    }

    /**
     * update fireware
     * @param data
     * @param context
     * @return [c] completing when the update request is done
     */
    fun updateFirmware(data: UpdateRequest, context: CloudContext): c {
        val localVarResponse = Request(context, data)
        val localVarResult = service.updateFirmware(localVarResponse)
            .compose(ResponseTransformer.instance.responseFlatMapper(localVarResponse))
            .flatMapCompletable { c.s() }
            .J0(b_2.d())
        return localVarResult
    }
}
