/*
 * Keeps at most one recorder and one player on the same file. startRecording frees both first,
 * stopRecording stores the recording's length, and startPlayback reads back what the last
 * recording wrote.
 */
package com.galdatec.pet.device.ui.device.feeder.settings.voice

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.SystemClock

/**
 * Records the meal call from the microphone into filePath at sampleRate, and plays it back from
 * the same file. One recording at a time; a new one overwrites the file.
 */
class VoiceRecordPlayer(private val filePath: String, private val sampleRate: Int) {
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    private var startedAt = 0L
    private var recordedMillis = 0L

    fun startRecording() {
        // Ending a running recording and the player first frees the microphone and the file before
        // the new recorder opens it.
        stopRecording()
        releasePlayer()
        recordedMillis = 0
        @Suppress("DEPRECATION")
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT)
            setAudioSamplingRate(sampleRate)
            setOutputFile(filePath)
            // MediaRecorder needs source, format, encoder, rate and file set in this order before
            // prepare, and prepare before start.
            prepare()
            start()
        }
        startedAt = SystemClock.elapsedRealtime()
    }

    /** Ends a running recording; its length is then read by getRecordedSeconds. */
    fun stopRecording() {
        val current = recorder ?: return
        // Cleared first, so a second call returns at once instead of stopping a released recorder.
        recorder = null
        // Length is elapsed time since start: stopping after 2500 ms gives recordedMillis 2500 and
        // getRecordedSeconds 2.
        recordedMillis = SystemClock.elapsedRealtime() - startedAt
        try {
            current.stop()
        } catch (e: RuntimeException) {
            // stop() right after start() throws: nothing was recorded.
            recordedMillis = 0
        }
        current.release()
    }

    /** Whole seconds of the last finished recording. */
    fun getRecordedSeconds(): Int = (recordedMillis / 1000).toInt()

    fun startPlayback() {
        releasePlayer()
        player = MediaPlayer().apply {
            setDataSource(filePath)
            prepare()
            start()
        }
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }
}
