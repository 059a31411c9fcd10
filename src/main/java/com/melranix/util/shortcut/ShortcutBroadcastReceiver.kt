/*
 * Handles broadcasts that carry the create action by reading the ShortcutId and ShortcutLabel
 * string extras and writing them to a warning log; broadcasts with any other action are ignored
 * once the analytics hook has run.
 */
package com.melranix.util.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import app.logging.LogHelper

/**
 * Deprecated in favour of the receiver in com.melranix.common.util.shortcut; this one only logs the
 * extras and creates no shortcut.
 */
@Deprecated("Use com.melranix.common.util.shortcut.ShortcutBroadcastReceiver instead", replaceWith = ReplaceWith("com.melranix.common.util.shortcut.ShortcutBroadcastReceiver"))
class ShortcutBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The analytics hook sees every broadcast, before the action is checked.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (ACTION_CREATE == intent.action) {
            // Either extra is null when it is absent, and the log line then shows null.
            val id = intent.getStringExtra("ShortcutId")
            val label = intent.getStringExtra("ShortcutLabel")
            LogHelper.logWarnOther(tag, "onReceive: id = $id, label = $label")
        }
    }

    companion object {
        /**
         * simpleName can be null, which is why the tag is nullable.
         */
        val tag: String? = ShortcutBroadcastReceiver::class.simpleName
        const val ACTION_CREATE = "com.melranix.shortcut.create"
    }
}
