/*
 * Loads the user's login devices from the account API and orders them newest login first. The
 * entry whose terminalId matches the given id is flagged as the current device and moved to the
 * front before the list is published through deviceList. Loading is dismissed on both success and
 * failure, and failures go to postError.
 */
package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import account.AccountRepository2
import com.galdatec.pet.account.model.LoginDeviceInfo
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory

class LoginManageViewModel(application: Application) : BaseViewModel(application) {

    private val accountApi = ApiFactory.create(AccountRepository2::class.java)
    val deviceList = MutableLiveData<List<LoginDeviceInfo>>()

    fun getData(currentTerminalId: String) {
        showLoading()
        val getUserLoginDeviceInfoPromise = accountApi.getUserLoginDeviceInfo()
        val subscribe = getUserLoginDeviceInfoPromise.subscribe({
            // Most recently logged-in devices first
            val sortedList = it.loginDeviceList
                .sortedWith(compareByDescending { device -> device.lastLoginTimestampInSec })
            val sortedMutableList = mutableListOf<LoginDeviceInfo>().apply {
                addAll(sortedList)
            }

            val currentTerminal = currentTerminalId
            var currentDevice: LoginDeviceInfo? = null

            // Every device with a matching terminalId is flagged as current, but currentDevice
            // keeps only the last match in sorted order, so only that one is moved to the front.
            sortedMutableList.forEach { device ->
                if (device.terminalId == currentTerminal) {
                    device.isCurrentDevice = true
                    currentDevice = device
                } else {
                    device.isCurrentDevice = false
                }
            }
            // Keep this device at the top of the list
            currentDevice?.let {
                sortedMutableList.remove(it)
                sortedMutableList.add(0, it)
            }

            deviceList.value = sortedMutableList
            dismissLoading()
        }, {
            dismissLoading()
            postError(it)
        })
        subscribe.addDisposable()
    }
}
