/*
 * Backs a screen that creates, edits, loads and deletes a flushing schedule. buildTimeOptions
 * fills the picker lists, populateRepeatDates seeds seven selected weekday entries, and
 * loadSchedule copies a fetched schedule into currentSchedule and the repeat, type and time
 * LiveData. Create and update first test the time against the repository's cached schedules,
 * posting CODE_CONFLICT on a clash; otherwise they show loading, call the repository and post
 * CODE_SUCCESS or an error. Each subscription is added to disposables.
 */
package com.galdatec.pet.device.ui.device.fountain.schedule

import android.app.Application
import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.CreateScheduleReq
import com.galdatec.pet.device.model.ScheduleItem
import com.galdatec.pet.device.model.ScheduleParam
import com.galdatec.pet.device.model.ScheduleType
import com.galdatec.pet.device.model.feeder.RepeatDateItem
import com.galdatec.pet.device.repository.PetScheduleRepository
import com.galdatec.pet.device.utils.DateUtils
import com.galdatec.pet.device.utils.RepeatDateUtil
import com.melranix.common.framework.mvvm.BaseViewModel
import display.FormattableNumber
import api.ApiFactory
import kotlin.math.abs

class AddOrEditScheduleViewModel(application: Application) : BaseViewModel(application) {
    private val repository: PetScheduleRepository
    val tag: String = "AddOrEditScheduleViewModel"

    init {
        // The repository is built once, when the view model is created, and is shared by every
        // call below.
        repository = ApiFactory.create(PetScheduleRepository::class.java)
    }

    // Constants
    companion object {
        /**
         * Result codes written to statusLiveData, which observers compare against.
         */
        const val CODE_CONFLICT = 200
        const val CODE_SUCCESS = 100
        /**
         * 3600 seconds, checked against the absolute difference of two seconds-of-day values.
         */
        const val MIN_GAP_SECONDS = 60 * 60 // 1 hour minimum gap
        const val HOUR_COUNT_12 = 12
    }

    // Time options
    val hours: MutableList<FormattableNumber> = mutableListOf()
    val minutes: MutableList<FormattableNumber> = mutableListOf()
    val amPmLabels: MutableList<String> = mutableListOf()

    // LiveData
    val repeatDatesLiveData = MutableLiveData<List<RepeatDateItem>>()
    val scheduleTypeLiveData = MutableLiveData<Int>()
    val statusLiveData = MutableLiveData<Int>()
    /**
     * Starts at DateUtils.getSecondsOfDay(0); loadSchedule replaces it with the loaded schedule's
     * timeSec.
     */
    val timeSecLiveData = MutableLiveData<Int>(DateUtils.getSecondsOfDay(0))

    // State
    var originalSchedule: ScheduleItem? = null
    /**
     * Set only by loadSchedule; updateSchedule2 uses its parameter of the same name, not this
     * field.
     */
    var currentSchedule : ScheduleItem? = null

    // Initialization
    fun initOptions(context: Context) {
        buildTimeOptions(context)
        populateRepeatDates()
    }

    // Repeat dates handling
    fun populateRepeatDates() {
        // Indexes 0 to 6 each get their weekday prefix and start selected.
        val dates = mutableListOf<RepeatDateItem>()

        (0..6).forEach { i ->
            dates.add(RepeatDateItem(RepeatDateUtil.getWeekdayPrefix(i),true))
        }

        repeatDatesLiveData.postValue(dates)
    }

    // Time options builder
    fun buildTimeOptions(context: Context) {
        minutes.clear()
        hours.clear()
        amPmLabels.clear()

        // Add minutes
        (0 until 60).forEach { minutes.add(FormattableNumber(it)) }

        // Add hours based on 12/24 hour format
        val is24HourFormat = DateFormat.is24HourFormat(context)
        // Both modes give 24 hour entries in hour-of-day order: position 13 shows 13 in 24-hour
        // mode, or 1 from the second 12-hour block in 12-hour mode.
        if (is24HourFormat) {
            // 24-hour format (00-23)
            (0 until 24).forEach { hours.add(FormattableNumber(it)) }
        } else {
            // 12-hour format

            // Add 12, 1-11 once per half of the day
            addHours12HourOptions()

            addHours12HourOptions()

            // Add AM/PM labels
            amPmLabels.add(DateUtils.amSymbol)
            amPmLabels.add(DateUtils.pmSymbol)
        }
    }

    fun addHours12HourOptions() {
        hours.add(FormattableNumber(12, false))
        (1 until 12).forEach { hours.add(FormattableNumber(it, false)) }
    }

    // Schedule validation
    fun isTimeAvailable(timeSec: Int, excludeId: Int? = null): Boolean {
        // Reads the cached LiveData value, so a null value means no schedules to compare and the
        // time is allowed. There is no wrap past midnight: 84600 (23:30) and 600 (00:10) differ by
        // 84000, so they do not clash.
        repository.getScheduleLiveData().value?.forEach { item ->
            if (abs(item.timeSec - timeSec) < MIN_GAP_SECONDS) {
                // Allow if it's the same schedule being edited
                if (excludeId != null && item.id == excludeId) {
                    // Skips only this item, and the loop goes on checking the others.
                    return@forEach
                }
                // If not same schedule and too close, not available
                return false
            }
        }
        return true
    }

    // API calls
    fun createSchedule(param: Int, timeSec: Int) {
        // No id is excluded, so any stored schedule within an hour blocks creation. The conflict
        // code is set with setValue, so this must run on the main thread.
        if (!isTimeAvailable(timeSec)) {
            statusLiveData.value = CODE_CONFLICT
            return
        }

        showLoading()
        disposables.add(repository.addSchedule(
            CreateScheduleReq(
                1,
                param,
                timeSec,
                ScheduleParam(ScheduleType.FLUSHING.type)
            )
        ).subscribe(
            {
                dismissLoading()
                statusLiveData.value = CODE_SUCCESS
            },
            { error ->
                dismissLoading()
                postError(error)
            }
        ))
    }

    fun updateSchedule2(currentSchedule: ScheduleItem) {

        // Passing the id keeps the schedule's own stored time from clashing with its edit, e.g.
        // moving id 5 from 8:00 to 8:30.
        if (!isTimeAvailable(currentSchedule.timeSec, currentSchedule.id)) {
            statusLiveData.value = CODE_CONFLICT
            return
        }

        showLoading()
        disposables.add(repository.updateSchedule(currentSchedule).subscribe(
            {
                dismissLoading()
                statusLiveData.value = CODE_SUCCESS
            },
            { error ->
                dismissLoading()
                postError(error)
            }
        ))
    }

    fun loadSchedule(scheduleId: Int) {
        showLoading()
        disposables.add(repository.getSchedule(scheduleId).subscribe({ schedule: ScheduleItem ->
            dismissLoading()
            // The repeat test below reads this field, so it has to be assigned first.
            currentSchedule = schedule
            // A repeat of 0 is shown with every day (254) selected
            repeatDatesLiveData.value = RepeatDateUtil.buildRepeatDates(if (currentSchedule?.repeat == 0) 254 else schedule.repeat)
            scheduleTypeLiveData.value = schedule.param.type
            timeSecLiveData.value = schedule.timeSec
        }, { error ->
            postError(error)
            dismissLoading()
        }))
    }

    /**
     * Deleting runs no conflict check and reports the same CODE_SUCCESS that create and update
     * post.
     */
    fun deleteSchedule2(scheduleId: Int) {
        showLoading()
        disposables.add(repository.deleteSchedule(scheduleId).subscribe(
            {
                dismissLoading()
                statusLiveData.value = CODE_SUCCESS
            },
            { error ->
                dismissLoading()
                postError(error)
            }
        ))
    }
}
