/*
 * Fetches announcements from the server, keeps those that apply to this device and app version
 * right now, publishes them to the API's live data and opens AnnouncementActivity with them one
 * second later. When none is active, it instead sets timers for announcements that start later.
 * Each timer calls fetchAnnouncements again, which clears every pending timer before rechecking,
 * so all filters run afresh on each fetch.
 */
package com.galdatec.pet.platform.manager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.platform.model.Announcement
import com.galdatec.pet.platform.model.AnnouncementAppVersionType
import com.galdatec.pet.platform.model.AnnouncementPhoneOsType
import com.galdatec.pet.platform.model.AnnouncementType
import com.galdatec.pet.platform.ui.AnnouncementActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import api.ApiFactory
import api.AppApi
import app.logging.LogHelper
import app.settings.compareVersions
import java.util.concurrent.TimeUnit

object AnnouncementManager {

    private const val TAG = "AnnouncementManager"

    /**
     * Read once when the object is first used, so every version check compares against the same
     * name.
     */
    private val appVersionName: String = AppUtils.getAppVersionName()
    private val announcementApi = ApiFactory.create(AppApi::class.java)
    /**
     * Holds only the start-time timers created by scheduleShow; the fetch subscription itself is
     * not added here.
     */
    private val disposables = CompositeDisposable()

    fun fetchAnnouncements() {
        // Cancels timers set by an earlier fetch, so a re-fetch does not leave duplicate timers
        // for the same announcement.
        disposables.clear()
        announcementApi.noticeInfo().subscribe(
            { announcements ->
                LogHelper.logDebugOther(TAG, "getNoticeInfo $announcements")
                publishAnnouncements(announcements)
            },
            { error ->
                LogHelper.logDebugOther(TAG, "getNoticeInfo error $error")
            }
        )
    }

    private fun publishAnnouncements(announcements: List<Announcement>) {
        // A mutable ArrayList is needed because the list is sorted in place further down.
        val activeList = announcements.filterTo(ArrayList()) { isActiveNow(it) }
        announcementApi.announcementLiveData().value = activeList

        if (activeList.isEmpty()) {
            // Timers are set only when nothing is active, and the full unfiltered list is passed
            // so announcements that start later can still be found.
            scheduleFutureAnnouncements(announcements)
            return
        }

        // Sorted in place, so the published list is ordered as well
        if (activeList.size > 1) {
            // Orders by the declaration order of AnnouncementType, so the type declared first is
            // shown first.
            activeList.sortBy { AnnouncementType.fromType(it.type).ordinal }
        }

        ThreadUtils.getMainHandler().postDelayed(
            { AnnouncementActivity.start(activeList) },
            1000L
        )
    }

    /**
     * A null announcement is ignored; the flag stored by id only matters to isAlreadyShown, which
     * reads it for COMMON announcements alone.
     */
    fun markAsShown(announcement: Announcement?) {
        announcement?.let {
            DataBusManager.getAppConfigDataBus().setAnnouncementHasShow(it.id)
        }
    }

    private fun isActiveNow(announcement: Announcement): Boolean {
        return isNotIos(announcement) && isWithinEffectiveWindow(announcement) &&
            isVersionMatch(announcement) && !isAlreadyShown(announcement)
    }

    private fun isPendingSchedule(announcement: Announcement): Boolean {
        return isNotIos(announcement) && isNotYetStarted(announcement) &&
            isVersionMatch(announcement) && !isAlreadyShown(announcement)
    }

    private fun isNotIos(announcement: Announcement): Boolean {
        return announcement.phoneOS != AnnouncementPhoneOsType.IOS.type
    }

    private fun isWithinEffectiveWindow(announcement: Announcement): Boolean {
        // Times are compared in seconds and both ends are inclusive, e.g. start 100, end 200 and
        // now 200 still counts as active.
        val now = System.currentTimeMillis() / 1000
        return now in announcement.effectiveStartTime..announcement.effectiveEndTime
    }

    private fun isNotYetStarted(announcement: Announcement): Boolean {
        val now = System.currentTimeMillis() / 1000
        return now < announcement.effectiveStartTime
    }

    private fun isVersionMatch(announcement: Announcement): Boolean {
        // An announcement for all versions skips the range check; otherwise both comparisons of
        // appVersionMin and appVersionMax against appVersionName must pass.
        if (announcement.appVersion == AnnouncementAppVersionType.ALL.type) {
            return true
        }
        return compareVersions(announcement.appVersionMin, appVersionName) <= 0 &&
            compareVersions(announcement.appVersionMax, appVersionName) >= 0
    }

    private fun isAlreadyShown(announcement: Announcement): Boolean {
        // Only COMMON announcements are shown once; any other type is shown again on each fetch
        // while it stays in its window.
        if (announcement.type == AnnouncementType.COMMON.type) {
            return DataBusManager.getAppConfigDataBus()
                .getAnnouncementHasShow(announcement.id)
        }
        return false
    }

    private fun scheduleFutureAnnouncements(all: List<Announcement>) {
        all.filter { isPendingSchedule(it) }
            .forEach { scheduleShow(it) }
    }

    private fun scheduleShow(announcement: Announcement) {
        val now = System.currentTimeMillis() / 1000
        // E.g. effectiveStartTime 1000 and now 940 give a 60 s delay; a start that has already
        // been reached gives 0 or less, and nothing is scheduled.
        val delayInSeconds = announcement.effectiveStartTime - now
        if (delayInSeconds <= 0) return

        // After the delay, fetchAnnouncements runs on the main thread and re-evaluates everything;
        // errors are ignored.
        val subscription = Observable.just(0)
            .delay(delayInSeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fetchAnnouncements() },
                { }
            )
        disposables.add(subscription)
    }
}
