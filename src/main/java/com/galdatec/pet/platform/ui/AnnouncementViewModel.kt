/*
 * Holds the announcement LiveData taken once from an AppApi instance built by ApiFactory.
 * AnnouncementActivity observes it and closes when it delivers a null or empty list.
 */
package com.galdatec.pet.platform.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.platform.model.Announcement
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory
import api.AppApi

class AnnouncementViewModel(application: Application) : BaseViewModel(application) {
    val repository = ApiFactory.create(AppApi::class.java)
    /**
     * Property initializers run in declaration order, so repository is set before this line reads
     * it.
     */
    private val announcements = repository.announcementLiveData()

    fun getAnnouncements(): MutableLiveData<List<Announcement>> {
        return announcements
    }

    companion object {
        private const val TAG = "AnnouncementViewModel"
    }
}
