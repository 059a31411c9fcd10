/*
 * Abstract base that combines FirmwareFragment with StepListener and holds shared update state.
 * That state covers device image and type, a live update state starting at UPDATING, observable
 * progress starting at 0, and a device id. Subclasses must supply bindActivity.
 */
package com.galdatec.firmware.ui.fragment

import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.galdatec.firmware.model.UpdateStateEnum
import com.galdatec.firmware.process.base.StepListener
import com.melranix.common.framework.mvvm.BaseViewModel

abstract class UpdateViewModelBase(
    override var listener: StepListener?,
    override var viewModel: BaseViewModel?,
    val updateDeviceImage: String = "",
    val deviceType: Int = 0,
    var updateState: MutableLiveData<UpdateStateEnum> = MutableLiveData(UpdateStateEnum.UPDATING),
    var progress: ObservableInt = ObservableInt(0),
    var deviceId: String = ""
) : FirmwareFragment(listener, viewModel), StepListener {

    abstract fun bindActivity(activity: FragmentActivity?)
}
