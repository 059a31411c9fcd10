/*
 * Shows and edits a feeder's voice settings: the volume, the manual-feed and scheduled-feed voice
 * switches, and whether a recording exists. On entry it asks the view model for the current
 * setting. The observer on voiceSettingLiveData then pushes each value into the seek bar, the
 * percentage label and the switches without firing their listeners. Each user edit sends a copied
 * setting to the view model, whose callback reports success, and on failure the control is
 * restored to the last known value. The record row opens VoiceRecordingActivity through
 * VoiceRecordContract, and an OK result marks a recording as present and fetches the setting
 * again.
 */
package com.galdatec.pet.device.ui.device.feeder.settings.voice

import app.analytics.DeviceConfigEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.feeder.VoiceRecordContractInput
import com.galdatec.pet.device.utils.DialogUtil
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import com.melranix.widget.CommonSwitchButton
import app.databinding.VoiceSettingsBinding
import app.tracking.SensorsTracker

class VoiceSettingsActivity : BaseMvvmActivity<VoiceSettingsBinding, VoiceSettingsViewModel>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VoiceSettingsActivity::class.java))
        }
    }

    /**
     * Registered as a field so it exists before the activity reaches STARTED, as the Activity
     * Result API requires; each result code is passed to onRecordResult.
     */
    private val voiceRecordLauncher = registerForActivityResult(VoiceRecordContract()) {
        onRecordResult(it)
    }

    override fun getLayoutId() = R.layout.device_activity_voice_settings
    override fun getVariableId() = BR.viewModel
    override fun createViewModel(activity: FragmentActivity) =
        ViewModelProvider(this).get(VoiceSettingsViewModel::class.java)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // 进入页面时，需要主动去拿到最新的配置
        viewModel.getPetVoiceSetting2()
        initStatusBar()
        initListeners()
    }

    override fun onReady() {
        super.onReady()
        // Observers are attached here, after initData has started the fetch. LiveData hands its
        // latest value to a new observer, so a fetch that finishes earlier still reaches the
        // views.
        observeVoiceSetting()
        bindVoiceStatus()
        // 收到弹窗状态码时，展示录制中的 Dialog 进行提示
        viewModel.dialogCodeLiveData.observe(this) {
            if (it == VoiceSettingsViewModel.CODE_SHOW_DIALOG) {
                DialogUtil.showRecordingAlertDialog(supportFragmentManager, this)
            }
        }
    }

    /**
     * Bind play and record views to whether a voice recording exists
     */
    private fun bindVoiceStatus() {
        // A true value shows the play container and hides the placeholder text; the two colours
        // mark the record row as having a recording or not.
        viewModel.hasVoiceUrl.observe(this) {
            if (it) {
                binding.container.visibility = View.VISIBLE
                binding.valueText.visibility = View.GONE
                binding.fourthRowLayout.setBackgroundResource(com.galdatec.resource.R.color.galdatec_other_03_a)
            } else {
                binding.container.visibility = View.GONE
                binding.valueText.visibility = View.VISIBLE
                binding.fourthRowLayout.setBackgroundResource(com.galdatec.resource.R.color.galdatec_other_02_a)
            }
        }
    }

    private fun initListeners() {
        // The row and the subtitle both open the recorder. Debouncing drops repeat taps so only
        // one recording screen is launched. The current setting is passed as is and may still be
        // null if the first fetch has not returned.
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.fourthRowLayout, binding.subtitleText)) {
            voiceRecordLauncher.launch(VoiceRecordContractInput(viewModel.voiceSettingLiveData.value))
        }
        ClickUtils.applySingleDebouncing(binding.titleText) {
            viewModel.playPetVoice2()
        }

        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This runs for every progress change, including setProgress calls from the
                // observer and from a failed update, so the label always matches the bar.
                binding.hintText.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The update is sent once, when the drag ends, not at every step. If no setting has
            // loaded yet, nothing is sent and the bar keeps its new position.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar ?: return
                viewModel.voiceSettingLiveData.value?.let { voiceSetting ->
                    // 如果修改不成功，需要将 Seekbar 的设置还原
                    viewModel.updatePetVoiceSetting(voiceSetting.copy(volume = seekBar.progress)) {
                        if (!it) {
                            binding.volumeSeekBar.setProgress(voiceSetting.volume)
                            binding.hintText.text = "${voiceSetting.volume}%"
                        }
                    }
                }

            }
        })
        binding.secondSwitch.setOnCheckedChangeListener(object : CommonSwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CommonSwitchButton?, isChecked: Boolean) {
                // The event is tracked on every toggle, including toggles whose update later fails
                // and is reverted.
                SensorsTracker.trackEvent(
                    DeviceConfigEvent(
                        "voice_settings_during_manual_feeds",
                        if (isChecked) "on" else "off",
                        "device_settings_page"
                    )
                )
                // The flag is sent as 1 or 0, while the observer treats any value above 0 as on.
                viewModel.voiceSettingLiveData.value?.let { voiceSetting ->
                    // 如果修改不成功，需要将 switch button 的状态还原
                    viewModel.updatePetVoiceSetting(voiceSetting.copy(manualVoice = if (isChecked) 1 else 0)) {
                        if (!it) {
                            binding.secondSwitch.setCheckedWithoutListener(voiceSetting.manualVoice == 1)
                        }
                    }
                }
            }
        })
        binding.voiceSwitch.setOnCheckedChangeListener(object : CommonSwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CommonSwitchButton?, isChecked: Boolean) {
                SensorsTracker.trackEvent(
                    DeviceConfigEvent
                        (
                        "voice_settings_during_planned_feeds",
                        if (isChecked) "on" else "off",
                        "device_settings_page"
                    )
                )
                // Same revert-on-failure pattern as the manual switch, applied to scheduleVoice.
                viewModel.voiceSettingLiveData.value?.let { voiceSetting ->
                    // 如果修改不成功，需要将 switch button 的状态还原
                    viewModel.updatePetVoiceSetting(voiceSetting.copy(scheduleVoice = if (isChecked) 1 else 0)) {
                        if (!it) {
                            binding.voiceSwitch.setCheckedWithoutListener(voiceSetting.scheduleVoice == 1)
                        }
                    }
                }
            }
        })
    }

    private fun initStatusBar() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolBar)
        binding.toolBar.backClick = View.OnClickListener {
            finish()
        }
    }

    private fun observeVoiceSetting() {
        viewModel.voiceSettingLiveData.observe(this) {
            // Any non-empty voiceUrl counts as a recording; null and the empty string both give
            // false.
            viewModel.hasVoiceUrl.value = !it.voiceUrl.isNullOrEmpty()
            binding.volumeSeekBar.setProgress(it.volume)
            binding.hintText.text = "${it.volume}%"

            // setCheckedWithoutListener stops onCheckedChanged from running. Without it, every
            // refresh would send another update and track an event.
            binding.secondSwitch.setCheckedWithoutListener(it.manualVoice > 0)
            binding.voiceSwitch.setCheckedWithoutListener(it.scheduleVoice > 0)
        }
    }

    private fun onRecordResult(result: Int?) {
        // Only RESULT_OK counts, so a cancelled recording changes nothing. hasVoiceUrl is set at
        // once so the play controls appear before the refetch returns.
        if (result == Activity.RESULT_OK) {
            viewModel.hasVoiceUrl.value = true
            viewModel.getPetVoiceSetting2()
        }
    }

    class VoiceRecordContract : ActivityResultContract<VoiceRecordContractInput, Int>() {
        override fun createIntent(context: Context, input: VoiceRecordContractInput): Intent {
            val intent = Intent(context, VoiceRecordingActivity::class.java)
            intent.putExtra("voiceSetting", input.voiceSetting)
            return intent
        }

        /**
         * The launcher's result is only the activity result code; any data in the returned intent
         * is ignored.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }
    }
}
