/*
 * Mirrors the user's notification settings in a StateFlow. load replaces the whole state from the
 * cloud response. Each update sends one request, marked with an OpType, and after it succeeds
 * merges only the fields it changed. A failure goes to postError and leaves the state untouched.
 * Do-not-disturb times travel as seconds after midnight and are shown through timeText.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import api.ApiFactory
import app.settings.repository.NotifySettingRepository
import com.galdatec.settings.network.model.GetUserNotifSettingResponse
import com.galdatec.settings.network.model.OpType
import com.galdatec.settings.network.model.UpdateUserNotifSettingRequest
import com.melranix.common.framework.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.util.Locale

/** The user's notification settings as the cloud holds them; a switch changes once the cloud has taken it. */
class NotificationsSettingsViewModel(application: Application) : BaseViewModel(application) {
    private val repository = ApiFactory.create(NotifySettingRepository::class.java)

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state

    fun load() {
        disposables.add(repository.getUserNotifSetting().subscribe({ setting ->
            state.value = UiState.from(setting)
        }, ::postError))
    }

    /** The system and service messages switch. */
    fun updateMessages(enabled: Boolean) {
        disposables.add(
            repository.updateUserNotifSetting(UpdateUserNotifSettingRequest(OpType.SYSTEM.value, enabled))
                .subscribe({ state.update { it.copy(messagesEnabled = enabled) } }, ::postError)
        )
    }

    /** Do not disturb, from startSeconds to endSeconds after midnight. */
    fun updateDisturb(enabled: Boolean, startSeconds: Long, endSeconds: Long) {
        val request = UpdateUserNotifSettingRequest(OpType.DO_NOT_DISTURB.value, enabled, startSeconds, endSeconds)
        disposables.add(
            repository.updateUserNotifSetting(request).subscribe({
                // All three fields change together, so the times shown always match the flag sent
                // with them.
                state.update { it.copy(disturbEnabled = enabled, startSeconds = startSeconds, endSeconds = endSeconds) }
            }, ::postError)
        )
    }

    data class UiState(
        val messagesEnabled: Boolean = false,
        val disturbEnabled: Boolean = false,
        val startSeconds: Long = 0,
        val endSeconds: Long = 0,
    ) {
        /**
         * Both texts are computed on every read. For example, 27000 seconds gives 27000 / 3600 = 7
         * hours and 27000 % 3600 / 60 = 30 minutes, so "07:30". 90000 seconds wraps through % 24
         * to "01:00".
         */
        val startTimeText: String get() = timeText(startSeconds)
        val endTimeText: String get() = timeText(endSeconds)

        companion object {
            // Passes the four fields by position in UiState's declared order: system flag, disturb
            // flag, start, end.
            fun from(setting: GetUserNotifSettingResponse) = UiState(
                setting.systemNotifEnabled,
                setting.donotDisturbEnabled,
                setting.donotDisturbStartTime,
                setting.donotDisturbEndTime
            )

            /** Seconds after midnight as HH:mm. */
            fun timeText(seconds: Long): String =
                String.format(Locale.US, "%02d:%02d", seconds / 3600 % 24, seconds % 3600 / 60)
        }
    }
}
