/*
 * Loads, updates and deletes fountain schedules through PetScheduleRepository. It exposes the list
 * in scheduleItems and failed toggles in uiState. scheduleItems is the repository's own live
 * event, so results written here reach anyone observing that repository stream. Each request shows
 * loading first, dismisses it on success or failure, and keeps its subscription in disposables.
 */
package com.galdatec.pet.device.ui.device.fountain.schedule

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.ScheduleItem
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.repository.PetScheduleRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.framework.mvvm.SingleLiveEvent
import api.ApiFactory
import state.UiState

class ScheduleListViewModel(application: Application) : BaseViewModel(application) {
    val tag = "ScheduleListViewModel"

    private val repository: PetScheduleRepository

    val scheduleItems: SingleLiveEvent<MutableList<ScheduleItem>>
    val uiState: MutableLiveData<UiState>

    companion object {
        // Fallback cap that hasReachedScheduleLimit uses when there is no current fountain.
        const val MAX_SCHEDULE_COUNT = 10
    }

    init {
        repository = ApiFactory.create(PetScheduleRepository::class.java)

        // 观察仓库中的数据
        scheduleItems = repository.getScheduleLiveData()
        uiState = MutableLiveData()
    }

    /**
     * 检查是否已达到最大定时数量
     */
    fun hasReachedScheduleLimit(): Boolean {
        val currentCount = scheduleItems.value?.size ?: 0
        val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
        // The current fountain's own schedule count takes precedence. With no fountain and 10
        // loaded items, 10 >= 10, so the limit is reached. A list that has not loaded counts as 0
        // items.
        val maxCount = fountain?.getScheduleCount() ?: MAX_SCHEDULE_COUNT
        return currentCount >= maxCount
    }

    /**
     * 获取定时列表数据
     */
    fun getScheduleList() {
        showLoading()
        repository.getScheduleList().subscribe(
            { response ->
                scheduleItems.value = response.scheduleList.toMutableList()
                dismissLoading()
            },
            { error ->
                postError(error)
                dismissLoading()
                // 发生错误时使用空列表更新LiveData
                scheduleItems.value = mutableListOf()
            }
        ).also { disposables.add(it) }
    }

    /**
     * 更新定时信息
     */
    fun updateSchedule(scheduleItem: ScheduleItem) {
        showLoading()
        repository.updateSchedule(scheduleItem)
            .subscribe(
                {
                    dismissLoading()
                },
                {
                    // On failure, emits the inverse of the item's enabled flag together with its
                    // id, so the UI can put that item's switch back.
                    uiState.value = UiState(!scheduleItem.enabled(), true, scheduleItem.id.toString())
                    dismissLoading()
                    postError(it)
                }
            ).also { disposables.add(it) }
    }

    /**
     * 删除定时
     */
    fun deleteSchedule(id: Int) {
        showLoading()
        repository.deleteSchedule(id)
            .subscribe(
                {
                    dismissLoading()
                    // 手动更新列表
                    scheduleItems.value?.let { items ->
                        val index = items.find { it.id == id }
                        if (index != null) {
                            items.remove(index)
                            scheduleItems.postValue(items)
                        }
                    }
                },
                { error ->
                    dismissLoading()
                    postError(error)
                }
            ).also { disposables.add(it) }
    }
}
