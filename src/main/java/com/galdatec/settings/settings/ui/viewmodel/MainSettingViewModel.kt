/*
 * Holds the settings home page's account data, read synchronously from the account data bus,
 * together with the state its header shows.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.melranix.common.framework.mvvm.BaseViewModel

class MainSettingViewModel(application: Application) : BaseViewModel(application) {

    /** The signed-in account as last loaded; null while no one is signed in. */
    val accountInfo = MutableLiveData<AccountInfo?>()

    /** What the header shows. */
    val uiState = MutableLiveData<UiState>()

    fun loadAccountInfo() {
        // Assigns value rather than posting it, so this must be called on the main thread.
        accountInfo.value = DataBusManager.getAccountInfoDataBus().getAccountInfo()
    }

    data class UiState(val avatarUrl: String?, val nickname: String?)
}
