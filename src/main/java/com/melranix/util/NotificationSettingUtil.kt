/*
 * Launches the system notification page with an intent naming the context's own package, so the
 * page shown belongs to this app.
 */
package com.melranix.util

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the system page of this app's notification settings. */
object NotificationSettingUtil {
    fun openSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        )
    }
}
