/*
 * Declares the three inbox POST endpoints. Each takes a Request body wrapping its payload and
 * returns a Response around its result type. Get sends Unit and expects MsgResponse, while read
 * and delete send the same id list and expect Unit.
 */
package com.galdatec.pet.inbox.network

import com.galdatec.pet.inbox.model.MsgResponse
import com.galdatec.pet.inbox.model.ReadOrDeleteMsgRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Carries the same "cloud" tag as InboxCloudApi, and all three paths share one path prefix.
 */
@ServerUrlTag("cloud")
interface RetrofitServiceInboxCloudApi {

    /*------------------------ Get MsgList ---------------------------*/

    @POST("/platform/api/reachMange/v1/getNotificationsByUser")
    suspend fun getNotificationsByUser(
        @Body request: Request<Unit>,
    ): Response<MsgResponse>

    /*------------------------ Read Notification ---------------------------*/

    @POST("/platform/api/reachMange/v1/readNotificationsByUser")
    suspend fun readNotificationsByUser(
        @Body request: Request<ReadOrDeleteMsgRequest>,
    ): Response<Unit>

    /*------------------------ Delete Notification ---------------------------*/

    @POST("/platform/api/reachMange/v1/deleteNotificationsByUser")
    suspend fun deleteNotificationsByUser(
        @Body request: Request<ReadOrDeleteMsgRequest>,
    ): Response<Unit>
}
