/*
 * Abstract base for a firmware-update status screen. It hands a StepListener and BaseViewModel to
 * FirmwareFragment, implements StepListener itself, and holds the update source, device image,
 * index, device id and a LiveData list of UpdateErrorType values. Subclasses supply initView and
 * bindView.
 */
package com.galdatec.firmware.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.firmware.UpdateFromEnum
import com.galdatec.firmware.process.base.StepListener
import com.galdatec.pet.databus.model.UpdateErrorType
import com.melranix.common.framework.mvvm.BaseViewModel

abstract class UpdateStatusFragment(
    _listener: StepListener?,
    _viewModel: BaseViewModel?,
    val updateFromEnum: UpdateFromEnum,
    val updateDeviceImage: String = "",
    val updateIndex: Int = 0,
    var deviceId: String = "",
    val updateErrorTypes: MutableLiveData<MutableList<UpdateErrorType>> =
        MutableLiveData(mutableListOf())
) : FirmwareFragment(_listener, _viewModel), StepListener {

    /**
     * Both overrides start from the same constructor arguments that are also passed to
     * FirmwareFragment.
     */
    override var listener: StepListener? = _listener
    override var viewModel: BaseViewModel? = _viewModel

    abstract fun initView()

    abstract fun bindView(fragment: Fragment, viewModel: BaseViewModel?)
}
