/*
 * Watches every activity in the application and restarts the app when an activity is being created
 * from a saved-instance bundle. register attaches LifecycleCallbacks. On each creation, restartApp
 * reports the activity stack, finishes all tracked activities, launches the launcher activity in a
 * cleared task and ends the process. Most other lifecycle events are only logged by class name.
 * The one exception is the pre-destroy hook, which can also report the stack. Reports go through
 * reportActivityStack, which joins the stacked activity names and passes them to
 * ExceptionReportManager.
 */
package app.restart

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import app.exception.CrashType
import app.exception.ExceptionInfo
import app.exception.ExceptionReportManager
import app.exception.validateThrowable
import app.logging.LogHelper
import com.blankj.utilcode.util.ActivityUtils
import kotlin.system.exitProcess

class IgnoreSaveInstanceConfig {

    companion object {
        const val TAG = "IgnoreSaveInstanceConfig"

        /**
         * Each call adds one more callback instance, so calling this twice would make every log,
         * report and restart check run twice.
         */
        fun register(petApplication: Application) {
            petApplication.registerActivityLifecycleCallbacks(LifecycleCallbacks())
        }
    }

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        /**
         * The platform dispatches this hook only on API 29 and above, before the activity's own
         * onCreate runs.
         */
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            restartApp(activity, savedInstanceState)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // On API 28 and below the pre-created hook is never dispatched, so the check runs here
            // instead. The version test keeps newer devices from running restartApp twice.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) restartApp(activity, savedInstanceState)
        }

        override fun onActivityPreDestroyed(activity: Activity) {
            super.onActivityPreDestroyed(activity)
            try {
                val temp: String = activity.getWindow().getDecorView().toString()
                // Takes the text between the first '[' and the first ']'. For "abc[]" both indexes
                // give 4, so addr is empty and the report branch runs. If there is no '[' or no
                // ']', the indexes are invalid, substring throws, and the catch below handles it.
                val addr: String = temp.substring(temp.indexOf("[") + 1, temp.indexOf("]"))
                if (TextUtils.isEmpty(addr)) {
                    // The report is skipped only when the simple class name is literally
                    // "javaClass".
                    if (!TextUtils.equals(activity.javaClass.simpleName, "javaClass")) {
                        LogHelper.logInfo(
                            TAG, "%s >>> onActivityPreDestroyed:", activity.javaClass.simpleName
                        )
                        reportActivityStack(
                            "onActivityPreDestroyed:" + activity.javaClass.simpleName
                        )
                    }
                }
            } catch (e: Exception) {
                LogHelper.logInfo(
                    TAG, "%s >>> onActivityPreDestroyed: Exception"
                )
            }
        }

        override fun onActivityStarted(activity: Activity) {
            LogHelper.logInfo(
                TAG, "%s >>> onActivityStarted", activity.javaClass.simpleName
            )
        }

        override fun onActivityResumed(activity: Activity) {
            LogHelper.logInfo(
                TAG, "%s >>> onActivityResumed", activity.javaClass.simpleName
            )
        }

        override fun onActivityPaused(activity: Activity) {
            LogHelper.logInfo(
                TAG, "%s >>> onActivityPaused", activity.javaClass.simpleName
            )
        }

        override fun onActivityStopped(activity: Activity) {
            LogHelper.logInfo(
                TAG, "%s >>> onActivityStopped", activity.javaClass.simpleName
            )
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            LogHelper.logInfo(
                TAG, "%s >>> onActivitySaveInstanceState", activity.javaClass.simpleName
            )
        }

        override fun onActivityDestroyed(activity: Activity) {
            LogHelper.logInfo(
                TAG, "%s >>> onActivityDestroyed", activity.javaClass.simpleName
            )
        }

        companion object RestartHelper {

            /**
             * restartApp is called from both creation hooks. It acts only when a bundle is
             * present, which means the activity is being recreated rather than started fresh.
             */
            private fun restartApp(activity: Activity?, savedInstanceState: Bundle?) {
                // When an activity is recreated from saved state, finish all activities
                // and restart the app from its launcher activity.
                if (activity == null) reportActivityStack(if (savedInstanceState != null) "bundle:$savedInstanceState" else "bundle:")
                if (savedInstanceState != null && activity != null) {
                    reportActivityStack("onActivityCreated")
                    // Every tracked activity is finished. A failure on one is caught inside
                    // finishActivity, so the loop still reaches the rest.
                    ActivityUtils.getActivityList().forEach { item ->
                        finishActivity(item)
                    }
                    //重启Launcher Activity
                    val intent = Intent()
                    // The launcher activity class name from ActivityUtils is combined with this
                    // app's package to target the entry screen explicitly.
                    intent.component = ComponentName(activity.packageName, ActivityUtils.getLauncherActivity())
                    // NEW_TASK lets this start outside the current task. CLEAR_TASK removes any
                    // activities left in that task, so the launcher becomes its root.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                    // The process ends right after the launch request, so nothing from the
                    // recreated activity's state carries into the restarted app.
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }
            }

            /*
            * 上传activity回退栈数据
            *
            * @param event 触发上报的事件
            * */
            private fun reportActivityStack(event: String) {
                // 使用StringBuilder
                val actNameList = StringBuilder()
                // 记录回退栈中，所存在的所有activity name
                try {
                    // Builds names in stack order. With activities Main and Detail, the result is
                    // "Main-->Detail-->".
                    ActivityUtils.getActivityList().forEach { item ->
                        appendActivityName(actNameList, item)
                    }
                } catch (e: Exception) {
                    // A failure stops name collection but not reporting. The report below is sent
                    // with whatever names were appended before the error.
                    LogHelper.logErrorNoTag(e.message, e)
                    e.validateThrowable()
                }
                // 通过异常上报机制上报
                ExceptionReportManager.reportException(
                    ExceptionInfo(
                        CrashType.OTHER,
                        actNameList.toString(),
                        null,
                        Exception("$event activity onSaveInstanceState event call location:$actNameList")
                    )
                )
            }

            /**
             * @param actNameList 收集Activity名称的StringBuilder
             * @param item 栈内的Activity
             *
             * 将Activity的名称追加到actNameList
             */
            private fun appendActivityName(actNameList: StringBuilder, item: Activity?) {
                // A null item makes the !! throw. reportActivityStack catches that, so the names
                // after it are dropped.
                actNameList.append(item!!.javaClass.simpleName).append("-->")
            }

            /**
             * @param activity 栈内的Activity
             *
             * 结束Activity并取消转场动画
             */
            private fun finishActivity(activity: Activity?) {
                try {
                    //结束每一个活动的生命
                    activity?.let {
                        // finish is called before overridePendingTransition(0, 0) so that the
                        // closing of this activity plays with no animation.
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                } catch (e: Exception) {
                    // Only logged, so one activity failing to finish does not stop the restart.
                    LogHelper.logErrorOther(TAG, "restartAppWithSaveInstance: Exception finish $e")
                }
            }
        }
    }
}
