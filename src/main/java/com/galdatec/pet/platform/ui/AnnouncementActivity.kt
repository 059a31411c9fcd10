/*
 * Shows the first announcement from the launching intent. It fills the title, body and button from
 * the entry whose language fits best, and closes itself when the announcement's effective end time
 * passes. The intent is read in both onCreate and onNewIntent, so a new intent replaces what is
 * shown and restarts the timer. Closing marks the announcement as shown unless its type is COMPEL,
 * cancels pending timers, finishes the activity and asks AnnouncementManager to fetch
 * announcements again. A null or empty list from the view model's LiveData also closes the screen.
 */
package com.galdatec.pet.platform.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.melranix.util.AppLanguage
import com.galdatec.pet.platform.manager.AnnouncementManager
import com.galdatec.pet.platform.model.Announcement
import com.galdatec.pet.platform.model.AnnouncementContent
import com.galdatec.pet.platform.model.AnnouncementType
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.galdatec.pet.BR
import app.platform.binding.ActivityAnnouncementBinding
import app.settings.AppLanguageUtil
import java.util.concurrent.TimeUnit

class AnnouncementActivity :
    BaseMvvmActivity<ActivityAnnouncementBinding, AnnouncementViewModel>() {

    override fun getLayoutId(): Int = com.melranix.platform.R.layout.platform_activity_announcement

    override fun getVariableId(): Int = BR.viewModel

    override fun onReady() {
        super.onReady()
        val liveAnnouncements = viewModel.getAnnouncements()
        // The activity is the lifecycle owner, so updates arrive only while it is active. An empty
        // or null list closes the screen even while an announcement from the intent is still
        // displayed.
        liveAnnouncements.observe(this@AnnouncementActivity) { announcements ->
            if (announcements.isNullOrEmpty()) {
                closeAnnouncement()
            }
        }
    }
    /**
     * This is the announcement whose text is bound. Its type decides whether back presses are
     * ignored and whether closing calls markAsShown. It stays null until an intent with a
     * non-empty list arrives.
     */
    private var currentAnnouncement: Announcement? = null
    private var announcements: ArrayList<Announcement>? = null
    private val disposables = CompositeDisposable()

    companion object {
        private const val TAG = "AnnouncementActivity"
        private const val EXTRA_ANNOUNCEMENTS = "announcements"

        // Sends the list as a parcelable extra in a bundle and uses the same animation resource
        // for enter and exit.
        fun start(announcements: ArrayList<Announcement>) {
            val bundle = Bundle()
            bundle.putParcelableArrayList(EXTRA_ANNOUNCEMENTS, announcements)
            ActivityUtils.startActivity(
                bundle,
                AnnouncementActivity::class.java,
                com.melranix.platform.R.anim.platform_fake_anim,
                com.melranix.platform.R.anim.platform_fake_anim
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setStatusBarAlpha(this, 0f)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        // Cancels any pending auto-close timer. After dispose, the container no longer accepts new
        // subscriptions.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back is ignored while a COMPEL announcement is shown. Otherwise it goes through
        // closeAnnouncement instead of the default handling, so marking and the refetch still
        // happen.
        if (currentAnnouncement?.type != AnnouncementType.COMPEL.type) {
            closeAnnouncement()
        }
    }

    private fun handleIntent(intent: Intent?) {
        announcements = intent?.getParcelableArrayListExtra(EXTRA_ANNOUNCEMENTS)
        // A missing or empty list returns early and leaves any announcement and timer from an
        // earlier intent in place.
        if (announcements.isNullOrEmpty()) {
            return
        }
        // Only the first entry is shown and timed. The rest of the list is not used here.
        currentAnnouncement = announcements!![0]
        bindContent()
        scheduleAutoClose(announcements!![0])
    }

    private fun bindContent() {
        val announcement = currentAnnouncement ?: return
        val content = getLocalizedContent(announcement) ?: return
        binding.tvTitle.setText(content.title)
        binding.tvContent.setText(content.body)
        // For COMPEL, the button only triggers a fetch and does not close the screen.
        if (announcement.type == AnnouncementType.COMPEL.type) {
            binding.btnOk.setText(ResourceUtils.getString(com.galdatec.resource.R.string.platform_sheet_announcement_01))
            binding.btnOk.setOnClickListener { AnnouncementManager.fetchAnnouncements() }
        } else {
            binding.btnOk.setText(ResourceUtils.getString(com.galdatec.resource.R.string.platform_sheet_announcement_00))
            binding.btnOk.setOnClickListener { closeAnnouncement() }
        }
    }

    // Prefers the app language, then English, then the first available entry.
    private fun getLocalizedContent(announcement: Announcement): AnnouncementContent? {
        if (announcement.content.isEmpty()) {
            return null
        }
        val lang = AppLanguageUtil.resolveLocale().language
        var matched: AnnouncementContent? = null
        for (item in announcement.content) {
            if (item.language == lang) {
                matched = item
                break
            }
        }
        // Example: with entries [fr, en] and app language de, the first loop finds nothing and the
        // second picks en. With [fr, ja] the result falls back to fr.
        if (matched == null) {
            for (item in announcement.content) {
                if (item.language == AppLanguage.EN.code) {
                    matched = item
                    break
                }
            }
            if (matched == null) {
                matched = announcement.content.first()
            }
        }
        return matched
    }

    private fun scheduleAutoClose(announcement: Announcement) {
        // Drops the timer from an earlier intent so the countdown restarts. Unlike dispose, clear
        // leaves the container usable.
        disposables.clear()
        val now = System.currentTimeMillis() / 1000
        // The end time is compared in seconds since the epoch. Example: end 1000 and now 940 gives
        // a 60-second delay. An end at or before now closes at once.
        val delaySeconds = announcement.effectiveEndTime - now
        if (delaySeconds <= 0) {
            closeAnnouncement()
            return
        }
        // The delayed emission is switched to the main thread before it finishes the activity.
        val subscription = Observable.just(0)
            .delay(delaySeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { closeAnnouncement() },
                { }
            )
        disposables.add(subscription)
    }

    private fun closeAnnouncement() {
        // A null currentAnnouncement also passes this check, so markAsShown can receive null.
        if (currentAnnouncement?.type != AnnouncementType.COMPEL.type) {
            AnnouncementManager.markAsShown(currentAnnouncement)
        }
        // Cancels the auto-close so it cannot fire again after finishing.
        disposables.clear()
        finish()
        overridePendingTransition(
            com.melranix.platform.R.anim.platform_fake_anim,
            com.melranix.platform.R.anim.platform_fake_anim
        )
        // Runs on every close path: button, back, timer and an empty LiveData list.
        AnnouncementManager.fetchAnnouncements()
    }

    override fun createViewModel(activity: FragmentActivity): AnnouncementViewModel {
        return ViewModelProvider(activity).get(AnnouncementViewModel::class.java)
    }
}
