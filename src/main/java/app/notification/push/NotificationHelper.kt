/*
 * Uploads the push token to the cloud and posts local notifications. showNotification decides
 * whether to post from isAppInForeground and isForce, then picks the intent to open and wraps it
 * in a PendingIntent between tracking hooks. It then creates the fixed channel and builds either a
 * big-text or a large-icon notification, posting it under one fixed tag. nextNotificationId is
 * shared across calls: each post takes one value as the request code and the next as the
 * notification id.
 */
package app.notification.push

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.galdatec.pet.R
import com.galdatec.pet.notification.api.UpdateFirebaseTokenReq
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import app.legacy.BitmapUtils
import api.ApiFactory

internal object NotificationHelper {
    private const val NOTIFICATION_TAG = "FCM_NOTIFICATION"

    @SuppressLint("CheckResult")
    fun registerPushToken(token: String) {
        // Both callbacks are empty, so the result is dropped. Supplying an error callback keeps a
        // failed upload from going to RxJava's global error handler.
        getTokenService().uploadFirebaseToken(UpdateFirebaseTokenReq(token, "android"))
            .subscribe({}, {})
    }

    /**
     * Each showNotification call advances this twice. The first call uses 0 as the request code
     * and 1 as the notification id, and the next uses 2 and 3.
     */
    private var nextNotificationId: Int = 0
    /**
     * The service is created only on the first registerPushToken call.
     */
    private val tokenServiceLazy: Lazy<NotificationTokenService> =
        lazy { ApiFactory.create(NotificationTokenService::class.java) }

    private fun getTokenService() = tokenServiceLazy.value

    fun showNotification(
        context: Context,
        title: String?,
        content: String?,
        isJump: Boolean,
        jumpIn: Intent?,
        isForce: Boolean,
        isSimple: Boolean,
    ) {
        // Posts when isAppInForeground returns true or isForce is set; otherwise the method
        // returns without posting.
        if (!isAppInForeground(context)) {
            if (!isForce) {
                return
            }
        }
        // When isJump is false or jumpIn is null, the package launch intent is used instead.
        val intent: Intent?
        if (!isJump) {
            intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        } else {
            if (jumpIn == null) {
                intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            } else
                intent = jumpIn
        }

        // From Android 12 (API 31), a PendingIntent must state its mutability, so FLAG_MUTABLE is
        // added only there. A fresh request code per post keeps FLAG_UPDATE_CURRENT from
        // overwriting the intent of an earlier, still-shown notification.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val code = nextNotificationId++
            PushAutoTrackHelper.hookIntentGetActivity(
                context,
                code,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            val activity = PendingIntent.getActivity(
                context,
                code,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(
                activity, context, code, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            activity
        } else {
            val code = nextNotificationId++
            PushAutoTrackHelper.hookIntentGetActivity(
                context,
                code,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val activity = PendingIntent.getActivity(
                context,
                code,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(
                activity, context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            activity
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists only updates its name and description. The
        // importance, lights and vibration set here take effect only the first time.
        val channelId = "12345" // 通道 ID
        val channelName = "Furcare"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            description = "This is my channel"
            enableLights(true)
            lightColor = Color.RED
            enableVibration(true)
            vibrationPattern = vibrationPattern()
            setShowBadge(false)
        }
        notificationManager.createNotificationChannel(channel)
        var builder: NotificationCompat.Builder
        // The simple variant expands to the full text. The other shows a large icon and sets the
        // default notification sound.
        if (isSimple) {
            builder = buildTextNotification(
                context, title, content, channelId, pendingIntent
            )
        } else {
            builder = buildIconNotification(
                context, title, content, channelId, pendingIntent
            )
        }

        // Taken after the request code, so the id never equals the request code of the same post.
        val notificationId = nextNotificationId++
        val notification = builder.build()
        notificationManager.notify(
            NOTIFICATION_TAG, notificationId, notification
        )
        PushAutoTrackHelper.onNotify(
            notificationManager, NOTIFICATION_TAG, notificationId, notification
        );
    }

    fun buildTextNotification(
        context: Context,
        title: String?,
        content: String?,
        channelId: String,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.drawable.notification_msg_small)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // BigTextStyle lets the expanded notification show all of the content instead of one
        // truncated line.
        val textStyle = NotificationCompat.BigTextStyle()
        textStyle.setBigContentTitle(title)
            .bigText(content)
        builder.setStyle(textStyle)
        return builder
    }

    fun buildIconNotification(
        context: Context,
        title: String?,
        content: String?,
        channelId: String,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        // The large icon is the drawable converted to a Bitmap, because setLargeIcon takes a
        // bitmap here.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.notification_msg_small)
            .setLargeIcon(
                BitmapUtils.toBitmap(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.notification_msg_large
                    )
                )
            )
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
        return builder
    }

    /**
     * Returns true when the app's process is listed with any importance other than
     * IMPORTANCE_FOREGROUND. It returns false when the process is foreground.
     */
    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        for (processInfo in appProcesses) {
            // Only the process named exactly like the package is checked; other processes of the
            // app are ignored.
            if (processInfo.processName == context.packageName) {
                // 返回不是前台进程
                return processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
        // No matching process in the list also yields false.
        return false
    }

    // 定义震动模式
    private fun vibrationPattern(): LongArray = longArrayOf(
        100,
        200,
        300,
        400,
        500,
        400,
        300,
        200,
        400
    )
}
