/*
 * Loads the user's measurement units from the server and saves changes to them. initUnitInfo
 * forces a remote fetch and falls back to the cached value on failure, so unitInfoLiveData is
 * posted in both outcomes. editUnit only reports failures.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.UpdateUnitRequest
import com.galdatec.pet.databus.model.UserUnitInfo
import com.melranix.common.framework.mvvm.BaseViewModel

class UnitsSettingViewModel(application: Application) : BaseViewModel(application) {

    val unitInfoLiveData = MutableLiveData<UserUnitInfo>()

    fun initUnitInfo() {
        disposables.add(
            DataBusManager.getAccountInfoDataBus().getUserUnitInfoForce().doOnSubscribe {
                showLoading()
            }.doOnTerminate {
                dismissLoading()
            }.subscribe ({
                unitInfoLiveData.postValue(it.unitInfo())
            }) {
                // fall back to the locally cached unit info
                unitInfoLiveData.postValue(DataBusManager.getAccountInfoDataBus().getUserUnitInfo())
            }
        )
    }

    /**
     * Success publishes nothing, so unitInfoLiveData keeps its prior value until initUnitInfo runs
     * again.
     */
    fun editUnit(updateUnitRequest: UpdateUnitRequest) {
        disposables.add(
            DataBusManager.getAccountInfoDataBus().editUserUnit(updateUnitRequest).doOnSubscribe {
                showLoading()
            }.doFinally {
                dismissLoading()
            }.subscribe ({

            }) {
                postError(it)
            }
        )
    }

}
