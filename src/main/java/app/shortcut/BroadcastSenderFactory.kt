/*
 * Builds IntentSenders backed by broadcast PendingIntents with request code 0, and picks the flags
 * by SDK level. Each call passes the intent and the resulting PendingIntent to the
 * PushAutoTrackHelper hooks before returning the sender. The class-targeted variant makes the
 * broadcast explicit and attaches extras, and ShortcutHelper uses it as the callback for pinning a
 * shortcut.
 */
package app.shortcut

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_ONE_SHOT
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object BroadcastSenderFactory {

	@Suppress("DEPRECATION")
	fun getBroadcastSender(context: Context, action: String): IntentSender {
		// Android 12 (S) and later need an explicit mutability flag on PendingIntents, so
		// FLAG_IMMUTABLE is used there, and older versions get FLAG_ONE_SHOT so the sender fires
		// once.
		val flag = if (VERSION.SDK_INT >= VERSION_CODES.S) {
			FLAG_IMMUTABLE
		} else {
			FLAG_ONE_SHOT
		}

		val intent: Intent = Intent(action).also {
			PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, it, flag)
		}
		val intentSender = PendingIntent.getBroadcast(context, 0, intent, flag).also {
			PushAutoTrackHelper.hookPendingIntentGetBroadcast(it, context, 0, intent, flag)
		}.intentSender

		return intentSender
	}

	@Suppress("DEPRECATION")
	fun getBroadcastSenderForClass(context: Context, action: String, clz: Class<*>, bundle: Bundle?): IntentSender {
		val intent: Intent = Intent(action).also { it.component = ComponentName(context, clz) }.let {
			if (bundle != null) it.putExtras(bundle)
			it
		}
		val flag = if (VERSION.SDK_INT >= VERSION_CODES.S) {
			// FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that already
			// exists. With the same action, component and request code 0, the earlier shortcut's
			// bundle would otherwise be kept.
			FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
		} else {
			FLAG_ONE_SHOT or FLAG_UPDATE_CURRENT
		}
		PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, flag)

		val intentSender = PendingIntent.getBroadcast(context, 0, intent, flag).also {
			PushAutoTrackHelper.hookPendingIntentGetBroadcast(it, context, 0, intent, flag)
		}.intentSender
		return intentSender
	}
}
