/*
 * Holds the user's experience-improvement opt-in as Compose state, seeded from the cached account
 * value when the view model is built. loadExperienceStatus forces a server fetch but here only
 * toggles loading and reports errors. updateUserExperience saves a new value and, on success,
 * updates the state and calls SensorsTracker.login with the personalised user id.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.tracking.SensorsTracker
import com.galdatec.pet.databus.DataBusManager
import com.melranix.common.framework.mvvm.BaseViewModel

class UserExperienceViewModel(application: Application) : BaseViewModel(application) {

    val tag = "UserExperienceViewModel"

    val experienceImprovementState = mutableStateOf(
        DataBusManager.getAccountInfoDataBus().getUserExperienceImprovementStatus()
    )

    fun loadExperienceStatus() {
        // Loading is shown before subscribing rather than in doOnSubscribe, so each result branch
        // has to call dismissLoading itself.
        showLoading()
        DataBusManager.getAccountInfoDataBus().getUserExperienceImprovementStatusForce()
            .subscribe({
            dismissLoading()
        },{
            dismissLoading()
                postError(it)
        }).let { disposables.add(it) }
    }

    fun updateUserExperience(status: Boolean) {
        showLoading()
        DataBusManager.getAccountInfoDataBus().editUserExperienceImprovementStatus(status).subscribe({
            dismissLoading()
            // The state changes only after the server succeeds, so a failed request leaves the
            // toggle at its old value.
            experienceImprovementState.value = status
            SensorsTracker.login(
                DataBusManager.getAccountInfoDataBus().getPersonalisedUserId()
            )
        },{
            dismissLoading()
            postError(it)
        }).let {
            disposables.add(it)
        }
    }

}
