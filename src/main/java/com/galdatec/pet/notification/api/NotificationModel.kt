/*
 * Serializable data class holding one push notification's fields, with the first group always
 * present and the later nullable group optional. It also turns itself into an analytics click
 * event.
 */
package com.galdatec.pet.notification.api

import app.analytics.AppPushClickEvent
import java.io.Serializable

data class NotificationModel(
    val version: String,
    val title: String,
    val body: String,
    val traceId: String,
    val notifyTime: String,
    val messageType: String,
    val messageID: String,
    val image: String,
    val showOnInbox: String,
    val sessionID: String,
    val iconUrl: String,

    val cid: String?,
    val friendAccountID: String?,
    val requestStatus: String?,
    val shareMyData: String?,
    val webUrl: String?,
    val subTitle: String?,
    val configModel: String?,
    val messageCode: String?,
    val jumpPageUrl: String?,
    val operationSystemFlag: String?,
    val communityData: String?
) : Serializable {

    /**
     * Builds the push-click analytics event from the caller's region and four notification fields,
     * passed in the order region, title, body, messageType, messageID.
     */
    fun notifyMapToSensorData(region:String): AppPushClickEvent {
        return AppPushClickEvent (
            region,
            title ?: "",
            body ?: "",
            messageType ?: "",
            messageID ?: ""
        )
    }
}
