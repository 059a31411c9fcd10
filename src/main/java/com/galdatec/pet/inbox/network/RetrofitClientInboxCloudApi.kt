/*
 * Turns each inbox call into a Retrofit request and passes the reply on for handling. Every method
 * takes the same three steps: it wraps the payload and the CloudContext in a Request, sends that
 * through RetrofitServiceInboxCloudApi, and hands both the request and the response to
 * ResponseHandler.handle.
 */
package com.galdatec.pet.inbox.network

import cloudresponse.ResponseHandler
import com.galdatec.pet.inbox.model.MsgResponse
import com.galdatec.pet.inbox.model.ReadOrDeleteMsgRequest
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request

class RetrofitClientInboxCloudApi(
    private val service: RetrofitServiceInboxCloudApi
) {

    /*------------------------ Get MsgList ---------------------------*/

    suspend fun getNotificationsByUser(
        data: kotlin.Unit,
        context: CloudContext
    ): MsgResponse {
        // The same Request object is given to the service and then to the handler.
        val request = Request(context, data)
        val response = service.getNotificationsByUser(request)
        // Listing is the only call here whose handled result goes back to the caller.
        return ResponseHandler.handle(request, response)
    }


    /*------------------------ Read Notification ---------------------------*/

    suspend fun readNotificationsByUser(
        data: ReadOrDeleteMsgRequest,
        context: CloudContext
    ) {
        val request = Request(context, data)
        val response = service.readNotificationsByUser(request)
        // The value from handle is dropped, and the method returns Unit.
        ResponseHandler.handle(request, response)
    }

    /*------------------------ Delete Notification ---------------------------*/

    suspend fun deleteNotificationsByUser(
        data: ReadOrDeleteMsgRequest,
        context: CloudContext
    ) {
        val request = Request(context, data)
        val response = service.deleteNotificationsByUser(request)
        ResponseHandler.handle(request, response)
    }
}
