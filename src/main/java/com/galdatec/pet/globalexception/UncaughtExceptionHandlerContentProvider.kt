/*
 * Installs a process-wide uncaught-exception handler when the system creates this provider,
 * wrapping whatever default handler was already set. On a crash, the handler compares the
 * exception against IgnoredExceptions. On a match, it reports the exception, waits DELAY, then
 * either relaunches the launcher activity or finishes every tracked activity, and finally kills
 * the process. Exceptions with no match wait the same DELAY and are passed on to the previous
 * handler. The ContentProvider data methods are inert, so the provider exists only for its
 * onCreate side effect.
 */
package com.galdatec.pet.globalexception

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Process
import androidx.compose.runtime.internal.StabilityInferred
import com.blankj.utilcode.util.ActivityUtils
import app.exception.CrashType
import app.exception.ExceptionInfo
import app.exception.ExceptionReportManager
import app.logging.LogHelper
import app.restart.ExtraExceptionInfo
import app.restart.IgnoredExceptions
import kotlin.system.exitProcess

@StabilityInferred(parameters = 0)
open class UncaughtExceptionHandlerContentProvider : ContentProvider() {
    companion object {
        /**
         * Milliseconds the crashing thread sleeps in both branches, before the process is killed
         * or the exception is delegated.
         */
        private const val DELAY = 3000L
        private const val TAG = "UncaughtExceptionHandlerContentProvider"
    }

    /**
     * previousHandler is the default handler captured in onCreate. Only unmatched exceptions reach
     * it.
     */
    @StabilityInferred(parameters = 0)
    private class PreFirebaseCrashHandler(
        private val previousHandler: Thread.UncaughtExceptionHandler?,
    ) : Thread.UncaughtExceptionHandler {

        companion object {
            private const val TAG = "FirebaseHandler"
        }

        // Returns true with the matching entry when the exception is in the ignore list
        private fun matchIgnoredException(exception: Throwable): Pair<Boolean, ExtraExceptionInfo?> {
            // Only the simple class name is compared, so classes with the same name in different
            // packages match the same entry. Entries are checked in list order, and the first
            // entry that matches either rule is returned.
            val errorClassName = exception::class.java.simpleName
            LogHelper.logErrorOther(TAG, "-------->errorClassName:$errorClassName")
            LogHelper.logErrorOther(TAG, "-------->specialIgnoreException ${exception.message}")
            IgnoredExceptions.getExceptions().forEach { info ->
                if (info.className == errorClassName) {
                    // The comparison is case-sensitive. A null message yields null, which `==
                    // true` turns into no match. For example, entry (IllegalStateException, "foo")
                    // matches IllegalStateException("bar foo").
                    if (exception.message?.contains(info.message, false) == true) {
                        LogHelper.logErrorOther(TAG,"-------->match special exception errorInnerClassNameList,do not upload to firebase ")
                        return Pair(true, info)
                    }
                }
                if (info.className == errorClassName) {
                    // The second rule checks the top stack frame's text, such as
                    // "com.x.A.run(A.kt:5)", against the entry's message as a prefix. The
                    // isNotEmpty guard avoids first() throwing on an empty trace.
                    if (exception.stackTrace.isNotEmpty()) {
                        if (exception.stackTrace.first().toString().startsWith(info.message)) {
                            LogHelper.logErrorOther(TAG,"-------->specialIgnoreException stackTrace first ${exception.stackTrace.first()}")
                            LogHelper.logErrorOther(TAG,"-------->match special exception errorInnerClassNameList（stackTrace）,do not upload to firebase ")
                            return Pair(true, info)
                        }
                    }
                }
            }
            return Pair(false, null)
        }

        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            LogHelper.logErrorOther(
                TAG,
                "+uncaughtException($thread, $throwable,$previousHandler)",
            )

            val result = matchIgnoredException(throwable)
            if (result.first) {
                ExceptionReportManager.reportException(
                    ExceptionInfo(CrashType.OTHER, "", null, throwable),
                )
                Thread.sleep(DELAY)
                LogHelper.logErrorOther(TAG, "+uncaughtException kill process")
                LogHelper.logErrorOther(TAG, "uncaughtException: restart app1 ${result.second}")
                // A match always returns its entry, so this block runs whenever the first branch
                // is taken.
                result.second?.let {
                    if (it.needRestartApp) {
                        val intent = Intent()
                        // If no activity is on top, nothing is relaunched, but the process is
                        // still killed below.
                        val activity = ActivityUtils.getTopActivity()
                        if (activity != null) {
                            LogHelper.logErrorOther(TAG, "uncaughtException: restart app ")
                            intent.component = ComponentName(activity.packageName, ActivityUtils.getLauncherActivity())
                            // CLEAR_TASK together with NEW_TASK starts the launcher activity in a
                            // fresh task, replacing the existing one.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            activity.startActivity(intent)
                        }
                    } else {
                        ActivityUtils.getActivityList().forEach { activity ->
                            try {
                                activity?.let {
                                    it.finish()
                                    it.overridePendingTransition(0, 0)
                                }
                            } catch (e: Exception) {
                                LogHelper.logErrorOther(TAG, "uncaughtException: Exception finish $e")
                            }
                        }
                    }
                }
                // exitProcess follows as a second way to end the process if killProcess returns.
                Process.killProcess(Process.myPid())
                exitProcess(0)
            } else {
                Thread.sleep(DELAY)
                // If there was no previous handler, nothing further happens after the delay.
                previousHandler?.uncaughtException(thread, throwable)
            }
        }
    }

    /**
     * Wraps the current default handler rather than replacing it, so the earlier chain still
     * handles unmatched exceptions. The finally block logs the exit even if installation throws.
     */
    override fun onCreate(): Boolean {
        return try {
            LogHelper.logVerboseOther(TAG, "+onCreate()")
            Thread.setDefaultUncaughtExceptionHandler(
                PreFirebaseCrashHandler(Thread.getDefaultUncaughtExceptionHandler()),
            )
            true
        } finally {
            LogHelper.logVerboseOther(TAG, "-onCreate()")
        }
    }

    /**
     * This provider serves no data: query and getType return null, insert returns null, and delete
     * and update report zero rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return 0
    }
}
