/*
 * Asks the server whether a newer app version exists and, when a reminder is due, shows an upgrade
 * dialog one second later on a suitable top activity. check() first seeds a local record through
 * initJson, then sends the current version name. The response passes through isAppNeedUpgrade and
 * a reminder check. Responses at the WITHOUT level use the local record on a 7- or 30-day
 * interval; all other levels use the last-show record. Both records are JSON strings in the app
 * config data bus, and saveShowRecord rewrites the matching one each time a dialog is set up.
 */
package com.galdatec.pet.platform.manager

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import app.logging.LogHelper
import app.route3.CompProviders
import app.settings.compareVersions
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.platform.dialog.AppUpgradeDialog
import com.galdatec.pet.platform.model.AppUpgradeLevel
import com.galdatec.pet.platform.model.AppUpgradeRequest
import com.galdatec.pet.platform.model.AppUpgradeResponse
import com.galdatec.pet.platform.model.HomeDialogLevelEnum
import com.galdatec.pet.platform.ui.AnnouncementActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import api.ApiFactory
import api.AppApi
import time.TimeHelper
import android.app.Activity

/**
 * 检查并提示版本升级
 */
object AppUpgradeManager {

    private const val TAG = "AppUpgradeManager"

    private val gsonDelegate = lazy { Gson() }
    private val gson: Gson
        get() = gsonDelegate.value

    private val mainCompProvider =
        CompProviders.getMainProvider()
    /**
     * Falls back to "0.0.1" when the main provider or its version is missing.
     */
    private val currentVersionName = mainCompProvider?.getAppVersion() ?: "0.0.1"

    private val appUpgradeApi = ApiFactory.create(AppApi::class.java)
    private val disposables = CompositeDisposable()

    fun check() {
        // Must run before the request, so isLocalReminderDue finds a record for the current
        // version.
        initJson()

        val upgradeInfoRequest = AppUpgradeRequest(currentVersionName)
        val disposable = appUpgradeApi.upgradeInfo(upgradeInfoRequest)
            .subscribe(
                { response ->
                    LogHelper.logDebugOther(TAG, "getUpgradeAppVersion $response")
                    handleUpgradeResponse(response)
                },
                { error ->
                    LogHelper.logDebugOther(TAG, "getUpgradeAppVersion error $error")
                }
            )
        disposables.add(disposable)
    }

    private fun handleUpgradeResponse(response: AppUpgradeResponse) {
        showUpgradeIfNeeded(response, delayMs = 1000L)
    }

    private fun isAppNeedUpgrade(response: AppUpgradeResponse): Boolean {
        try {
            // A missing value counts as 23; a device below the required SDK never gets the dialog.
            // A value that is not a number is only logged, and the version check still runs.
            val minSdkVersion = Integer.parseInt(response.supportedAndroidVersion ?: "23")
            if (Build.VERSION.SDK_INT < minSdkVersion) return false
        } catch (ex: NumberFormatException) {
            LogHelper.logErrorOther(TAG, "isAppNeedUpgrade:" + ex.message)
        }
        // WITHOUT-level responses compare latestAppVersion (null becomes an empty string); every
        // other level compares latestVersion.
        return if (response.upgradeLevel == AppUpgradeLevel.UPGRADE_LEVEL_WITHOUT.level) {
            compareVersions(
                response.latestAppVersion ?: "",
                currentVersionName
            ) > 0
        } else {
            compareVersions(
                response.latestVersion,
                currentVersionName
            ) > 0
        }
    }

    private fun shouldShowUpgrade(data: AppUpgradeResponse): Boolean {
        if (!isAppNeedUpgrade(data)) {
            return false
        }

        if (data.upgradeLevel == AppUpgradeLevel.UPGRADE_LEVEL_WITHOUT.level) {
            return isLocalReminderDue()
        }

        return isReminderDue(data)
    }

    private fun isReminderDue(data: AppUpgradeResponse): Boolean {
        val lastUpgradeInfo = readLastShowInfo()
        // With no stored record, or one that failed to parse, the reminder is due.
        if (lastUpgradeInfo != null) {
            val lastReminderTime = lastUpgradeInfo.lastShowTime
            LogHelper.logDebugOther(TAG, "lastReminderTime = $lastReminderTime")

            when (data.upgradeLevel) {
                AppUpgradeLevel.UPGRADE_LEVEL_NORMAL.level -> {
                    // NORMAL is suppressed only when this same latestVersion was already shown; a
                    // newer version prompts again.
                    return !(data.latestVersion == lastUpgradeInfo.newAppVersion && lastUpgradeInfo.isShowed)
                }

                AppUpgradeLevel.UPGRADE_LEVEL_MINOR.level -> {
                    val currentTimeMillis = System.currentTimeMillis()
                    // MINOR prompts at most once per calendar day: a reminder shown earlier today
                    // blocks it, and an older one allows it.
                    return if (TimeUtils.isToday(lastReminderTime)) {
                        false
                    } else {
                        currentTimeMillis > lastReminderTime
                    }
                }

                AppUpgradeLevel.UPGRADE_LEVEL_MAJOR.level,
                AppUpgradeLevel.UPGRADE_LEVEL_FORCE.level -> return true

                else -> return false
            }
        }

        return true
    }

    private fun isLocalReminderDue(): Boolean {
        val localUpgradeInfo = readLocalInfo()
        if (localUpgradeInfo != null) {
            val updateTimestamp = localUpgradeInfo.updateTimestamp
            val isUpdateTimestamp = localUpgradeInfo.isUpdateTimestamp

            // The flag is true after a dialog was shown (saveShowRecord) and false right after
            // initJson. The next reminder therefore waits 7 days after a shown dialog, but 30 days
            // after the first run of a new version.
            return if (isUpdateTimestamp) {
                TimeHelper.isElapsedDays(updateTimestamp, days = 7)
            } else {
                TimeHelper.isElapsedDays(updateTimestamp, days = 30)
            }
        }

        // With no local record there is no reminder; check() normally writes one first through
        // initJson.
        return false
    }

    private fun showUpgradeIfNeeded(
        data: AppUpgradeResponse,
        delayMs: Long,
    ) {
        val isNeedShow = shouldShowUpgrade(data)
        LogHelper.logDebugOther(TAG, "isNeedShow UpgradeDialog = $isNeedShow")
        if (isNeedShow) {
            ThreadUtils.getMainHandler().postDelayed({
                showUpgradeDialog(data)
            }, delayMs)
        }
    }

    private fun readLastShowInfo(): com.galdatec.pet.platform.model.LastShowUpgradeInfo? {
        val lastShowDataJson =
            DataBusManager.getAppConfigDataBus().getLastShowAppUpgradeInfo()
        return try {
            gson.fromJson<com.galdatec.pet.platform.model.LastShowUpgradeInfo?>(
                lastShowDataJson,
                com.galdatec.pet.platform.model.LastShowUpgradeInfo::class.java
            )
        } catch (e: JsonSyntaxException) {
            // A broken stored value is treated as no record, so isReminderDue returns true.
            LogHelper.logErrorOther(TAG, "e = $e")
            null
        }
    }

    private fun readLocalInfo(): com.galdatec.pet.platform.model.LocalAppUpgradeInfo? {
        val json =
            DataBusManager.getAppConfigDataBus().getLocalAppUpgradeInfo()
        return gson.fromJson<com.galdatec.pet.platform.model.LocalAppUpgradeInfo?>(
            json,
            com.galdatec.pet.platform.model.LocalAppUpgradeInfo::class.java
        )
    }

    private fun isEligibleActivity(activity: Activity): Boolean {
        val launcherActivity = ActivityUtils.getLauncherActivity(Utils.getApp().packageName)
        val activityName = activity.componentName.className
        // Keeps the dialog off the launcher activity and off AnnouncementActivity.
        return activityName != launcherActivity && activity !is AnnouncementActivity
    }

    private fun showUpgradeDialog(response: AppUpgradeResponse) {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity == null ||
            !isEligibleActivity(topActivity) ||
            topActivity !is AppCompatActivity
        ) {
            return
        }

        val dialog = AppUpgradeDialog.newInstanceWithOwner(
            topActivity.supportFragmentManager,
            topActivity
        )
        // Force upgrades get their own HomeDialogLevelEnum priority; all other levels share
        // APP_UPGRADE.
        dialog.setPriority(
            if (response.upgradeLevel == AppUpgradeLevel.UPGRADE_LEVEL_FORCE.level) {
                HomeDialogLevelEnum.APP_UPGRADE_FORCE.ordinal
            } else {
                HomeDialogLevelEnum.APP_UPGRADE.ordinal
            }
        )
        dialog.setUpgradeInfo(response)

        // Saved with the current time whenever the activity checks pass; this timestamp drives the
        // next reminder decision.
        saveShowRecord(response, System.currentTimeMillis())
    }

    private fun saveShowRecord(
        body: AppUpgradeResponse,
        timestamp: Long,
    ) {
        // WITHOUT-level shows update the local record with the flag set to true, which switches
        // the next wait to 7 days. Other levels record latestVersion and time for the NORMAL and
        // MINOR checks.
        if (body.upgradeLevel == AppUpgradeLevel.UPGRADE_LEVEL_WITHOUT.level) {
            val upgradeInfo = com.galdatec.pet.platform.model.LocalAppUpgradeInfo(
                true,
                timestamp,
                currentVersionName
            )
            DataBusManager.getAppConfigDataBus().setLocalAppUpgradeInfo(
                gson.toJson(upgradeInfo)
            )
        } else {
            val upgradeInfo = com.galdatec.pet.platform.model.LastShowUpgradeInfo(
                newAppVersion = body.latestVersion,
                isShowed = true,
                lastShowTime = timestamp
            )
            DataBusManager.getAppConfigDataBus().setLastShowAppUpgradeInfo(
                gson.toJson(upgradeInfo)
            )
        }
    }

    private fun initJson() {
        val localAppUpgradeInfo = readLocalInfo()
        // E.g. a record stored under version 1.2 while the app now runs 1.3 is replaced by a fresh
        // one with the flag set to false. The current time is stored, which starts the 30-day
        // wait.
        if (localAppUpgradeInfo == null || localAppUpgradeInfo.appVersion != currentVersionName) {
            val localAppUpgradeInfo = com.galdatec.pet.platform.model.LocalAppUpgradeInfo(
                false,
                System.currentTimeMillis(),
                currentVersionName
            )
            DataBusManager.getAppConfigDataBus().setLocalAppUpgradeInfo(
                gson.toJson(localAppUpgradeInfo)
            )
        }
    }
}
