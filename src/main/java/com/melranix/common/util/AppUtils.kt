/*
 * Reads this app's package info and opens its store listing.
 */
package com.melranix.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri

/** This app as the system knows it. */
object AppUtils {
    /**
     * Flag 0 asks only for the basic fields, such as version name and code, without signatures or
     * components.
     */
    fun getPackageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    /** Opens this app's page in the app store, or in the browser where no store app is there. */
    fun gotoUpdate(context: Context) {
        val id = context.packageName
        try {
            // The store scheme is tried first; only if no app handles it does the web address
            // open.
            context.startActivity(store("market://details?id=$id"))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(store("https://play.google.com/store/apps/details?id=$id"))
        }
    }

    /**
     * The new-task flag lets any context, not only an activity, start the view.
     */
    private fun store(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
