package com.galdatec.pet.ui.activity

import android.app.Application
import com.galdatec.pet.databus.DataBusManager
import com.melranix.common.framework.mvvm.BaseViewModel
import tab.MainTab
import app.tracking.SensorsTracker

class MainViewModel(application: Application) : BaseViewModel(application) {

    val TAG = "MainViewModel"
    private var lastClickTime: Long = 0L

    val tabs: List<MainTab> by lazy { buildTabs() }

    fun isDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - lastClickTime
        // Taps 500 ms or less apart count as a double click, and the timestamp is kept, so the
        // window runs from the last accepted tap. Taps at 0, 400 and 900 ms give false, true and
        // false.
        return if (diff <= 500) {
            true
        } else {
            lastClickTime = now
            false
        }
    }

    private fun buildTabs(): List<MainTab> {
        val list = mutableListOf(MainTab.HOME, MainTab.PET, MainTab.DEVICE)
        list.add(MainTab.SETTINGS)
        return list
    }

    fun observeDataBus() {
        DataBusManager.getAppConfigDataBus().getAppConfig().subscribe({ appConfig ->
        }, {}).apply { disposeOnCleared() }

        // Tracking login runs only after the user unit info has been fetched.
        DataBusManager.getAccountInfoDataBus().getUserUnitInfoForce().subscribe({ rsp ->
            SensorsTracker.login3(DataBusManager.getAccountInfoDataBus().getPersonalisedUserId())
        }, {}).apply { disposeOnCleared() }

        DataBusManager.getAppConfigDataBus().getSupportedModelList().subscribe({ response ->
        }, {}).apply { disposeOnCleared() }

        DataBusManager.getAppConfigDataBus().getLegalProtocol().subscribe({ rsp ->
        }, {}).apply { disposeOnCleared() }

        // User info is subscribed here too, so it is observed together with the other data buses.
        observeUserInfo()
    }

    fun observeUserInfo() {
        DataBusManager.getAccountInfoDataBus().getUserInfo().subscribe({ userInfo ->
        }, {}).apply { disposeOnCleared() }
    }

}
