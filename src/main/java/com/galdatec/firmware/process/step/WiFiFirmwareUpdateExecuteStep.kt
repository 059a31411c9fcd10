/*
 * Drives a Wi-Fi firmware update for one device as a chain of cloud-triggered plugin updates, each
 * confirmed by polling the cloud for its status. onResume calls startUpgrade, which builds a
 * priority-ordered queue, starts a ProgressAnimator sized to the summed plugin timeouts and sends
 * the first update command through startPluginAt. A successful send arms a five-second poll; each
 * poll result either advances pluginIndex back into startPluginAt, fails the run or waits for the
 * next tick. Running past the queue's end calls finishUpgrade, and every failure path goes through
 * failUpgrade; both stop the poll and the progress timer. bindActivity then picks the exit screen
 * from the launch source.
 */
package com.galdatec.firmware.process.step

import android.animation.ValueAnimator
import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.firmware.UpdateFirmwareParam
import app.firmware.UpdateFromEnum
import com.blankj.utilcode.util.GsonUtils
import com.galdatec.firmware.R
import com.galdatec.firmware.model.DeviceCidPlugin
import com.galdatec.firmware.model.DevicesStatusRequest
import com.galdatec.firmware.model.FirmwareUpdateError
import com.galdatec.firmware.model.UpdateRequest
import com.galdatec.firmware.model.UpdateStateEnum
import com.galdatec.firmware.process.base.StepListener
import com.galdatec.firmware.ui.fragment.FirmwareUpdateFragment
import com.galdatec.firmware.ui.fragment.UpdateViewModelBase
import com.galdatec.pet.common.comp.manager.ErrorUploadManager
import com.galdatec.pet.common.comp.model.ErrorEventData
import com.galdatec.pet.common.comp.model.ErrorEventType
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.DeviceFirmwareUpdateInfo
import com.galdatec.pet.databus.model.FirmwarePlugin
import com.galdatec.pet.databus.model.FirmwareUpdateConfig
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.progress.ProgressAnimator
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable
import firmware.upgrade.UpgradeFailCode
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import app.network.UpdateStepHost
import io.reactivex.rxjava3.schedulers.Schedulers
import app.route3.CompProviders
import app.logging.LogHelper

class WiFiFirmwareUpdateExecuteStep(
    fragmentNavController: NavController?,
    config: UpdateFirmwareParam,
    stepListener: StepListener?,
    fragmentViewModel: BaseViewModel? = null,
    currentFirmwareUpdateConfig: FirmwareUpdateConfig,
    deviceInfo: Device,
    deviceFirmware: DeviceFirmwareUpdateInfo,
    val forceUpdate: Boolean,
) : UpdateViewModelBase(stepListener, fragmentViewModel, deviceFirmware.defaultImg), UpdateStepHost {
    private var navController: NavController? = fragmentNavController
    var launchSource: UpdateFirmwareParam = config
    override var listener: StepListener? = stepListener
    override var viewModel: BaseViewModel? = fragmentViewModel
    override var firmwareConfig: FirmwareUpdateConfig = currentFirmwareUpdateConfig
    override var device: Device = deviceInfo
    override var deviceFirmware: DeviceFirmwareUpdateInfo = deviceFirmware
    /**
     * Holds MCU_TIMEOUT_MS only until startUpgrade replaces it with the sum from
     * computeTotalTimeoutMs, which also becomes the ProgressAnimator's total.
     */
    private var totalTimeoutMs: Long = MCU_TIMEOUT_MS
    /**
     * Set by startPluginAt and read by checkFirmwareStatus and startTimeoutWatch, so the poll
     * always queries and times the plugin whose command was sent last.
     */
    private var currentPlugin: FirmwarePlugin? = null
    private val pluginQueue = ArrayList<FirmwarePlugin>()
    /**
     * Advanced in three places: a FIRMWARE_LATEST send error, an updateStatus of 0 and matching
     * firmware versions. Each advance re-enters startPluginAt.
     */
    private var pluginIndex = 0
    /**
     * Holds at most one live poll, because startTimeoutWatch disposes the old one before it
     * subscribes again.
     */
    private var timeoutDisposable: Disposable? = null
    /**
     * Created lazily the first time startUpgrade runs. Its lastValue becomes the starting point of
     * the final animation.
     */
    private var progressTimer: ProgressAnimator? = null

    /**
     * Error handler for the poll interval. It only prints the trace, so an interval error ends
     * polling without posting FAIL.
     */
    internal object PrintStackTraceHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    internal class FirmwarePriorityComparator : Comparator<FirmwarePlugin> {
        /**
         * Sorts by ascending priority value, so the plugin with the lowest number is sent first.
         */
        override fun compare(a: FirmwarePlugin, b: FirmwarePlugin): Int = compareValues(a.priority, b.priority)
    }


    // Runs the bar up to 100 and reports success once it reaches 99
    private fun startProgressAnimation() {

        // Picks up where the timed progress stopped. Without a timer it starts at 95, so the run
        // from 95 to 100 crosses 99 inside the 3000 ms animation.
        val startProgress = progressTimer?.lastValue ?: DEFAULT_START_PROGRESS

        val valueAnimator = ValueAnimator.ofInt(startProgress, PROGRESS_COMPLETE)

        val animationDuration = ANIMATION_DURATION_MS

        valueAnimator.duration = animationDuration


        valueAnimator.addUpdateListener { animation ->

            val currentProgress = animation.animatedValue as Int

            if (currentProgress >= PROGRESS_NEARLY_DONE) {

                // Posts from the animator callback. The cancel that follows stops later frames, so
                // SUCCESS is posted once, while the current frame's value is still written to
                // progress.
                updateState.postValue(UpdateStateEnum.SUCCESS)

                valueAnimator.cancel()

            }

            progress.set(currentProgress)

        }

        valueAnimator.start()

    }


    private fun failUpgrade(errorMessage: String) {

        LogHelper.logVerboseNoTag("固件升级失败：$errorMessage")

        // Stops the status poll so no late poll result can advance the queue after FAIL.
        timeoutDisposable?.dispose()

        progressTimer?.cancel()

        updateState.postValue(UpdateStateEnum.FAIL)

        // Region is sent as an empty string, and the model falls back to an empty string when the
        // device has none.
        reportErrorEvent(
            device.configModel ?: "", "", device.deviceId, forceUpdate, errorMessage
        )

    }


    /**
     * Runs once the queue is exhausted. It stops polling and timed progress, hands completion to
     * the final animation and marks the device's update as done on the device-info data bus.
     */
    private fun finishUpgrade() {

        timeoutDisposable?.dispose()

        progressTimer?.cancel()

        startProgressAnimation()

        DataBusManager.getDeviceInfoDataBus().updateDeviceFirmwareUpdateDone(
            deviceFirmware.deviceId
        )

    }


    private fun navigateToMain(isRegister: Boolean, activity: Activity?) {

        activity?.let {

            // Nothing happens when either activity or the main provider is null.
            CompProviders.getMainProvider()?.gotoWebPage(
                it, device.deviceId, isRegister
            )

        }

    }


    private fun startUpgrade() {

        updateState.postValue(UpdateStateEnum.UPDATING)

        // Must run before the ProgressAnimator is built, because the timer is created with this
        // total.
        totalTimeoutMs = computeTotalTimeoutMs()

        if (progressTimer == null) {

            progressTimer = ProgressAnimator(totalTimeoutMs, object : ProgressAnimator.ProgressCallback {
                override fun onProgress(progressValue: Int) {
                    progress.set(progressValue)
                }
            })

        }

        pluginIndex = 0

        deviceFirmware.firmUpdateInfos?.let { infos ->

            val sorted = infos.sortedWith(FirmwarePriorityComparator())

            for (plugin in sorted) {

                // Plugins with upgradeLevel 0 are skipped here and also in computeTotalTimeoutMs,
                // so the queue and the total time budget cover the same plugins.
                if (plugin.upgradeLevel != 0) {

                    pluginQueue.add(plugin)

                }

            }

        }

        // The first command is sent before the progress timer starts. An empty queue goes straight
        // to finishUpgrade.
        startPluginAt(pluginIndex)

        progressTimer?.start()

    }


    private fun startPluginAt(index: Int) {

        val updateInfo = deviceFirmware

        if (index < pluginQueue.size) {

            val plugin = pluginQueue[index]

            currentPlugin = plugin

            plugin?.let {

                LogHelper.logVerboseNoTag("固件升级开始：${it.pluginName} index $index")

                val request = UpdateRequest(
                    deviceId = updateInfo.deviceId,
                    configModel = device.configModel,
                    deviceRegion = updateInfo.deviceRegion ?: "",
                    pluginName = it.pluginName
                )

                // A successful send only arms the poll. The plugin counts as done only when a
                // later status check advances pluginIndex.
                firmwareRepository.startFirmwareUpdate(request).subscribe(Action {

                    LogHelper.logVerboseNoTag("固件升级命令发送成功：${it.pluginName} index $index")

                    startTimeoutWatch()

                }, Consumer<Throwable> { throwable ->

                    val error = CloudError.fromThrowable(throwable)

                    // Already on the latest firmware: move on to the next plugin
                    if (error.code == CloudErrorCode.FIRMWARE_LATEST) {

                        // Recursion moves straight on to the next queued plugin without polling.
                        // Once the index passes the last plugin, the call ends in finishUpgrade.
                        pluginIndex += 1

                        startPluginAt(pluginIndex)

                    } else {

                        failUpgrade("send update fail ${error.code} ${error.message}")

                    }

                }).addDisposableExt()

            }

        } else {

            finishUpgrade()

        }

    }


    private fun reportErrorEvent(
        model: String,
        region: String,
        deviceId: String,
        isForceUpdate: Boolean,
        errorMessage: String,
    ) {

        // The event type is always the force-update type's. Only subType switches to the
        // optional-update one when isForceUpdate is false.
        val errorType = ErrorEventType.FIRMWARE_FORCE_UPDATE_ERROR

        val subType = if (isForceUpdate) {

            errorType.subType

        } else {

            ErrorEventType.FIRMWARE_OPTIONAL_UPDATE_ERROR.subType

        }

        val eventInfo = FirmwareUpdateError(model, region, deviceId, errorMessage)

        // The error details travel as JSON of FirmwareUpdateError in msg. level and stack are left
        // null.
        val eventData = ErrorEventData(
            eventTimestamp = System.currentTimeMillis(),
            type = errorType.type,
            subType = subType,
            msg = GsonUtils.toJson(eventInfo),
            level = null,
            stack = null
        )

        ErrorUploadManager.enqueueEvent(eventData)

    }


    override fun onResume() {

        super.onResume()

        // Publishes this controller through a static weak reference. finish clears it again.
        FirmwareUpdateFragment.sharedControllerRef = WeakReference(this)

        addPage(navController, R.id.firmwareUpdateFragment)

        startUpgrade()

        deviceId = device.deviceId

    }


    override fun finish() {

        super.finish()

        FirmwareUpdateFragment.sharedControllerRef = null

        navController = null

    }


    override fun bindFragment(fragment: Fragment) {
    }


    override fun bindActivity(activity: FragmentActivity?) {

        // NET_CONFIG and DEVICE_LIST open the device web page with isRegister false, and
        // NET_CONFIG_REGISTER opens it with true. Every source, including any other, then finishes
        // the activity.
        when (launchSource.updateFromEnum) {

            UpdateFromEnum.FROM_NET_CONFIG -> {

                navigateToMain(false, activity)

                activity?.finish()

            }

            UpdateFromEnum.FROM_NET_CONFIG_REGISTER -> {

                navigateToMain(true, activity)

                activity?.finish()

            }

            UpdateFromEnum.FROM_DEVICE_LIST -> {

                navigateToMain(false, activity)

                activity?.finish()

            }

            else -> {

                activity?.finish()

            }

        }

    }


    private fun checkFirmwareStatus() {

        val updateInfo = deviceFirmware

        val deviceList = ArrayList<DeviceCidPlugin>()

        // Without a current plugin the request names an empty plugin.
        val pluginName = currentPlugin?.pluginName ?: ""

        deviceList.add(DeviceCidPlugin(updateInfo.deviceId, pluginName))

        LogHelper.logVerboseNoTag("固件升级状态查询：${currentPlugin?.pluginName}")

        val request = DevicesStatusRequest(deviceList)

        val subscription = firmwareRepository.fetchFirmwareStatus(request).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {

                response ->

                response.statusList?.let { statuses ->

                    for (status in statuses) {

                        LogHelper.logVerboseNoTag("固件升级状态查询结果：code ${status.code} status ${status.updateStatus}")

                        // With code 0, updateStatus 0 means the plugin finished and a known fail
                        // code aborts the run. Any other status leaves the next tick to poll
                        // again.
                        if (status.code == 0) {

                            if (status.updateStatus == 0) {

                                pluginIndex += 1

                                startPluginAt(pluginIndex)

                            } else if (UpgradeFailCode.containsFailCode(status.updateStatus)) {

                                failUpgrade("update fail deviceStatus ${status.updateStatus}")

                            }

                        } else {

                            // Device already reports the latest version: treat the plugin as done
                            if (!TextUtils.isEmpty(status.latestFirmVersion) && status.latestFirmVersion.contentEquals(status.currentFirmVersion)) {

                                pluginIndex += 1

                                startPluginAt(pluginIndex)

                            }

                        }

                    }

                }

            }, {

                throwable ->

                throwable.printStackTrace()

                // Only an unknown-host error fails the run. Any other error is printed, and the
                // next tick polls again.
                if (throwable is UnknownHostException) {

                    failUpgrade("update fail network err")

                }

            }
        )

        subscription.addDisposableExt()

    }


    // Polls the update status until the plugin's timeout has passed
    private fun startTimeoutWatch() {

        // The limit is taken from the plugin captured here. The poll restarts for each plugin, so
        // tick counting also starts again at 0.
        val plugin = currentPlugin ?: return

        timeoutDisposable?.dispose()

        timeoutDisposable = Observable.interval(POLL_INTERVAL_MS, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Long> { tick ->
                    if (tick * POLL_INTERVAL_MS > getPluginTimeoutMs(plugin)) {

                        failUpgrade("update fail  timeout ${currentPlugin?.pluginName}")

                    } else {

                        checkFirmwareStatus()

                    }
                },
                Consumer<Throwable>(PrintStackTraceHandler)
            ).also { it.addDisposableExt() }

    }


    // MCU plugins get a longer minimum timeout
    private fun getPluginTimeoutMs(plugin: FirmwarePlugin): Long {

        // Any plugin whose name contains "mcu" gets the 180000 ms base. A null name gets the
        // 120000 ms default.
        val baseTimeout = if (plugin.pluginName?.contains(MCU_PLUGIN_MARKER) == true) {

            MCU_TIMEOUT_MS

        } else {

            DEFAULT_TIMEOUT_MS

        }

        // Converts seconds to milliseconds, so 300 s becomes 300000, which beats either base.
        val extra = plugin.upgradeTimeoutInSec * 1000L

        // Whichever is larger, the plugin's own timeout or the base, is the limit for this plugin.
        return if (extra > baseTimeout) extra else baseTimeout

    }


    /**
     * Adds up the per-plugin limits of every plugin with a non-zero upgradeLevel. An "mcu" plugin
     * (180000) plus a plugin with 300 s (300000) gives 480000. With nothing counted, the result is
     * 120000 rather than 0.
     */
    private fun computeTotalTimeoutMs(): Long {

        var total: Long = 0

        deviceFirmware.firmUpdateInfos?.let { infos ->

            for (plugin in infos) {

                if (plugin.upgradeLevel != 0) {

                    total += getPluginTimeoutMs(plugin)

                }

            }

        }

        return if (total == 0L) DEFAULT_TIMEOUT_MS else total

    }


    companion object {

        const val DEFAULT_TIMEOUT_MS: Long = 120000L

        const val MCU_TIMEOUT_MS: Long = 180000L

        const val POLL_INTERVAL_MS: Long = 5000L

        const val DEFAULT_START_PROGRESS: Int = 95

        const val PROGRESS_COMPLETE: Int = 100

        const val PROGRESS_NEARLY_DONE: Int = 99

        const val ANIMATION_DURATION_MS: Long = 3000L

        const val MCU_PLUGIN_MARKER = "mcu"

    }

}
