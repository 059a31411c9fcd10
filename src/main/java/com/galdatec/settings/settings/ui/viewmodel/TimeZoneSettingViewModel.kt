/*
 * Lists the cloud time zones for a picker, marks the one matching the user's current zone, and
 * saves a new choice to the account. loadTimeZones fills timeZonesLiveData and records
 * selectedIndex. editTimezone sends the change and publishes it in selectedTimeZoneLiveData only
 * on success, showing loading while the request runs.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.settings.model.TimeZoneItem
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.melranix.common.framework.mvvm.BaseViewModel
import time.CloudTimeZoneUtil

class TimeZoneSettingViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts at 0 and keeps its previous value when no zone matches, which includes a null
     * currentTimeZone.
     */
    var selectedIndex: Int = 0

    val timeZonesLiveData: MutableLiveData<List<TimeZoneItem>> = MutableLiveData<List<TimeZoneItem>>()

    var selectedTimeZoneLiveData: MutableLiveData<String> = MutableLiveData<String>()

    fun loadTimeZones(currentTimeZone: String? = null) {
        val tempTimeZones = CloudTimeZoneUtil.getTimeZones()
        val newTimeZones = arrayListOf<TimeZoneItem>()

        tempTimeZones.forEachIndexed { i, tz ->

            val selected = currentTimeZone == tz.timeZone

            // Items keep the source order, so selectedIndex is a valid position in the posted
            // list.
            newTimeZones.add(
                TimeZoneItem(
                    tz.offset,
                    tz.timeZone,
                    selected
                )
            )
            if (selected) {
                selectedIndex = i
            }
        }

        // postValue allows a background caller, and selectedIndex is already set before observers
        // get the list.
        timeZonesLiveData.postValue(newTimeZones)
    }

    fun editTimezone(timezone: String) {
        disposables.add(DataBusManager.getAccountInfoDataBus().editUserInfo(EditAccountInfoRequest(timeZone = timezone))
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                dismissLoading()
            }
            .subscribe({
                // Set only after the server accepts the change. On failure the old selection stays
                // and the error goes to postError.
                selectedTimeZoneLiveData.value = timezone
            }, {
                postError(it)
            }))
    }

}
