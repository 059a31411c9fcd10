/*
 * Holds no state beyond a log tag; the activity binds it as BR.viewModel.
 */
package com.galdatec.pet.device.ui.device.setting.wifisetting

import android.app.Application

import com.melranix.common.framework.mvvm.BaseViewModel

class WifiSettingViewModel(application: Application) : BaseViewModel(application) {
    val TAG = "WifiSettingViewModel"
}
