/*
 * Sends the chosen region's code to the account info data bus and publishes the region on success.
 */
package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.account.model.CountryInfo
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.melranix.common.framework.mvvm.BaseViewModel

/**
 * Saves a region chosen from the settings on the account; countryData tells the screen once the
 * cloud has taken it.
 */
class CountrySelectViewModel(application: Application) : BaseViewModel(application) {

    val countryData = MutableLiveData<CountryInfo?>()

    fun updateCountry(countryInfo: CountryInfo) {
        showLoading()
        // Only the country code is sent. The loading indicator closes on success or failure, and a
        // failure goes to postError with countryData left unchanged.
        DataBusManager.getAccountInfoDataBus().editUserInfo(EditAccountInfoRequest(countryCode = countryInfo.countryCode))
            .doFinally { dismissLoading() }
            .subscribe({ countryData.value = countryInfo }, { postError(it) })
            .addDisposable()
    }
}
