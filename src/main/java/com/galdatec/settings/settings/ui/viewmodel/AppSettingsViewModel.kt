/*
 * Backs an account settings screen. refresh copies the time zone, country code and language from
 * the account info into a state flow. signOut runs the logout stream with a loading indicator,
 * then goes home.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import android.content.Context
import com.galdatec.pet.databus.DataBusManager
import com.melranix.common.framework.mvvm.BaseViewModel
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.route3.CompProviders
import app.tracking.SensorsTracker

class AppSettingsViewModel(application: Application) : BaseViewModel(application) {
  val uiState = MutableStateFlow(UiState())

  data class UiState(
    val timeZone: String? = null,
    val country: String? = null,
    val language: String? = null
  )

  fun signOut(context: Context) {
    DataBusManager.getAccountInfoDataBus()
      .logout()
      .doOnSubscribe {
        showLoading()
      }
      .doFinally {
        dismissLoading()
      }
      .subscribe({
        CompProviders.getAccountProvider()?.gotoHome(context, true)
        SensorsTracker.logout()
      },
      {
        postError(it)
      }).also { disposables.add(it) }
  }

  fun getCountryName(countryCode: String): String {
    // An empty language with the code gives the country name in the default locale, so "DE" gives
    // "Germany" under English.
    return Locale("", countryCode).displayCountry
  }

  fun refresh() {
    // If the account info is null, all three fields become null.
    val accountInfo = DataBusManager.getAccountInfoDataBus().getAccountInfo()
    uiState.update { currentState ->
      currentState.copy(
        timeZone = accountInfo?.timeZone,
        country = accountInfo?.countryCode,
        language = accountInfo?.acceptLanguage
      )
    }
  }
}
