/*
 * Loads the inbox message list, deletes one device session's messages and marks all unread
 * messages read, each by running repository calls inside launchWithVM. On failure, every path
 * dismisses the loading indicator where one was shown, posts the error and logs it. Message state
 * stays in the repository; only deleteSuccess is held here.
 */
package com.galdatec.pet.inbox.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.inbox.model.ReadOrDeleteMsgRequest
import com.galdatec.pet.inbox.repository.InboxRepository
import com.melranix.common.framework.mvi.launchWithVM
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory
import app.logging.LogHelper

class InboxMainViewModel(application: Application) : BaseViewModel(application) {

    // Member Variable
    val tag = "MainViewModel"
    val repository: InboxRepository = ApiFactory.create(InboxRepository::class.java)
    val deleteSuccess = MutableLiveData<Boolean>()


    // Method
    fun getMsgList(isRefresh: Boolean = false, showDialog: Boolean = false) {
        launchWithVM(viewModel = this, block = {
            if (showDialog) showLoading()
            val response = repository.getMsgList()
            if (isRefresh) {
                // A refresh replaces the stored data with the response, while a normal load merges
                // it in through updateFromResponse.
                repository.resetWithResponse(response)
            } else {
                repository.updateFromResponse(response)
            }
            dismissLoading()
        }, error = {
            dismissLoading()
            postError(it)
            LogHelper.logFatal(it.message)
        })
    }

    fun deleteMsgDevice(sessionId: String) {
        // Collects the message ids of the first session whose sessionId matches, and returns
        // silently if notifications are not loaded or no session matches.
        val list =
            repository.getDeviceNotifications().value?.find { it.sessionId == sessionId }?.deviceMessageList?.map { it.id }?.toMutableList() ?: return
        // A matching session with no messages sends no delete request.
        if (list.isEmpty()) return
        // The session is removed locally and deleteSuccess posted only after deleteMsg returns
        // without throwing, so a failed request leaves the list unchanged.
        launchWithVM(viewModel = this, block = {
            showLoading()
            repository.deleteMsg(ReadOrDeleteMsgRequest(list))
            repository.removeDeviceSession(sessionId)
            deleteSuccess.postValue(true)
            dismissLoading()
        }, error = {
            dismissLoading()
            postError(it)
            LogHelper.logFatal(it.message)
        })
    }

    fun readAllMsg() {
        // With no unread ids, no request is sent.
        if (repository.getUnreadIds().size <= 0) {
            return
        }
        // getUnreadIds is read again when the request is built, and clearAll runs only after
        // readMsg succeeds.
        launchWithVM(viewModel = this, block = {
            repository.readMsg(ReadOrDeleteMsgRequest(repository.getUnreadIds()))
            repository.clearAll()
        }, error = {
            postError(it)
            LogHelper.logFatal(it.message)
        })
    }
}
