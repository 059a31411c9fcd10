/*
 * Wraps ShortcutManagerCompat to pin, update, disable and look up launcher shortcuts. Pinning and
 * updating build a ShortcutInfoCompat from an id, a label, an icon resource and a launch intent
 * such as one from createLaunchIntent. Pinning also attaches an IntentSender from
 * BroadcastSenderFactory aimed at ShortcutBroadcastReceiver. The lookup matches pinned shortcuts
 * by id when it can, and otherwise queries the launcher's favorites provider by title, using
 * getLauncherPackage for the authority. Its answer comes back through a callback instead of a
 * return value.
 */
package app.shortcut

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.melranix.common.util.shortcut.ShortcutBroadcastReceiver

object ShortcutHelper {
    /**
     * Returns false without asking when the launcher can't pin. Otherwise it returns whether the
     * request was made, and confirmation arrives later as a broadcast carrying the ShortcutId and
     * ShortcutLabel extras.
     */
    fun requestPinShortcut(context: Context, shortcutId: String, iconResId: Int, shortcutLabel: String, launchIntent: Intent): Boolean {
		val shortcutInfo = ShortcutInfoCompat.Builder(context, shortcutId).apply {
			setShortLabel(shortcutLabel)
			setIcon(IconCompat.createWithResource(context, iconResId))
			setIntent(launchIntent)
		}.build()
        // 添加快捷方式成功的回调
		val bundle = Bundle().also {
			it.putString("ShortcutId", shortcutId)
			it.putString("ShortcutLabel", shortcutLabel)
		}
		val intentSender = BroadcastSenderFactory.getBroadcastSenderForClass(context,
			"com.melranix.shortcut.create", ShortcutBroadcastReceiver::class.java, bundle)
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // 当系统桌面支持PinShortcut
            return ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, intentSender)
        }
        return false
    }
	fun updateShortcut(context: Context, shortcutId: String, iconResId: Int, shortcutLabel: String, launchIntent: Intent): Boolean {
		val shortcutInfo = ShortcutInfoCompat.Builder(context, shortcutId).apply {
			setShortLabel(shortcutLabel)
			setIcon(IconCompat.createWithResource(context, iconResId))
			setIntent(launchIntent)
		}.build()
		// Re-enables the id first, since removeShortcut only disables it. The result of the update
		// is returned, and it is false when the system rate-limits updates.
		ShortcutManagerCompat.enableShortcuts(context, listOf(shortcutInfo))
		return ShortcutManagerCompat.updateShortcuts(context, listOf(shortcutInfo))
	}

	fun removeShortcut(context: Context, clz: Class<*>, shortcutId: String, shortcutLabel: String) {
		// A disabled pinned shortcut stays on the home screen but can't launch, and tapping it
		// shows the message built from the label.
		ShortcutManagerCompat.disableShortcuts(context, listOf(shortcutId), "$shortcutLabel has been removed.")
	}

	/**
	 * Builds an explicit main/launcher intent to the given class. The configModel value is stored
	 * under the key "configModule" and macId under "macID", so the opened screen must read those
	 * keys.
	 */
	fun createLaunchIntent(context: Context, clz: Class<*>, configModel: String, macId: String): Intent {
		return Intent(Intent.ACTION_MAIN).also {
			it.setClass(context.applicationContext, clz)
			it.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
			it.addCategory(Intent.CATEGORY_LAUNCHER)
			it.putExtra("duplicate", false)
			it.putExtra("configModule", configModel)
			it.putExtra("macID", macId)
		}
	}
	/**
	 * Resolves the package of the default home activity. If nothing resolves or the name is empty,
	 * the fixed launcher name is returned instead, so the result is never empty.
	 */
	fun getLauncherPackage(context: Context): String {
		val intent = Intent(Intent.ACTION_MAIN)
		intent.addCategory(Intent.CATEGORY_HOME)
		val packageName = context.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName
		return packageName?.let {
			if (it.isNotEmpty()) packageName else "com.android.launcher.settings"
		} ?: "com.android.launcher.settings"
	}

	/**
	 * Function used to check if shortcut exists.
	 * @param context the context
	 * @param shortCutId shortcut intent ID
	 * @param shortCutName shortcut name
	 * @param result result callback
	 */
	fun checkShortcutExists(
		context: Context, shortCutId: String, shortCutName: String,
		result: (exists: Boolean, hasPermission: Boolean, e: Exception?) -> Unit
	) {
		val supportedCompat = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
		// When pinning is supported or pinned shortcuts exist, match by id; otherwise query the
		// launcher's settings content provider.
		val supported = supportedCompat
		val pinnedShortcuts = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
		// For example, when pinning is supported but nothing is pinned, the list is empty and the
		// callback gets exists=false with hasPermission=true, and the provider is never queried.
		if (pinnedShortcuts.isNotEmpty() || supported) {
			val shortcutExists = pinnedShortcuts.any { it.id == shortCutId }
			result(shortcutExists, true, null)
		} else {
			// The query matches the trimmed label against the title column. A non-null cursor with
			// at least one row means the shortcut exists.
			val resolver: ContentResolver = context.contentResolver
			val launcherPackage = getLauncherPackage(context)
			try {
				// Query home screen shortcuts with the given title.
				resolver.query(
					Uri.parse("content://${launcherPackage}.settings/favorites?notify=true"),
					arrayOf("title", "iconResource"), "title=?",
					arrayOf(shortCutName.trim()), null
				)?.let { cursor ->
					val c = cursor.count
					// When query returns null the callback reports no shortcut.
					result(c > 0, true, null)
				} ?: result(false, true, null)
			} catch (e: java.lang.Exception) {
				// Reading the launcher provider may need its READ_SETTINGS permission.
				@Suppress("DEPRECATION") val permissionState =
					ContextCompat.checkSelfPermission(context, "${launcherPackage}.permission.READ_SETTINGS")
				// Any failure reports the shortcut as absent, and hasPermission tells the caller
				// whether the launcher's READ_SETTINGS permission is granted, so a missing
				// permission can be told apart from another error.
				result(false, permissionState == PermissionChecker.PERMISSION_GRANTED, e)
			}
		}
	}

	fun getFlag(): Int = 14

}
