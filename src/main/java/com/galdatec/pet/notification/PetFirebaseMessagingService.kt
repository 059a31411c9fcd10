/*
 * Receives Firebase pushes and token refreshes. Non-empty data payloads are rebuilt as a
 * NotificationModel, and only version-2 messages go on to showNotification. That method builds a
 * MainActivity intent and posts the notification. onNewToken saves each new token and registers it
 * with the server only under set conditions.
 */
package com.galdatec.pet.notification

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri

import app.deviceconfig.FeatureToggle
import app.logging.LogHelper
import app.notification.push.FirebaseTokenStore
import app.notification.push.NotificationHelper

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.notification.api.NotificationModel
import com.galdatec.pet.ui.activity.MainActivity

class PetFirebaseMessagingService : FirebaseMessagingService() {

    fun handleRemoteMessage(message: RemoteMessage) {
        // Writing the data map out as JSON and parsing it back maps its string keys onto
        // NotificationModel fields; a parse failure throws and is caught in onMessageReceived.
        val remoteMessage: NotificationModel =
            Gson().fromJson(Gson().toJson(message.data), NotificationModel::class.java)
        //仅支持版本2的消息推送
        if (SUPPORTED_VERSION == remoteMessage.version) {
            showNotification(remoteMessage)
        }
    }

    fun showNotification(it: NotificationModel) {
        val intent: Intent = Intent(applicationContext, MainActivity::class.java)
        // A null cid sets the data to null. A non-null jumpPageUrl then replaces the device link,
        // and inside that let the name it means the URL, not the model.
        intent.data = it.cid?.let { cidInfo -> Uri.parse("galdatec://pet/main?tab=device&deviceId=$cidInfo") }
        // 社区消息跳转
        it.jumpPageUrl?.let {
            intent.data = Uri.parse(it)
        }
        intent.putExtra(
            EXTRA_REMOTE_MESSAGE,
            it
        )
        NotificationHelper.showNotification(
            applicationContext,
            it.title,
            it.body,
            true,
            intent,
            isForce = true,
            isSimple = true
        )
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        try {
            when {
                message.data.isNotEmpty() -> {
                    handleRemoteMessage(message)
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so a malformed push is dropped without stopping
            // the service.
            LogHelper.logErrorNoTag("Message error：${e.message}")
        }
    }

    @SuppressLint("CheckResult")
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogHelper.logDebugOther(TAG, "Message Notification token: $token")
        FirebaseTokenStore.saveFirebaseToken(token)
        // Registration needs the feature toggle on and a non-empty account token; otherwise the
        // token is only saved locally.
        if (FeatureToggle.isEnabled() && !DataBusManager.getAccountInfoDataBus().getToken().isNullOrEmpty()) {
           NotificationHelper.registerPushToken(token)
        }
    }

    companion object {
        const val TAG: String = "PetFirebaseMessagingService"
        const val SUPPORTED_VERSION: String = "2"
        const val EXTRA_REMOTE_MESSAGE: String = "remote_message"
    }
}
