/*
 * Receives broadcasts and, for the shortcut-creation action only, logs the shortcut id and label
 * extras at warning level; any other action is ignored.
 */
package com.melranix.common.util.shortcut

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.LogHelper

class ShortcutBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val CREATE_ACTION = "com.melranix.shortcut.create"

        val TAG: String? = ShortcutBroadcastReceiver::class.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (CREATE_ACTION == intent.action) {
            // Either extra may be absent, making its value null in the log.
            val id = intent.getStringExtra("ShortcutId")
            val label = intent.getStringExtra("ShortcutLabel")
            LogHelper.logWarnOther(TAG, "onReceive: id = $id, label = $label")
        }
    }
}
