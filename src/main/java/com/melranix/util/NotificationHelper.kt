/*
 * Posts a high-importance notification that opens the given intent or the app's launch activity,
 * unless the app is in the foreground and the caller did not ask to send anyway. sendNotification
 * runs the whole path. It builds the notification and derives a vibration pattern, then deletes
 * this app's other channels that have no live notifications. Finally it recreates the channel
 * stored in SPUtils, posts the notification and reports it to PushAutoTrackHelper. The shared
 * instance keeps a notification id counter and vibration settings across calls.
 */
package com.melranix.util

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.SPUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

@Deprecated(
    message = "Use com.melranix.common.util.NotificationSendUtils instead",
    ReplaceWith("com.melranix.common.util.NotificationSendUtils")
)
class NotificationHelper {

    /**
     * 消息发送辅助类
     */

    companion object {
        val instance: NotificationHelper by lazy { NotificationHelper() }
    }

    /**
     * context, title, body and sendWhenForeground are required. An iconRes of 0 means the app
     * icon, and zero vibration or pause values keep the helper's current settings. A null intent
     * is replaced with the launch intent, which changes the caller's object.
     */
    class NotificationParams(
            val context: Context,
            var intent: Intent? = null,
            val messageTitle: String,
            val messageBody: String,
            val sendWhenForeground: Boolean,
            @DrawableRes val iconRes: Int = 0,
            val largeIcon: Bitmap? = null,
            var soundUri: Uri? = null,
            var pauseDuration: Long = 0L,
            var vibrateDuration: Long = 0L,
            var vibrateRepeat: Int = 0
    )

    /**
     * Incremented on every send. The PendingIntent gets the value before the increment and notify
     * gets the value after it, so the first send uses request code 0 and notification id 1.
     */
    private var notificationId = 0
    private val channelName = "MelraNix"
    private val channelId = "channelID"
    /**
     * Defaults for the vibration pattern; any non-zero value passed in NotificationParams replaces
     * them for this and every later send.
     */
    private var pauseDuration: Long = 1000
    private var vibrateDuration: Long = 2000
    private var vibrateRepeat: Int = 3

    private fun saveChannelId() {
        SPUtils.getInstance().put(channelId, "channel" + System.currentTimeMillis())
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun deleteStaleChannels(manager: NotificationManager, keepChannelId: String) {
        val channels = manager.notificationChannels
        if (channels.isEmpty()) {
            return
        }
        for (channel in channels) {
            if (channel.id == null) {
                continue
            }
            if (channel.id == keepChannelId) {
                continue
            }
            // A channel is deleted only when the count is exactly 0, so the -1 returned for a null
            // manager or empty id keeps it.
            val activeCount = countActiveNotifications(manager, channel.id)
            if (activeCount == 0) {
                // 没有通知在使用这个渠道，可删除渠道
                manager.deleteNotificationChannel(channel.id)
            }

        }
    }

    /**
     * 统计targetChannelId对应的渠道中还有几条未取消的通知
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun countActiveNotifications(manager: NotificationManager?, targetChannelId: String): Int {
        if (manager == null || targetChannelId.isEmpty()) {
            return -1
        }

        var count = 0
        // activeNotifications lists only this app's notifications still showing, so dismissed or
        // cancelled ones are not counted.
        val activeNotifications = manager.activeNotifications
        for (sbn in activeNotifications) {
            val n = sbn.notification ?: continue
            if (targetChannelId == n.channelId) {
                count++
            }
        }
        return count
    }

    private fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = context.packageName
        // A null process list counts as background, so the notification is still sent.
        val appProcesses = activityManager.runningAppProcesses ?: return false
        for (appProcess in appProcesses) {
            // 找到与当前应用包名相同的进程，并且其重要性为前台级别
            if (appProcess.processName == packageName &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    /**
     * 发送通知；应用在前台且未设置 sendWhenForeground 时不发送
     */
    fun sendNotification(params: NotificationParams) {
        if (isAppInForeground(params.context) && !params.sendWhenForeground) {
            return
        }

        if (params.intent == null) {
            val launchIntent = params.context.packageManager
                    .getLaunchIntentForPackage(params.context.packageName)
            params.intent = launchIntent
        }

        val type = PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(params.context, notificationId++, params.intent, type)
        val nm = params.context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id is stored in SPUtils under the key "channelID", and "default_Id" is used
        // when nothing is stored.
        val notifyChannelId = SPUtils.getInstance().getString(channelId, "default_Id")

        val notification = NotificationCompat.Builder(params.context, notifyChannelId)
                .setContentTitle(params.messageTitle)
                .setContentText(params.messageBody)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(if (params.iconRes != 0) params.iconRes else params.context.applicationInfo.icon)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setLargeIcon(params.largeIcon)
                .build()

        if (params.pauseDuration != 0L)
            pauseDuration = params.pauseDuration
        if (params.vibrateDuration != 0L)
            vibrateDuration = params.vibrateDuration
        if (params.vibrateRepeat != 0)
            vibrateRepeat = params.vibrateRepeat

        val vibratePattern = mutableListOf(0L)
        // The pattern starts with a 0 ms delay and then alternates vibrate and pause times. The
        // defaults give [0, 2000, 1000, 2000, 1000, 2000, 1000], and a negative repeat count adds
        // nothing.
        repeat(vibrateRepeat) {
            vibratePattern.add(vibrateDuration)
            vibratePattern.add(pauseDuration)
        }
        val pattern = vibratePattern.toLongArray()
        // Runs before the channel is created and skips the current id, so the channel about to be
        // used is never removed.
        deleteStaleChannels(nm, notifyChannelId)
        val channel = NotificationChannel(notifyChannelId,
                channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.setShowBadge(true)
        channel.enableLights(true)
        channel.setSound(params.soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT)
        channel.vibrationPattern = pattern
        // Android keeps a channel's sound and vibration from its first creation, so recreating an
        // existing id does not apply a changed pattern or sound.
        nm.createNotificationChannel(channel)
        nm.notify(notificationId, notification)
        PushAutoTrackHelper.onNotify(nm, notificationId, notification)
    }

}
