/*
 * Deletes device messages or marks them read through the inbox repository. Each method runs in
 * launchWithVM, shows loading around the server call and hides it on success or in onError. After
 * the request succeeds, the repository's local data is updated and the screen is told through
 * position or completed, while failures go to postError.
 */
package com.galdatec.pet.inbox.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.inbox.model.ReadOrDeleteMsgRequest
import com.galdatec.pet.inbox.repository.InboxRepository
import com.melranix.common.framework.mvi.launchWithVM
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory

class DeviceViewModel(application: Application) : BaseViewModel(application) {

    val tag = "DeviceViewModel"

    /**
     * api 仓库
     */
    val repository: InboxRepository = ApiFactory.create(InboxRepository::class.java)
    /**
     * Gets the list index of a deleted message so the screen can drop that row.
     */
    val position = MutableLiveData<Int>()
    /**
     * Set to true once all messages of a session are deleted.
     */
    val completed = MutableLiveData<Boolean>()

    /**
     * 删除每个消息
     */
    fun deleteDeviceMsg(sessionId: String, id: String, position: Int) {
        // The server delete runs before removeDeviceMessage, so a failed request leaves the local
        // copy and position unchanged.
        launchWithVM(
            block = {
                showLoading()
                val ids: List<String> = listOf(id)
                val request = ReadOrDeleteMsgRequest(ids)
                repository.deleteMsg(request)
                repository.removeDeviceMessage(sessionId, id)
                this@DeviceViewModel.position.postValue(position)
                dismissLoading()
            },
            onError = {
                dismissLoading()
                postError(it)
            }
        )
    }

    fun deleteAllDeviceMsg(sessionId: String) {
        // Ids come from the repository's current snapshot before the coroutine starts; a session
        // holding messages "a" and "b" yields ["a", "b"].
        val deviceNotifications = repository.deviceNotifications.value
        val deviceNotification =
            deviceNotifications?.firstOrNull { it.sessionId == sessionId }
        val ids = deviceNotification?.deviceMessageList?.map { it.id }
        launchWithVM(
            block = {
                if (ids.isNullOrEmpty()) {
                    // With no cached session or no messages, no request is sent and completed is
                    // never posted.
                    return@launchWithVM
                }
                showLoading()

                val request = ReadOrDeleteMsgRequest(ids)
                repository.deleteMsg(request)
                repository.removeDeviceNotifications(sessionId)
                completed.postValue(true)
                dismissLoading()
            },
            onError = {
                dismissLoading()
                postError(it)
            }
        )

    }

    /**
     * 已读sessionId 下所有的设备消息
     */
    fun readAllDeviceMsg(sessionId: String) {
        launchWithVM(
            block = {
                val deviceSessionNotificationUnreadIds =
                    repository.sessionUnreadIds[sessionId]?.toList()
                if (deviceSessionNotificationUnreadIds.isNullOrEmpty()) {
                    // With no unread ids, nothing is requested and no loading is shown.
                    return@launchWithVM
                }
                showLoading()
                val request = ReadOrDeleteMsgRequest(deviceSessionNotificationUnreadIds)
                repository.readMsg(request)
                repository.clearSessionUnread(sessionId = sessionId)
                dismissLoading()
            },
            onError = {
                dismissLoading()
                postError(it)
            }
        )
    }

}
