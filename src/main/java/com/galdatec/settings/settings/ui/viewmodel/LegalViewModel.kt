/*
 * Each call to loadLegalMenu fetches the menu from LegalRepository and publishes the response in
 * legalMenu. A failure goes to postError and leaves legalMenu as it was.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import app.settings.repository.LegalRepository
import com.galdatec.settings.network.model.GetLegalMenuByRegionResponse
import com.melranix.common.framework.mvvm.BaseViewModel

class LegalViewModel(application: Application) : BaseViewModel(application) {
    private val legalRepository = ApiFactory.create(LegalRepository::class.java)

    /** The legal documents of the user's region, once loaded. */
    val legalMenu = MutableLiveData<GetLegalMenuByRegionResponse>()

    fun loadLegalMenu() {
        disposables.add(legalRepository.getLegalMenu().subscribe({ legalMenu.value = it }, ::postError))
    }
}
