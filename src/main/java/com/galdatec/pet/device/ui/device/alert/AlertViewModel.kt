/*
 * Loads the current device's alerts from the repository and turns each server alert into
 * AlertItems, which AlertActivity observes through alerts. The device's secondary category decides
 * which alert enum is matched: feeder alerts go through populateAlerts, fountain alerts are mapped
 * inline with the pet id, and any other category or a missing device publishes an empty list.
 * resetPetAlert sends a reset request and then reloads the list. Both requests add their
 * subscriptions to disposables.
 */
package com.galdatec.pet.device.ui.device.alert

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.AlertItem
import com.galdatec.pet.device.model.GetPetDeviceAlertListResponse
import com.galdatec.pet.device.model.ResetAlertRequest
import com.galdatec.pet.device.model.feeder.FeederAlertType
import com.galdatec.pet.device.model.fountain.FountainAlertType
import com.galdatec.pet.device.repository.PetScheduleRepository
import com.melranix.common.framework.mvvm.BaseViewModel

class AlertViewModel(application: Application) : BaseViewModel(application){
    val tag: String = "AlertViewModel"

    private val _alerts = MutableLiveData<List<AlertItem>>()
    /**
     * Exposed as MutableLiveData so the activity can seed it with a list passed in its intent.
     */
    val alerts: MutableLiveData<List<AlertItem>> get() = _alerts

    private val alertRepo: PetScheduleRepository = ApiFactory.create(PetScheduleRepository::class.java)

    fun getPetDeviceAlertList() {
        // No loading indicator is shown here, but it is dismissed on both outcomes. This closes
        // the indicator that resetPetAlert shows before it calls back into this method.
        alertRepo.getPetDeviceAlertList().subscribe({ response ->
            dismissLoading()
            val list = ArrayList<AlertItem>()
            DeviceManager.getCurrentDevice()?.let { device ->
                device.deviceInfo?.let { deviceInfo ->
                    when {
                        // 喂食器处理逻辑
                        deviceInfo.secondaryCategory == SecondaryCategory.FEEDER.type -> {
                            populateAlerts(response, list)
                        }
                        // 饮水机处理逻辑
                        deviceInfo.secondaryCategory == SecondaryCategory.FOUNTAIN.type -> {
                            // Each server alert yields one AlertItem for each enum entry with the
                            // same type. An unknown type adds nothing, and items keep the response
                            // order.
                            response.list.forEach { alert ->
                                FountainAlertType.values().filter { it.type == alert.type }.let { foundAlerts ->
                                    list.addAll(foundAlerts.map {
                                        AlertItem(it.type, FountainAlertType.getAlertCopywriter(it, deviceInfo.petId), FountainAlertType.getAlertDialogTitle(it), FountainAlertType.getAlertOperationType(it))
                                    })
                                }
                            }
                        }
                    }
                }
            }
            // Always replaces the whole list, even with an empty one, so earlier alerts do not
            // linger.
            _alerts.value = list
        }, { error ->
            dismissLoading()
            postError(error)
        }, {})
            .also { disposable -> disposables.add(disposable) }
    }

    //填充喂食器 Alert 列表
    private fun populateAlerts( response: GetPetDeviceAlertListResponse, list: MutableList<AlertItem>) {
        // Same matching as the fountain branch, but the copy text takes no pet id. For example, a
        // response of two alerts where only the first has a known feeder type gives a one-item
        // list.
        response.list.forEach { alert ->
            FeederAlertType.values().filter { it.type == alert.type }.let { foundAlerts ->
                list += foundAlerts.map {
                    AlertItem(it.type, FeederAlertType.getAlertCopywriter(it), FeederAlertType.getAlertDialogTitle(it), FeederAlertType.getAlertOperationType(it))
                }
            }
        }
    }

    fun resetPetAlert(type: String) {
        showLoading()
        // On success the list is fetched again rather than edited locally. On failure loading is
        // dismissed and the error is posted.
        alertRepo.resetPetAlert(ResetAlertRequest(type)).subscribe({
            getPetDeviceAlertList()
        }, { error ->
            dismissLoading()
            postError(error)
        })
            .also { disposable -> disposables.add(disposable) }
    }
}
