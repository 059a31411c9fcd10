/*
 * Holds the status and describe strings that ZeroResultActivity copies from its extras and
 * observes to choose between the success and failure layouts.
 */
package com.galdatec.pet.device.ui.device.feeder.setup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melranix.common.framework.mvvm.BaseViewModel

class ZeroResultViewModel(application: Application) : BaseViewModel(application) {

    val TAG = "ZeroResultViewModel"

    val statusLiveData = MutableLiveData<String>()
    val describeLiveData = MutableLiveData<String>()
}
