/*
 * Asks the Play in-app update service whether a newer build is published and exposes the answer as
 * an observable flag for the UI, which starts as false.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.melranix.common.framework.mvvm.BaseViewModel

class AboutViewModel(application: Application) : BaseViewModel(application) {
  val tag = "AboutViewModel"
  val updateAvailable = MutableLiveData(false)

  fun checkForUpdate(context: Context) {
    val appUpdateManager = AppUpdateManagerFactory.create(context)
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo

    // Only a successful lookup changes the flag, so a failed task leaves its earlier value.
    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
      val isAvailable =
        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
      // postValue lets the listener update the flag from any thread.
      updateAvailable.postValue(isAvailable)
    }
  }
}
