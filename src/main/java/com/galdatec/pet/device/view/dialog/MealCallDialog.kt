/*
 * Shows a bottom sheet offering to record or play a meal call voice. createDialog stores whether a
 * recording exists and a playback callback before showing the sheet. The view handler hides the
 * play button when nothing is recorded. It wires both buttons through debounced click listeners
 * that first log a PlanPopupClickEvent.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.analytics.PlanPopupClickEvent
import app.tracking.SensorsTracker
import com.galdatec.pet.device.R
import com.galdatec.pet.device.ui.device.feeder.settings.voice.VoiceRecordingActivity
import com.galdatec.pet.device.utils.setDebouncedClickListener
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class MealCallDialog : BaseBottomSheetDialog<MealCallDialog>() {

    companion object {
        fun createDialog(
            fragmentManager: FragmentManager,
            hasRecorded: Boolean,
            playVoice: () -> Unit
        ): MealCallDialog {
            return MealCallDialog().apply {
                recorded = hasRecorded
                playCallback = playVoice
                showDialog(fragmentManager)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.device_dialog_meal_call
    
    override fun getCustomView(): View? = null
    
    /**
     * Drives both the play button's visibility and the voice button's analytics label: set_up when
     * recorded, record_new_call otherwise.
     */
    var recorded = false
    var playCallback: (() -> Unit)? = null
    
    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                val playBtn = holder.getView(R.id.bt_play) as Button
                val voiceSetBtn = holder.getView(R.id.bt_set_voice) as Button

                playBtn.isVisible = recorded

                voiceSetBtn.setDebouncedClickListener {
                    SensorsTracker.trackEvent(
                        PlanPopupClickEvent(
                            pageName = "device_index",
                            msgTitle = "meal_call_window",
                            msgElementContent = if (recorded) "set_up" else "record_new_call"
                        )
                    )
                    // The recording screen opens and the sheet dismisses only when a context is
                    // available; otherwise the tap only logs the event.
                    context?.let {
                        VoiceRecordingActivity.start(it)
                        dismiss()
                    }
                }

                playBtn.setDebouncedClickListener {
                    SensorsTracker.trackEvent(
                        PlanPopupClickEvent(
                            pageName = "device_index",
                            msgTitle = "meal_call_window",
                            msgElementContent = "play"
                        )
                    )
                    // Playback is left to the caller's callback, and the sheet stays open
                    // afterwards.
                    playCallback?.invoke()
                }

            }
        }
    }
}
