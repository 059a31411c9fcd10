/*
 * Builds PetPop01Dialog instances from shared string resources. The offline and recording dialogs
 * only show text. The delete dialog's positive listener finds the current device through
 * DeviceManager, removes it through the device data bus and reports back through the caller's
 * callbacks.
 */
package com.galdatec.pet.device.utils

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.BatchDeleteDeviceRequest
import com.galdatec.pet.databus.model.DeviceOperate
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.widget.dialog.PetPop01Dialog
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** The device screens' shared dialogs. */
object DialogUtil {

    /** Tells that the device is busy with a recording and can't take the request now. */
    fun showRecordingAlertDialog(fragmentManager: FragmentManager, owner: LifecycleOwner) {
        PetPop01Dialog.FACTORY.create(fragmentManager, owner).setTexts(
            ResourceUtils.getString(R.string.device_recording_alert_00),
            null,
            ResourceUtils.getString(R.string.device_recording_alert_01)
        ).showDialog()
    }

    /** Tells that the device is offline, so the setting can't be changed. */
    fun showOfflineDialog(fragmentManager: FragmentManager, owner: LifecycleOwner) {
        // As in the recording notice, only the first and third texts are set.
        PetPop01Dialog.FACTORY.create(fragmentManager, owner).setTexts(
            ResourceUtils.getString(R.string.device_home_offline_00),
            null,
            ResourceUtils.getString(R.string.device_home_offline_02)
        ).showDialog()
    }

    /**
     * Asks before the current device is removed from the account; on yes, onStart runs and the
     * removal's outcome goes to onResult.
     */
    fun showDeleteDeviceDialog(
        fragmentManager: FragmentManager,
        owner: LifecycleOwner,
        onStart: () -> Unit,
        onResult: (Boolean, Throwable?) -> Unit
    ) {
        PetPop01Dialog.FACTORY.create(fragmentManager, owner).setTexts(
            ResourceUtils.getString(R.string.device_settings_deleteDeviceAlert_00),
            ResourceUtils.getString(R.string.device_settings_deleteDeviceAlert_01),
            ResourceUtils.getString(R.string.device_settings_deleteDeviceAlert_02)
        ).setPositiveListener {
            // With no current device the listener returns before onStart, so neither callback
            // runs.
            val deviceId = DeviceManager.getCurrentDevice()?.deviceId ?: return@setPositiveListener
            onStart()
            // The batch request holds one DeviceOperate for this device. Results are moved to the
            // main thread, so onResult can touch views. An error reaches onResult as false
            // together with the throwable.
            DataBusManager.getDeviceInfoDataBus()
                .batchDeleteDevice(BatchDeleteDeviceRequest(listOf(DeviceOperate(0, deviceId, null, null))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResult(true, null) }, { onResult(false, it) })
        }.showDialog()
    }
}
