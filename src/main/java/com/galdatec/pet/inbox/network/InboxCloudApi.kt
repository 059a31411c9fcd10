/*
 * Exposes the inbox's three cloud calls as suspend functions. Each call passes a method-name
 * string, this holder and its payload to ClientHelperCoroutine.callWithSourceContext, which
 * returns the typed result.
 */
package com.galdatec.pet.inbox.network

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelperCoroutine
import com.galdatec.pet.inbox.model.MsgResponse
import com.galdatec.pet.inbox.model.ReadOrDeleteMsgRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag

@ServerUrlTag("cloud")
class InboxCloudApi(globalParamProvider: TokenSource) : CloudApiHolder(globalParamProvider){
    companion object{
        /**
         * These names are passed to callWithSourceContext and must match the method names on
         * RetrofitClientInboxCloudApi.
         */
        const val GET_MSG_LIST = "getNotificationsByUser"
        /**
         * Read and delete both take a ReadOrDeleteMsgRequest, so only these names decide which of
         * the two endpoints is used.
         */
        const val DELETE_MSG = "deleteNotificationsByUser"
        const val READ_ALL_NOTIFICATION = "readNotificationsByUser"
    }

    /**
     * Sends Unit because listing takes no input, matching the Unit data parameter of
     * getNotificationsByUser.
     */
    suspend fun getMsgList(): MsgResponse =
        ClientHelperCoroutine.callWithSourceContext(GET_MSG_LIST, this, Unit)
    suspend fun readMsg(request: ReadOrDeleteMsgRequest): Unit =
        ClientHelperCoroutine.callWithSourceContext(READ_ALL_NOTIFICATION, this, request)
    suspend fun deleteMsg(request: ReadOrDeleteMsgRequest): Unit =
        ClientHelperCoroutine.callWithSourceContext(DELETE_MSG, this, request)
}
