/*
 * Abstract base for a firmware version screen. It hands a StepListener and BaseViewModel to
 * FirmwareFragment, implements StepListener, and holds the latest and current version strings plus
 * release notes. Subclasses supply isUpdateNeeded, initView and bindView.
 */
package com.galdatec.firmware.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.galdatec.firmware.process.base.StepListener
import com.galdatec.pet.databus.model.UpdateErrorType
import com.melranix.common.framework.mvvm.BaseViewModel

/**
 * Defaulted parameters come before required ones, so callers that skip them must pass lastVersion,
 * currentVersion and releaseNoteList by name.
 */
abstract class UpdateVersionFragment(
    _listener: StepListener?,
    _viewModel: BaseViewModel?,
    var updateErrorTypes: MutableLiveData<MutableList<UpdateErrorType>> = MutableLiveData(
        mutableListOf()
    ),
    var deviceId: String = "",
    open val lastVersion: String,
    open val currentVersion: String,
    open val releaseNoteList: MutableList<String>
) : FirmwareFragment(_listener, _viewModel), StepListener {
    override var listener: StepListener? = _listener
    override var viewModel: BaseViewModel? = _viewModel

    abstract fun isUpdateNeeded():Boolean

    abstract fun initView()

    abstract fun bindView(fragment: Fragment, viewModel: BaseViewModel?)
}
