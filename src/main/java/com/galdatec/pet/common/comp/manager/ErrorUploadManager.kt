/*
 * Keeps error events in local storage and uploads them in batches. enqueueEvent drops unknown
 * types and debounces repeats per type and subtype. saveEvent stores each accepted event under its
 * id and calls tryUpload, and a network-reconnect listener also calls tryUpload. tryUpload sends
 * up to MAX_BATCH_SIZE unexpired events only while uploadState is IDLE, so a second upload cannot
 * start while one is in flight.
 */
package com.galdatec.pet.common.comp.manager

import api.ApiFactory
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import event.upload.UploadErrorEventRepository
import app.storage2.StorageManager
import com.blankj.utilcode.util.NetworkUtils
import com.galdatec.pet.common.comp.model.ErrorEventData
import com.galdatec.pet.common.comp.model.ErrorEventType
import com.galdatec.pet.common.comp.model.UploadErrorEventRequest
import com.melranix.common.util.AppIdentityUtil
import com.melranix.common.util.HashUtil
import io.reactivex.rxjava3.disposables.Disposable
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.rxjava3.functions.Action

/**
 * Error reporting manager
 */
object ErrorUploadManager {

    private const val STORAGE_KEY = "error_event_data"

    // 1小时
    private const val EVENT_EXPIRY_MS = 3600000L

    // 最大1000条
    private const val MAX_EVENTS = 1000

    // 最多上传100条
    private const val MAX_BATCH_SIZE = 100

    private var uploadDisposable: Disposable? = null

    private var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null

    /**
     * Last accepted timestamp per type and subtype string; it lives only in memory, so debouncing
     * restarts with the process.
     */
    private val eventTimestampMap = HashMap<String, Long>()

    @JvmStatic
    fun registerNetworkListener() {
        networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkEvent: NetworkUtils.NetworkType?) {
                tryUpload()
            }

            override fun onDisconnected() {
            }
        }.also { NetworkUtils.registerNetworkStatusChangedListener(it) }
    }

    private
    var uploadState = UploadState.IDLE

    private val errorEventApi = ApiFactory.create(UploadErrorEventRepository::class.java)

    /**
     * Deletes stored events older than EVENT_EXPIRY_MS and returns at most MAX_BATCH_SIZE of the
     * rest; later ones stay stored. Example: an event stamped 3,700,000 ms ago is erased, while
     * one from 3,500,000 ms ago is kept.
     */
    private fun loadStoredEvents(): List<ErrorEventData> {
        val list = mutableListOf<ErrorEventData>()
        val storage = StorageManager.createStorage(STORAGE_KEY, false)
        val eraseKeys = mutableListOf<String>()
        storage.keys()?.forEach { key ->
            storage.getObject(key, ErrorEventData::class.java)?.let {
                if (System.currentTimeMillis() - it.eventTimestamp > EVENT_EXPIRY_MS) {
                    eraseKeys.add(it.errorEventId)
                } else {
                    list.add(it)
                }
            }
        }
        storage.removeKeys(eraseKeys.toTypedArray())
        return list.take(MAX_BATCH_SIZE)
    }

    /**
     * Add the error event to the queue. The queue supports event debouncing, configured accordingly.
     */
    fun enqueueEvent(eventData: ErrorEventData) {
        synchronized(this) {
            val errorEventType =
                ErrorEventType.fromType(eventData.type, eventData.subType) ?: return
            if (errorEventType.debouncingDurationSec > 0) {
                // A missing entry counts as 0, so the first event of a pair passes. Example: with
                // a 5 s window and the last accepted event at 10,000 ms, an event at 14,000 ms
                // (gap 4,000) is dropped, and one at 16,000 ms is stored.
                if (eventData.eventTimestamp - (eventTimestampMap[eventData.type + eventData.subType] ?: 0).toLong() <= errorEventType.debouncingDurationSec * 1000) {
                    return
                } else {
                    // Only accepted events move the window, so dropped repeats do not extend it.
                    eventTimestampMap[eventData.type + eventData.subType] = eventData.eventTimestamp
                    saveEvent(eventData)
                }
            } else {
                saveEvent(eventData)
            }
        }
    }

    private fun cancelUpload() {
        uploadState = UploadState.IDLE
        uploadDisposable?.dispose()
    }

    /**
     * Removes the uploaded error event back from the database.
     *
     * @param triedToUpload 已在云端尝试上报的事件
     */
    private fun removeUploaded(triedToUpload: List<String>) {
        StorageManager.createStorage(STORAGE_KEY, false).removeKeys(triedToUpload.toTypedArray())
    }

    /**
     * Keyed by errorEventId, so an event with a repeated id replaces the stored one.
     */
    private fun saveEvent(data: ErrorEventData) {
        StorageManager.createStorage(STORAGE_KEY, false).putObject(data.errorEventId, data)
        tryUpload()
    }

    private fun tryUpload() {
        // Events are loaded before the state check, so expired events are purged even when no
        // upload starts.
        val events = loadStoredEvents()
        if (uploadState != UploadState.IDLE || events.isEmpty()) {
            return
        }
        // Without a top activity nothing is sent and the events stay stored.
        ActivityUtils.getTopActivity()?.let {
            val allUsers = AppIdentityUtil.getIdentifiers(it)
            // The upload proceeds only when exactly one identifier is found; in every other case
            // the state stays IDLE, so the next event or network change tries again.
            if (allUsers.size == 1) {
                uploadState = UploadState.UPLOADING
                val appId = allUsers[0]
                // The token is the lowercase hash of the identifier joined with the first event's
                // timestamp, so it differs between batches.
                val token = HashUtil.hash(appId + events.first().eventTimestamp).lowercase()
                val request = UploadErrorEventRequest(events, token)
                uploadDisposable = errorEventApi.uploadErrorEvent(request)
                    .subscribe(Action {
                        // 移除掉已尝试上报的事件
                        removeUploaded(request.eventInfoList.map { it.errorEventId })
                        // Events stored during the upload are not sent here; they wait for the
                        // next enqueue or reconnect.
                        cancelUpload()
                    }) {
                        // For any other error the events stay stored and are retried on a later
                        // trigger until they expire.
                        if (CloudError.fromThrowable(it).code == CloudErrorCode.PARAMETER_INVALID) {
                            // 参数错误，直接移除事件
                            removeUploaded(request.eventInfoList.map { event -> event.errorEventId })
                        }
                        cancelUpload()
                    }
            }
        }
    }


    private enum class UploadState {
        UPLOADING, IDLE
    }
}
