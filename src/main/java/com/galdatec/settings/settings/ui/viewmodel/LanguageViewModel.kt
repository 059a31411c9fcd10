/*
 * Lists the AppLanguage values with the one matching the resolved locale marked, and handles a
 * pick. select always stores the code on the phone first. Without an account token it applies the
 * choice at once. Otherwise it edits the account's accept-language and applies the choice only if
 * that call succeeds. apply re-applies the locale and then publishes the code.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.settings.AppLanguageUtil
import app.settings.model.LanguageInfo
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.galdatec.pet.databus.storage.UserInfoStorage
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.util.AppLanguage

/**
 * The languages the app speaks, the one in use ticked. A choice is kept on the phone and, for a
 * signed-in user, on the account, and applied to the app.
 */
class LanguageViewModel(application: Application) : BaseViewModel(application) {

    /** The code of the language chosen last, once it has been saved. */
    val chosenLanguage = MutableLiveData<String>()

    fun getLanguages(): List<LanguageInfo> {
        // Only the language part of the locale is compared, so a locale whose language is "en"
        // ticks the entry with code "en" whatever its region.
        val current = AppLanguageUtil.resolveLocale().language
        return AppLanguage.values().map { LanguageInfo(it.languageName, it.code, it.code == current) }
    }

    fun select(code: String) {
        // Stored before the cloud call, so the choice stays on the phone even if the account
        // update fails.
        UserInfoStorage.setLanguage(code)
        val bus = DataBusManager.getAccountInfoDataBus()
        // A null token and an empty token both count as signed out.
        if (bus.getToken().isNullOrEmpty()) {
            apply(code)
            return
        }
        disposables.add(
            bus.editUserInfo(EditAccountInfoRequest(acceptLanguage = code))
                .doOnSubscribe { showLoading() }
                .doFinally { dismissLoading() }
                .subscribe({ apply(code) }, ::postError)
        )
    }

    private fun apply(code: String) {
        // applyLocale takes only the application, not the code, and select has stored the code
        // before any path reaches here.
        AppLanguageUtil.applyLocale(getApplication())
        chosenLanguage.value = code
    }
}
