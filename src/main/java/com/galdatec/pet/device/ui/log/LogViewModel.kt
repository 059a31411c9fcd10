/*
 * Loads pet logs one page at a time from the repository inside launchWithVM and publishes each
 * page to logLiveData. fetchLogList builds the request from optional pet, device and time filters,
 * keeps the paging cursor in lastLogId (which a refresh clears) and updates hasMore. Refresh
 * outcomes go to refreshStatusLiveData. The first failed non-refresh load falls back to logs from
 * LogStorage, and later failures only post the error.
 */
package com.galdatec.pet.device.ui.log

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.galdatec.pet.device.model.LogListRequest
import com.galdatec.pet.device.model.LogModel
import com.galdatec.pet.device.model.RefreshLoadStatus
import com.galdatec.pet.device.repository.HomeRepository
import com.galdatec.pet.device.utils.DateUtils
import com.melranix.common.framework.mvi.launchWithVM
import com.melranix.common.framework.mvvm.BaseViewModel
import java.util.Calendar
import app.storage.LogStorage

class LogViewModel(application: Application) : BaseViewModel(application) {
    val tag = "logViewModel"
    private val repository = ApiFactory.create(HomeRepository::class.java)
    /**
     * Cleared at the first fallback, so stored logs replace a failed load at most once per
     * ViewModel.
     */
    private var cacheEnabled = true
    private var lastLogId: Int? = null
    var refresh = false
    val logLiveData = MutableLiveData<List<LogModel>>()
    val refreshStatusLiveData = MutableLiveData<RefreshLoadStatus>()
    var hasMore = true

    fun fetchLogList(
        petId: String? = null,
        deviceId: String? = null,
        startTimestamp: Long? = null,
        endTimestamp: Long? = null,
        showDialog: Boolean = true,
        refresh: Boolean = false,
    ) {
        this.refresh = refresh
        // The dialog shows only when both flags are true, yet dismissLoading runs on every
        // outcome.
        if (showDialog && refresh)
            showLoading()

        // Caller timestamps are used only when both are given, and they must be in milliseconds
        // because both are divided by 1000 below. Otherwise the range runs from the start of the
        // day two years ago up to now.
        val (start, end) = if (startTimestamp != null && endTimestamp != null) {
            startTimestamp to endTimestamp
        } else {
            val calendar1 = Calendar.getInstance()
            val end = calendar1.timeInMillis
            // This shifts calendar1 itself, so end must be captured on the line before.
            val calendar2 = calendar1.apply { add(Calendar.YEAR, YEAR_OFFSET) }
            DateUtils.setStartOfDay(calendar2)
            val start = calendar2.timeInMillis
            start to end
        }
        if (refresh) {
            lastLogId = null
        }
        val logListRequest =
            LogListRequest(petId?.toInt(), start / 1000, end / 1000, deviceId, null, 0, PAGE_SIZE, lastLogId)
        launchWithVM({
            val result =
                repository.getLogList(logListRequest).petLogList
            if (result.isNotEmpty()) {
                lastLogId = result.last().logId
            }
            // A full page of 20 means more may exist; a shorter page ends paging. lastLogId is
            // left unchanged on failure, so a retry asks for the same page.
            hasMore = result.size >= PAGE_SIZE
            logLiveData.postValue(result)
            if (refresh) {
                refreshStatusLiveData.postValue(RefreshLoadStatus.SUCCESS)
            }
            dismissLoading()
        }, {
            if (refresh) {
                refreshStatusLiveData.postValue(RefreshLoadStatus.FAILED)
            }
            // On the first failed non-refresh load, show locally stored logs instead
            if (cacheEnabled && !refresh) {
                cacheEnabled = false
                logLiveData.postValue(LogStorage.loadLogs(PAGE_SIZE))
            }
            // The error is still posted even when stored logs were shown.
            postError(it)
            dismissLoading()
        })
    }

    companion object {
        const val PAGE_SIZE = 20
        const val YEAR_OFFSET = -2
    }
}
