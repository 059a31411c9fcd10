/*
 * Holds main screen state: a lazily built tab list, a click timer for double-click checks, and
 * DataBusManager subscriptions that observeDataBus starts, each passed to addDisposable.
 */
package com.galdatec.pet.ui.activity

import android.app.Application
import com.galdatec.pet.databus.DataBusManager
import com.melranix.common.framework.mvvm.BaseViewModel
import app.main.MainTab
import app.tracking.SensorsTracker

class MainViewModel(application: Application) : BaseViewModel(application) {

    val TAG = "MainViewModel"
    private var lastClickTime: Long = 0L

    /**
     * Built once on first access, in the order HOME, PET, DEVICE, SETTINGS.
     */
    val tabs: List<MainTab> by lazy { buildTabs() }

    /**
     * Returns true when called within 500 ms of the last accepted click. lastClickTime moves only
     * on a false result, so clicks at 1000, 1300 and 1600 ms give false, true, false. Because
     * lastClickTime starts at 0, the first call returns false.
     */
    fun isDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - lastClickTime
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
        }, {}).apply { addDisposable() }

        // Each emission of the forced user unit info logs SensorsTracker in with the personalised
        // user id.
        DataBusManager.getAccountInfoDataBus().getUserUnitInfoForce().subscribe({ rsp ->
            SensorsTracker.login(DataBusManager.getAccountInfoDataBus().getPersonalisedUserId())
        }, {}).apply { addDisposable() }

        DataBusManager.getAppConfigDataBus().getSupportedModelList().subscribe({ response ->
        }, {}).apply { addDisposable() }

        DataBusManager.getAppConfigDataBus().getLegalProtocol().subscribe({ rsp ->
        }, {}).apply { addDisposable() }

        observeUserInfo()
    }

    fun observeUserInfo() {
        DataBusManager.getAccountInfoDataBus().getUserInfo().subscribe({ userInfo ->
        }, {}).apply { addDisposable() }
    }

}
