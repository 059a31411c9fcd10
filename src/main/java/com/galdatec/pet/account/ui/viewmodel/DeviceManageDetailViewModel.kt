/*
 * Fills the detail page's fields from one LoginDeviceInfo and removes that device's sign-in
 * through the account API, announcing success on closeEvent.
 */
package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import account.AccountRepository2
import api.ApiFactory
import com.galdatec.pet.account.model.LoginDeviceInfo
import com.galdatec.pet.account.model.RemoveLoginDeviceRequest
import com.melranix.common.framework.mvvm.BaseViewModel
import java.text.DateFormat
import java.util.Date

/**
 * One signed-in device: model is its last sign-in time, osField its brand, timeField its system;
 * boolean is set for this very device, which can't be signed out from here.
 */
class DeviceManageDetailViewModel(application: Application) : BaseViewModel(application) {

    private val accountApi = ApiFactory.create(AccountRepository2::class.java)

    val model = ObservableField("")
    val boolean = ObservableBoolean(false)
    val osField = ObservableField("")
    val timeField = ObservableField("")
    val closeEvent = MutableLiveData<Boolean>()

    fun setDeviceInfo(info: LoginDeviceInfo?) {
        // A null info leaves every field as it was (empty at first).
        info ?: return
        // Seconds become milliseconds for Date, then the device locale's default date-time style
        // formats them.
        model.set(DateFormat.getDateTimeInstance().format(Date(info.lastLoginTimestampInSec * 1000)))
        boolean.set(info.isCurrentDevice)
        osField.set(info.phoneBrand)
        timeField.set(info.os)
    }

    fun deleteDevice(terminalId: String) {
        showLoading()
        // closeEvent becomes true only after the cloud accepts the removal; a failure goes to
        // postError and closeEvent is not set.
        accountApi.removeLoginDevice(RemoveLoginDeviceRequest(terminalId))
            .doFinally { dismissLoading() }
            .subscribe({ closeEvent.value = true }, { postError(it) })
            .addDisposable()
    }
}
