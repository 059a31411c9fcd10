/*
 * Runs a hold-to-record voice screen: pressing the Lottie record view captures audio into a PCM
 * file in app storage, and lifting the finger or the countdown running out stops it. The user can
 * then play the clip back, discard it, or hand the file path to the view model for upload.
 * Listeners only set recordState, and a single observer reacts by swapping layouts, driving
 * VoiceRecordPlayer and starting RxJava timers. One Disposable, subscription, is shared by the
 * countdown and the playback timer, so starting either cancels the other. Upload progress comes
 * back from the view model as coded pairs, and code 100 returns RESULT_OK and closes the screen.
 */
package com.galdatec.pet.device.ui.device.feeder.settings.voice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.galdatec.pet.device.R
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.utils.DialogUtil
import com.galdatec.pet.device.view.dialog.DownloadDialog
import com.galdatec.pet.device.view.dialog.RecordPermissionDialog
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.PermissionRequester
import com.melranix.common.util.WindowUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import com.galdatec.pet.BR
import io.reactivex.rxjava3.schedulers.Schedulers
import app.databinding.VoiceRecordingBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class VoiceRecordingActivity : BaseMvvmActivity<VoiceRecordingBinding, VoiceRecordingViewModel>() {

    companion object {
        const val VOICE_SETTING_EXTRA = "voiceSetting"
        /**
         * Tick length of the playback progress timer; ten ticks per second is why the bar's max is
         * the recorded seconds times 10.
         */
        const val PROGRESS_INTERVAL_MS = 100L
        /**
         * Countdown length in seconds, used when the current feeder reports no voice duration.
         */
        const val DEFAULT_DURATION_SECONDS = 10

        /**
         * 启动语音设置页面
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, VoiceSettingsActivity::class.java))
        }
    }

    /**
     * Recording and upload both use this one path, so every new take overwrites the previous file.
     */
    private var audioFilePath: String = ""
    private var downloadDialog: DownloadDialog? = null
    /**
     * Created lazily by createRecorder and reused for every take; stopRecording releases its
     * player but keeps the instance.
     */
    private var recorder: VoiceRecordPlayer? = null
    /**
     * Shared by the recording countdown and the playback progress timer; whichever starts disposes
     * the other first.
     */
    private var subscription: Disposable? = null

    /**
     * Holds RecordState ordinals rather than enum values, and every comparison here goes through
     * .ordinal.
     */
    private val recordState = MutableLiveData<Int>()

    enum class RecordState {
        INIT_RECORD, START_RECORD, END_RECORD, CANCEL_RECORD,
        PLAY_RECORD, RESET_RECORD, SAVE_RECORD
    }

    /**
     * Only refreshPermissionState writes this; the listeners query hasRecordPermission directly
     * instead.
     */
    private var hasPermission: Boolean = false
    private var permissionDialog: RecordPermissionDialog? = null


    override fun getLayoutId(): Int = R.layout.device_activity_voice_recording
    override fun getVariableId(): Int = BR.viewModel

    override fun createViewModel(activity: FragmentActivity): VoiceRecordingViewModel {
        return ViewModelProvider(this).get(VoiceRecordingViewModel::class.java)
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        audioFilePath = filesDir?.absolutePath + "/audiorecord3.pcm"
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // This is set before onReady attaches the observer; LiveData hands the latest value to a
        // new active observer, so the initial layout is still applied.
        recordState.value = RecordState.INIT_RECORD.ordinal
        initWindow()
        bindListeners()
        bindTouchListeners()
    }

    override fun onAfterBinding() {
        super.onAfterBinding()
        // Runs after binding so that layout expressions bound to the view model see the passed
        // voice setting.
        viewModel.voiceSettingLiveData.value = intent.getParcelableExtra(VOICE_SETTING_EXTRA)
    }

    override fun onReady() {
        super.onReady()
        observeRecordState()

        // Each loading emission creates and shows a new non-cancellable dialog and overwrites the
        // reference, so only the newest one is updated or dismissed later.
        viewModel.loadingLiveData.observe(this) {
            downloadDialog = DownloadDialog.create(supportFragmentManager)
                .setOutCancel(false)
                .showDialog()
        }

        // Code 100 pushes the final progress, closes the dialog and finishes with RESULT_OK; 200
        // calls updateProgress without a value; 300 passes the reported progress; 400 closes the
        // dialog and shows the recording alert; any other code is ignored.
        viewModel.downloadProgressLiveData.observe(this) { response ->
            when (response.first) {
                100 -> {
                    downloadDialog?.updateProgress(response.second?.process)
                    downloadDialog?.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }

                200 -> {
                    downloadDialog?.updateProgress()
                }

                300 -> {
                    downloadDialog?.updateProgress(response.second?.process)
                }

                400 -> {
                    downloadDialog?.dismiss()
                    DialogUtil.showRecordingAlertDialog(supportFragmentManager, this)
                }
            }
        }
    }

    private fun initWindow() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)

        // The toolbar back arrow and the system back key both go through cleanupAndFinish, so the
        // player is released before leaving.
        binding.toolbar.backClick = View.OnClickListener {
            cleanupAndFinish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding.micIcon.setOnClickListener {
            recordState.value = RecordState.PLAY_RECORD.ordinal
        }

        // Without permission this shows the explanation dialog; with it, it only makes sure a
        // recorder exists, because the touch listener below starts the actual recording.
        ClickUtils.applySingleDebouncing(binding.animationRecord) {
            if (!hasRecordPermission()) showPermissionDialog()
            else createRecorder()
        }

        binding.startButton.setOnClickListener {
            recordState.value = RecordState.RESET_RECORD.ordinal
        }

        binding.stopButton.setOnClickListener {
            recordState.value = RecordState.SAVE_RECORD.ordinal
        }

        // Down starts recording, or without permission only loads the start animation without
        // playing it. Up finishes only while still recording, so a lift after the countdown has
        // already ended is ignored. Returning false lets the debounced click above still fire.
        binding.animationRecord.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (hasRecordPermission()) {
                        recordState.value = RecordState.START_RECORD.ordinal
                    } else {
                        playAnimation(binding.animationRecord, "resource_voice_start_record.json", false, true)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (recordState.value == RecordState.START_RECORD.ordinal) {
                        finishRecording()
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    recordState.value = RecordState.CANCEL_RECORD.ordinal
                }
            }
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListeners() {
        // Swallows every touch so the bar works as a display and cannot be dragged.
        binding.progressBar.setOnTouchListener { _, _ -> true }
    }

    private fun observeRecordState() {
        recordState.observe(this) { state ->
            when (state) {
                RecordState.INIT_RECORD.ordinal -> {
                    playAnimation(binding.animationRecord, "resource_voice_recording.json")
                    binding.animationRecord.setProgress(0f)
                    binding.recordLayout.visibility = View.VISIBLE
                    binding.statusText.visibility = View.VISIBLE
                    binding.progressLayout.visibility = View.GONE
                    binding.playerLayout.visibility = View.GONE
                }

                // createRecorder guarantees a recorder, and the permission is checked again before
                // capture starts, but the countdown starts either way.
                RecordState.START_RECORD.ordinal -> {
                    playAnimation(binding.animationRecord, "resource_voice_recording.json", forcePlay = true)
                    binding.statusText.visibility = View.GONE
                    binding.progressLayout.visibility = View.VISIBLE

                    createRecorder()
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        recorder?.startRecording()
                    }

                    startCountdown()
                }

                // The player layout opens at 00.00 elapsed with the recorded length shown as the
                // total.
                RecordState.END_RECORD.ordinal -> {
                    pauseRecording()
                    binding.animationRecord.cancelAnimation()
                    binding.animationRecord.setProgress(0f)
                    binding.recordLayout.visibility = View.GONE
                    binding.playerLayout.visibility = View.VISIBLE
                    binding.timeText.text = formatDuration(0)
                    binding.hintText.text = " / " + formatDuration(recorder?.getRecordedSeconds() ?: 0)
                }

                // Goes back to INIT without releasing the player, unlike RESET.
                RecordState.CANCEL_RECORD.ordinal -> {
                    // A cancelled gesture stops the recorder and countdown, then goes straight
                    // back to the initial state.
                    pauseRecording()
                    recordState.value = RecordState.INIT_RECORD.ordinal
                }

                RecordState.PLAY_RECORD.ordinal -> {
                    recorder?.startPlayback()
                    startProgressTimer()
                }

                // Releases the player and clears the bar, then returns to INIT; the next take
                // reuses the same file.
                RecordState.RESET_RECORD.ordinal -> {
                    stopRecording()
                    recordState.value = RecordState.INIT_RECORD.ordinal
                }

                RecordState.SAVE_RECORD.ordinal -> {
                    // Only the path is passed on; the outcome arrives through
                    // downloadProgressLiveData.
                    viewModel.uploadVoice(audioFilePath)
                }
            }
        }
    }

    /**
     * Reached from a finger lift and from countdown completion. A take under one second shows a
     * toast and returns to INIT. Otherwise its length in seconds is stored in viewModel.volume,
     * which later sizes the playback bar. With no recorder it goes straight to END.
     */
    private fun finishRecording() {
        pauseRecording()
        recorder?.let {
            if (it.getRecordedSeconds() < 1) {
                viewModel.showToast(getString(com.galdatec.resource.R.string.device_recording_tooShort_00))
                recordState.value = RecordState.INIT_RECORD.ordinal
                return
            }
            viewModel.volume = it.getRecordedSeconds()
        }
        recordState.value = RecordState.END_RECORD.ordinal
    }

    /**
     * Unlike stopRecording, this keeps the player alive for later playback and leaves the progress
     * bar as it is.
     */
    private fun pauseRecording() {
        recorder?.stopRecording()
        subscription?.dispose()
    }

    private fun stopRecording() {
        recorder?.releasePlayer()
        subscription?.dispose()
        binding.progressBar.progress = 0
    }

    override fun onBackPressed() {
        cleanupAndFinish()
    }

    private fun cleanupAndFinish() {
        stopRecording()
        finish()
    }

    /**
     * The view's tag remembers the loaded file, so setAnimation runs only when the file changes.
     * Playback starts only with forcePlay: INIT loads the looping recording animation idle, and
     * START reuses the same file and plays it.
     */
    private fun playAnimation(
        view: LottieAnimationView,
        animFile: String,
        isLoop: Boolean = true,
        forcePlay: Boolean = false
    ) {
        view.cancelAnimation()
        if (animFile != view.tag) {
            view.setAnimation(animFile)
        }
        view.tag = animFile
        view.loop(isLoop)
        if (forcePlay) view.playAnimation()
    }

    /**
     * The 32000 default is written back to the view model, so later reads agree with the rate the
     * recorder was built with.
     */
    private fun createRecorder() {
        if (recorder == null) {
            val sampleRate = viewModel.sampleRate
            if (sampleRate == null) {
                viewModel.sampleRate = 32000
            }
            recorder = VoiceRecordPlayer(
                audioFilePath,
                viewModel.sampleRate ?: 32000
            )
        }
    }

    /**
     * interval fires at 0, 1, 2… seconds and take keeps duration+1 ticks. The map reads
     * audioDuration before the increment, so with 10 seconds the text runs 00.00 to 00.10.
     * Completion then calls finishRecording about ten seconds after the start.
     */
    private fun startCountdown() {
        subscription?.dispose()
        val device = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val feederFunction = device?.function
        // Length comes from the current feeder's voice duration, or 10 seconds if any part of that
        // chain is null.
        val voiceDuration = feederFunction?.voice?.duration ?: DEFAULT_DURATION_SECONDS
        binding.titleText.text =
            " / " + formatDuration(voiceDuration)

        var audioDuration = 0
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take((voiceDuration + 1).toLong())
            .map { formatDuration(audioDuration) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    audioDuration++
                    binding.tipText.text = it
                },
                { throwable -> throwable.printStackTrace() },
                { finishRecording() }
            )
    }

    /**
     * At 100 ms per tick the bar max is seconds times 10, and take allows two extra ticks. For 3
     * seconds the max is 30 and 32 ticks run about 3.1 s; ProgressBar keeps progress at its max.
     * Completion resets the bar and time text to zero.
     */
    private fun startProgressTimer() {
        subscription?.dispose()
        val volume = viewModel.volume
        binding.hintText.text = " / " + formatDuration(volume)
        val progressMax = volume * 10
        binding.progressBar.max = progressMax
        binding.progressBar.progress = 0

        var progressMills = 0L
        subscription = Observable.interval(0, PROGRESS_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .take((progressMax + 2).toLong())
            .map { progressMills }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Whole seconds are floored from elapsed milliseconds, for example 2500 ms
                    // shows 00.02.
                    val audioDuration = floor(it / 1000.0).toInt()
                    binding.progressBar.progress = binding.progressBar.progress + 1
                    binding.timeText.text = formatDuration(audioDuration)
                    progressMills += PROGRESS_INTERVAL_MS
                },
                { throwable -> throwable.printStackTrace() },
                {
                    subscription?.dispose()
                    binding.progressBar.progress = 0
                    binding.timeText.text = formatDuration(0)
                }
            )
    }

    /**
     * Minutes and seconds, zero-padded and joined by a dot, for example 75 becomes "01.15";
     * Locale.ROOT keeps ASCII digits.
     */
    private fun formatDuration(duration: Int): String {
        val minutes = duration / 60
        val seconds = duration % 60
        return String.format(Locale.ROOT, "%02d.%02d", minutes, seconds)
    }

    /**
     * The dialog is created once and reused; its action triggers the system permission request.
     */
    private fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = RecordPermissionDialog.createDialog(supportFragmentManager) {
                requestRecordPermission()
            }
        }
        permissionDialog?.showDialog()
    }

    /**
     * The first two callbacks both re-read the permission. The third opens the app's system
     * settings page and closes the dialog.
     */
    private fun requestRecordPermission() {
        PermissionRequester(this).requestPermission(
            Manifest.permission.RECORD_AUDIO,
            {
                refreshPermissionState()
            },
            {
                refreshPermissionState()
            },
            {
                PermissionUtils.launchAppDetailsSettings()
                permissionDialog?.dismiss()
            }
        )
    }

    /**
     * Dismisses only when granted, so the explanation dialog stays up otherwise.
     */
    private fun refreshPermissionState() {
        hasPermission = hasRecordPermission()
        if (hasPermission) permissionDialog?.dismiss()
    }

    private fun hasRecordPermission() = PermissionRequester(this).isGranted(Manifest.permission.RECORD_AUDIO)
}
