/*
 * Keeps three LiveData lists of messages and an unread count derived from them. Every change goes
 * through set, which writes on the main thread or posts there, and then through updateUnreadCount,
 * which recounts unread ids from the held lists. The suspend functions only pass requests to
 * InboxCloudApi and change nothing held. Callers apply results with resetWithResponse,
 * updateFromResponse or the mark and remove methods.
 */
package com.galdatec.pet.inbox.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.cloud.CloudConfig
import com.galdatec.pet.inbox.model.DeviceNotification
import com.galdatec.pet.inbox.model.MessageModel
import com.galdatec.pet.inbox.model.MsgResponse
import com.galdatec.pet.inbox.model.ReadOrDeleteMsgRequest
import com.galdatec.pet.inbox.network.InboxCloudApi

/**
 * The inbox as the app holds it: system, community and per-device messages from the cloud, with
 * their read state. ApiFactory hands out one instance, so every inbox screen shares it.
 */
class InboxRepository {
    private val cloudApi = InboxCloudApi(CloudConfig.getDefaultTokenSource())

    val systemNotifications = MutableLiveData<List<MessageModel>>()

    /**
     * The JVM names keep these property getters from clashing with getCommunityNotifications and
     * getDeviceNotifications below, which return the same objects.
     */
    @get:JvmName("communityNotificationsLiveData")
    val communityNotifications = MutableLiveData<List<MessageModel>>()

    @get:JvmName("deviceNotificationsLiveData")
    val deviceNotifications = MutableLiveData<List<DeviceNotification>>()

    /** How many messages of all kinds are unread. */
    val unreadCountLiveData = MutableLiveData<Int>()

    fun getCommunityNotifications() = communityNotifications

    fun getDeviceNotifications() = deviceNotifications

    suspend fun getMsgList(): MsgResponse = cloudApi.getMsgList()

    suspend fun readMsg(request: ReadOrDeleteMsgRequest) = cloudApi.readMsg(request)

    suspend fun deleteMsg(request: ReadOrDeleteMsgRequest) = cloudApi.deleteMsg(request)

    /** Replaces what is held with the cloud's lists. */
    fun resetWithResponse(response: MsgResponse) {
        set(systemNotifications, response.systemNotificationList)
        set(communityNotifications, response.communityNotificationList)
        set(deviceNotifications, response.deviceNotificationList)
        // The count is recomputed after all three lists are set.
        updateUnreadCount()
    }

    /** Takes in the cloud's lists, keeping the held messages that they leave out. */
    fun updateFromResponse(response: MsgResponse) {
        set(systemNotifications, merge(systemNotifications.value, response.systemNotificationList) { it.id })
        set(communityNotifications, merge(communityNotifications.value, response.communityNotificationList) { it.id })
        set(deviceNotifications, merge(deviceNotifications.value, response.deviceNotificationList) { it.sessionId })
        updateUnreadCount()
    }

    val systemUnreadIds: List<String>
        get() = unread(systemNotifications.value)

    fun getCommunityUnreadIds(): List<String> = unread(communityNotifications.value)

    /** The unread message ids of each device session. */
    val sessionUnreadIds: Map<String, Set<String>>
        get() = deviceNotifications.value.orEmpty().associate { it.sessionId to unread(it.deviceMessageList).toSet() }

    /**
     * Returns a list, so an id present in more than one kind is counted once per kind.
     * sessionUnreadIds, being a map, keeps only the last of several sessions that share an id.
     */
    fun getUnreadIds(): List<String> =
        systemUnreadIds + getCommunityUnreadIds() + sessionUnreadIds.values.flatten()

    /**
     * Marking rereads the held list, so a missing list becomes an empty one.
     */
    fun clearSystemUnreadIds() {
        set(systemNotifications, markRead(systemNotifications.value))
        updateUnreadCount()
    }

    fun clearCommunityUnreadIds() {
        set(communityNotifications, markRead(communityNotifications.value))
        updateUnreadCount()
    }

    fun clearSessionUnread(sessionId: String) {
        // Other sessions pass through unchanged, and updateSessions recounts.
        updateSessions { if (it.sessionId == sessionId) it.copy(deviceMessageList = markRead(it.deviceMessageList)) else it }
    }

    /** Marks every message read. */
    fun clearAll() {
        set(systemNotifications, markRead(systemNotifications.value))
        set(communityNotifications, markRead(communityNotifications.value))
        // The count is recomputed only here, after all three lists are marked.
        updateSessions { it.copy(deviceMessageList = markRead(it.deviceMessageList)) }
    }

    fun clearSystemNotifications() {
        set(systemNotifications, emptyList())
        updateUnreadCount()
    }

    /**
     * Removing an id that isn't held still rewrites the list and recounts.
     */
    fun removeSystemMessage(id: String) {
        set(systemNotifications, systemNotifications.value.orEmpty().filter { it.id != id })
        updateUnreadCount()
    }

    fun clearCommunityNotifications() {
        set(communityNotifications, emptyList())
        updateUnreadCount()
    }

    fun removeCommunityMessage(id: String) {
        set(communityNotifications, communityNotifications.value.orEmpty().filter { it.id != id })
        updateUnreadCount()
    }

    /** Drops a device session with all its messages. */
    fun removeDeviceSession(sessionId: String) {
        set(deviceNotifications, deviceNotifications.value.orEmpty().filter { it.sessionId != sessionId })
        updateUnreadCount()
    }

    fun removeDeviceNotifications(sessionId: String) = removeDeviceSession(sessionId)

    fun removeDeviceMessage(sessionId: String, id: String) {
        updateSessions {
            // A session left with no messages stays in the list.
            if (it.sessionId == sessionId) it.copy(deviceMessageList = it.deviceMessageList.filter { m -> m.id != id }) else it
        }
    }

    private fun updateSessions(change: (DeviceNotification) -> DeviceNotification) {
        set(deviceNotifications, deviceNotifications.value.orEmpty().map(change))
        updateUnreadCount()
    }

    private fun updateUnreadCount() {
        // setValue is allowed only on the main thread, so other threads post the recount there.
        if (Looper.myLooper() == Looper.getMainLooper()) unreadCountLiveData.value = getUnreadIds().size
        else Handler(Looper.getMainLooper()).post { unreadCountLiveData.value = getUnreadIds().size }
    }

    /**
     * An id appears once per unread message, in list order.
     */
    private fun unread(list: List<MessageModel>?) = list.orEmpty().filter { !it.readStatus }.map { it.id }

    /**
     * Messages already read stay the same objects; unread ones are copied with readStatus true.
     */
    private fun markRead(list: List<MessageModel>?) = list.orEmpty().map { if (it.readStatus) it else it.copy(readStatus = true) }

    /**
     * Fresh items replace held ones with the same key and go last. Held [a, b] with fresh [b2, c],
     * where b2 shares b's key, gives [a, b2, c].
     */
    private fun <T> merge(held: List<T>?, fresh: List<T>?, key: (T) -> String): List<T> {
        val freshKeys = fresh.orEmpty().map(key).toSet()
        return held.orEmpty().filter { key(it) !in freshKeys } + fresh.orEmpty()
    }

    /** Sets the value at once on the main thread, else posts it there. */
    private fun <T> set(data: MutableLiveData<T>, value: T) {
        // postValue delivers only the latest of several posts made before the main thread runs
        // them.
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }
}
