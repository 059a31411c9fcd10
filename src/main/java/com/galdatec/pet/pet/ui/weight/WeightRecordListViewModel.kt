/*
 * Keeps a pet's weight records grouped by display date and exposes them as one flat list of header
 * and record rows for the record list screen. Each fetched page is merged into an
 * insertion-ordered map from date label to a group whose first row is a date header. The flat list
 * is rebuilt from all groups after every page. Deleting a record removes it from both the flat
 * list and the map, and drops any header whose group becomes empty. Whether more pages exist is
 * judged by comparing the page length with PAGE_SIZE and reported through a separate load-state
 * stream.
 */
package com.galdatec.pet.pet.ui.weight

import pet.DateHelper
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.PetWeightData
import com.galdatec.resource.R
import com.melranix.common.util.BestPatternDateFormatUtil
import com.chad.library.adapter4.loadState.LoadState
import app.settings.AppLanguageUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

class WeightRecordListViewModel(app: Application) : BasePetVM(app) {
    /**
     * Set to true after a successful delete; the activity reads it on back to decide whether to
     * reopen the chart screen.
     */
    var dataChanged: Boolean = false
    /**
     * Keys are labels from formatDateLabel. The LinkedHashMap keeps groups in the order their
     * first record arrived, and each value starts with its DATE row.
     */
    private val weightMap: MutableMap<String, MutableList<PetWeightData>> = LinkedHashMap()
    /**
     * Flat copy of all groups in map order; this same instance is posted to weightListLiveData
     * every time.
     */
    private val weightList: MutableList<PetWeightData> = ArrayList()
    val loadStateLiveData = MutableLiveData<LoadState>()
    val weightListLiveData = MutableLiveData<List<PetWeightData>>()

    private fun removeWeightRecord(weightInfo: PetWeightData) {
        dismissLoading()
        dataChanged = true
        // The flat list is edited in place here rather than rebuilt from the map.
        val currentIndex = weightList.indexOfFirst { it.weightId == weightInfo.weightId }
        val prevIndex = currentIndex - 1
        val nextIndex = currentIndex + 1

        // A header is removed with the record only when the record was its sole item: a DATE row
        // precedes it and either another DATE row or the end of the list follows. The record goes
        // first so prevIndex still points at the header. Example: in [D1, A, D2, B], deleting A
        // (index 1) sees D1 before it and D2 after it, leaving [D2, B]; deleting B (index 3)
        // reaches the end branch and leaves [D1, A].
        when {
            nextIndex < weightList.size -> {
                if (prevIndex >= 0 && weightList[prevIndex].itemType == WeightLogAdapter.LogType.DATE && weightList[nextIndex].itemType == WeightLogAdapter.LogType.DATE) {
                    weightList.removeAt(index = currentIndex)
                    weightList.removeAt(prevIndex)
                } else {
                    weightList.removeAt(currentIndex)
                }
            }

            prevIndex >= 0 && weightList[prevIndex].itemType == WeightLogAdapter.LogType.DATE -> {
                weightList.removeAt(currentIndex)
                weightList.removeAt(prevIndex)
            }

            else -> weightList.removeAt(currentIndex)
        }

        // A single remaining row can only be a header, so the list is cleared to let the empty
        // state show.
        if (weightList.size == 1) {
            weightList.clear()
        }

        val groupIterator = weightMap.values.iterator()
        while (groupIterator.hasNext()) {
            val logs = groupIterator.next()
            // A group is dropped when removing the record leaves only its header row.
            if (logs.removeAll { it.itemType == WeightLogAdapter.LogType.ITEM && it.weightId == weightInfo.weightId } && logs.size == 1) {
                groupIterator.remove()
            }
        }

        weightListLiveData.postValue(weightList)
    }

    fun deleteWeight(weightInfo: PetWeightData, petId: Int?) {
        // When either id is null, nothing happens, not even the loading indicator.
        if (weightInfo.weightId != null && petId != null) {
            showLoading()
            (petRepository.deleteWeight(weightInfo.weightId!!, petId).subscribe({
                removeWeightRecord(weightInfo)
            }) { error ->
                dismissLoading()
                postError(error)
            }).addDisposable()
        }
    }

    fun fetchPetWeights(context: Context, petId: Int, petName: String?, petHeader: String?, lastStartTime: Long) {
        (petRepository.getPetWeights(petId, lastStartTime).subscribe({ response ->
            for (weightData in response.weihtgList) {
                val dateKey = formatDateLabel(context, weightData.timestamp)
                weightData.itemType = WeightLogAdapter.LogType.ITEM
                weightData.nickName = petName
                weightData.avatarIcon = petHeader

                val logs = weightMap[dateKey]
                if (logs == null) {
                    // A new group starts with a DATE row holding the label, followed by this
                    // record.
                    val dateHeader = PetWeightData(WeightLogAdapter.LogType.DATE, dateKey, 0)
                    val dataItems: MutableList<PetWeightData> = ArrayList()
                    dataItems.add(dateHeader)
                    dataItems.add(weightData)
                    weightMap[dateKey] = dataItems
                } else {
                    logs.add(weightData)
                }
            }

            // A page shorter than PAGE_SIZE is treated as the last one: 37 records post None,
            // while exactly 100 post NotLoading(false) and allow another request.
            if (response.weihtgList.size < PAGE_SIZE) {
                loadStateLiveData.postValue(LoadState.None)
            } else {
                loadStateLiveData.postValue(LoadState.NotLoading(false))
            }

            // The flat list is rebuilt from every group, so the activity receives all loaded rows,
            // not just this page.
            weightList.clear()
            for (logs in weightMap.values) {
                weightList.addAll(logs)
            }
            weightListLiveData.postValue(weightList)
        }) {
            postError(it)
        }).addDisposable()
    }

    /**
     * Formats a Unix timestamp (in seconds) into a user-friendly date label.
     *
     *
     * The method displays dates relative to the current local device time using simplified labels when possible:
     *
     *  * a **today** label for the current calendar day.
     *  * a **yesterday** label for the previous calendar day.
     *  * **MM/dd** for other dates of the current year.
     *  * the default date format for dates of other years.
     *
     *
     * @return the formatted date label.
     */
    private fun formatDateLabel(context: Context, timeStamp: Long): String {
        val nowCalendar = Calendar.getInstance()
        nowCalendar[Calendar.DAY_OF_MONTH]

        val currentDayStart = DateHelper.startOfDay(Date())
        val stringBuffer = StringBuffer()
        // Today covers [start, start + 86400) and yesterday covers [start − 86400, start), both in
        // seconds. For a day start S, the value S + 3600 gets the today label and S − 1 gets the
        // yesterday label.
        if (currentDayStart <= timeStamp && timeStamp < currentDayStart + SECONDS_PER_DAY) {
            stringBuffer.append(context.getString(R.string.pet_chart_recordlist_01))
        } else if (currentDayStart - SECONDS_PER_DAY <= timeStamp && timeStamp < currentDayStart) {
            stringBuffer.append(context.getString(R.string.pet_chart_recordlist_02))
        } else {
            val tempCalendar = Calendar.getInstance()
            // Calendar needs milliseconds. Only the year then decides between the short MM/dd form
            // and the full locale format.
            tempCalendar.setTimeInMillis(timeStamp * MILLIS_PER_SECOND)
            if (tempCalendar[Calendar.YEAR] == nowCalendar[Calendar.YEAR]) {
                stringBuffer.append(
                    BestPatternDateFormatUtil.formatEpochSeconds(
                        timeStamp,
                        AppLanguageUtil.resolveLocale(),
                        "MM/dd"
                    )
                )
            } else {
                stringBuffer.append(
                    BestPatternDateFormatUtil.formatEpochSeconds(
                        timeStamp,
                        AppLanguageUtil.resolveLocale()
                    )
                )
            }
        }
        return stringBuffer.toString()
    }

    companion object {
        /**
         * Compared with each page's length to detect the last page.
         */
        const val PAGE_SIZE = 100

        const val MILLIS_PER_SECOND = 1000

        const val MILLIS_PER_UNIT = 1000

        /**
         * Declared as Long so day arithmetic on epoch seconds stays in Long.
         */
        const val SECONDS_PER_DAY = 24 * 60 * 60L
    }
}
