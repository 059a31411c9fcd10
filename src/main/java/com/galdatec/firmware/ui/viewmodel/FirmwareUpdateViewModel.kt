/*
 * Holds firmware update screen state for binding: a LiveData UpdateStateEnum that starts at
 * UPDATING and an ObservableInt progress that starts at 0.
 */
package com.galdatec.firmware.ui.viewmodel

import android.app.Application
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.galdatec.firmware.model.UpdateStateEnum
import com.melranix.common.framework.mvvm.BaseViewModel

class FirmwareUpdateViewModel(application: Application) : BaseViewModel(application) {
    var state = MutableLiveData(UpdateStateEnum.UPDATING)
    var progress = ObservableInt(0)
}
