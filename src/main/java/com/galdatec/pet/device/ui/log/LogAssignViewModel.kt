/*
 * Backs a screen that pages through the current device's recent logs and assigns chosen logs to a
 * pet. getAssignLogList fetches one page at a time, keeping a cursor in lastLogId that a refresh
 * clears, and publishes the page and hasMore. The action type and source type sent with each
 * request come from the current device's secondary category via getDeviceActionType and
 * getSourceType. assignPetLog sends the chosen log ids for one pet and signals success through
 * loadingLiveData. Failures go to postError, and refresh outcomes go to refreshStatusLiveData.
 */
package com.galdatec.pet.device.ui.log

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.AssignPetLogRequest
import com.galdatec.pet.device.model.LogListRequest
import com.galdatec.pet.device.model.LogModel
import com.galdatec.pet.device.model.RefreshLoadStatus
import com.galdatec.pet.device.model.feeder.FeederAlertType
import com.galdatec.pet.device.model.fountain.FountainAlertType
import com.galdatec.pet.device.repository.HomeRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import java.util.Calendar

class LogAssignViewModel(application: Application) : BaseViewModel(application) {
    val tag = "LogAssignViewModel"
    private val repository = ApiFactory.create(HomeRepository::class.java)

    val petLogLiveData = MutableLiveData<List<LogModel>>()
    /**
     * Paging cursor: the logId of the last item on the previous page, or null to request the first
     * page.
     */
    private var lastLogId: Int? = null
    var refreshing = false
    /**
     * Stays true while the last page came back full, with PAGE_SIZE items, so more may exist.
     */
    var hasMore = true
    val refreshStatusLiveData = MutableLiveData<RefreshLoadStatus>()
    val loadingLiveData = MutableLiveData<Boolean>()

    fun assignPetLog(petId: Int, deviceId: String, feedLogIdList: MutableList<Int>?) {
        showLoading()
        disposables.add(
            repository.assignPetLog(AssignPetLogRequest(deviceId, petId, feedLogIdList))
                .subscribe({
                    dismissLoading()
                    // Set only on success, so observers can treat a true value as the assignment
                    // having finished.
                    loadingLiveData.value = true
                }, {
                    dismissLoading()
                    postError(it)
                })
        )
    }

    /**
     * Each call replaces petLogLiveData with one page rather than appending to it; refresh = true
     * restarts from the first page.
     */
    fun getAssignLogList(deviceId: String, showLoading: Boolean = true, refresh: Boolean = false) {
        refreshing = refresh
        if (showLoading) {
            showLoading()
        }

        val calendar1 = Calendar.getInstance()
        val end = calendar1.timeInMillis / 1000
        // apply returns calendar1 itself, so this moves the same instance back two years; end has
        // to be read before this line, or both bounds would be equal.
        val calendar2 = calendar1.apply { add(Calendar.YEAR, YEAR_OFFSET) }
        val start = calendar2.timeInMillis / 1000

        if (refresh) {
            lastLogId = null
        }
        disposables.add(
            repository.getLogListRx(
                LogListRequest(
                    null, start, end, deviceId, getDeviceActionType(),
                    getSourceType(), PAGE_SIZE, lastLogId)
            ).subscribe({
                dismissLoading()
                if (it.petLogList.isNotEmpty()) {
                    lastLogId = it.petLogList.last().logId
                }
                // For example, 20 items gives true and 7 gives false; a last page of exactly 20
                // still reports true until the next call returns fewer.
                hasMore = it.petLogList.size >= PAGE_SIZE
                petLogLiveData.value = it.petLogList
                if (refresh) {
                    refreshStatusLiveData.postValue(RefreshLoadStatus.SUCCESS)
                }
            }, {
                dismissLoading()
                postError(it)
                if (refresh) {
                    refreshStatusLiveData.postValue(RefreshLoadStatus.FAILED)
                }
            })
        )
    }

    fun getDeviceActionType(): String {
        // A missing current device or an unmatched category falls to the else branch.
        return when (DeviceManager.getCurrentDevice()?.deviceInfo?.secondaryCategory) {
            SecondaryCategory.FEEDER.type -> {
                FeederAlertType.TAKE_FOOD.type
            }

            SecondaryCategory.FOUNTAIN.type -> {
                FountainAlertType.TAKE_WATER.type
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Feeder and any missing or unmatched category map to 1, and fountain maps to 0.
     */
    fun getSourceType(): Int {
        return when (DeviceManager.getCurrentDevice()?.deviceInfo?.secondaryCategory) {
            SecondaryCategory.FEEDER.type -> {
                1
            }

            SecondaryCategory.FOUNTAIN.type -> {
                0
            }

            else -> {
                1
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
        const val YEAR_OFFSET = -2
    }
}
