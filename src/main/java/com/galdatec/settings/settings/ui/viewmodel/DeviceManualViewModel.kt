/*
 * Exposes the device manual list held by the shared app config manager, so observers see that same
 * LiveData instance and every value it posts.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.model.DeviceManualConfigV2
import com.melranix.common.framework.mvvm.BaseViewModel
import app.deviceconfig.AppConfigManager

class DeviceManualViewModel(application: Application) : BaseViewModel(application) {
  val manualConfigList: MutableLiveData<List<DeviceManualConfigV2>> = AppConfigManager.deviceManualV2LiveData
}
