/*
 * Shares app files with other apps. getUriForFile builds a content Uri under this package's file
 * provider authority, and grantUriPermissionToApps gives access to that Uri to each app that can
 * handle the intent.
 */
package app.widget.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object FileProviderUtil {
    const val AUTHORITY_SUFFIX = "file_provider"

    fun getUriForFile(context: Context, file: File): Uri? {
        // The authority is the package name plus ".file_provider", so the manifest provider must
        // use the same string.
        return FileProvider.getUriForFile(context, context.packageName + '.' + AUTHORITY_SUFFIX, file)
    }

    fun grantUriPermissionToApps(context: Context, intent: Intent, uri: Uri, modeFlags: Int) {
        val packageManager = context.packageManager
        val resInfoList: List<ResolveInfo> =
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName: String = resolveInfo.activityInfo.packageName
            context.grantUriPermission(packageName, uri, modeFlags)
        }
    }
}
