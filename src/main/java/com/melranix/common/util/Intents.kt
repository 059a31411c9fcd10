/*
 * Starts screens of other apps. startIntent handles any intent and reports a missing handler as
 * false. openInApp opens a web link in the shopping app.
 */
package com.melranix.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Starting other apps' screens from the app's links. */
object Intents {

    /** The scheme under which the shopping app opens a web link (host and path, no https://www.). */
    private const val SHOPPING_APP_SCHEME = "com.amazon.mobile.shopping.web://"

    /** Starts intent; false when no app on the device handles it. */
    @JvmStatic
    fun startIntent(context: Context, intent: Intent): Boolean {
        // A context that is not an activity has no task to start into, so the new-task flag is
        // added. This changes the intent object the caller passed in.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** Opens url in the shopping app; throws ActivityNotFoundException when that app isn't installed. */
    @JvmStatic
    fun openInApp(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SHOPPING_APP_SCHEME + url)))
    }
}
