/*
 * Runs the inbox network calls for community messages through an InboxRepository and keeps its
 * local notification list and unread ids in step. Each operation runs inside launchWithVM, with
 * error handling that dismisses the loading indicator and posts the error. Marking as read and
 * deleting all do nothing when there are no ids. A single delete ends by posting the row position
 * so the activity can animate the removal.
 */
package com.galdatec.pet.inbox.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.inbox.model.ReadOrDeleteMsgRequest
import com.galdatec.pet.inbox.repository.InboxRepository
import com.melranix.common.framework.mvi.launchWithVM
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory

class CommunityViewModel(application: Application): BaseViewModel(application) {
    val TAG = "CommunityViewModel"
    /**
     * Exposed publicly because the activity observes repository.communityNotifications directly.
     */
    val repository = ApiFactory.create(InboxRepository::class.java)

    /**
     * Holds the index of the last row deleted individually; it is only set after the server delete
     * and the local removal both succeed.
     */
    val positionLiveData = MutableLiveData<Int>()

    fun readAllCommunityMsg(){
        launchWithVM(viewModel = this,
            block = {
                  repository.getCommunityUnreadIds().takeIf { it.isNotEmpty()}?.let {
                       showLoading()
                       repository.readMsg(ReadOrDeleteMsgRequest(it))
                       repository.clearCommunityUnreadIds()
                       dismissLoading()
                  }
            }, error = {
                dismissLoading()
                postError(it)
            })
    }

    fun deleteAllCommunityMsg(){
        launchWithVM(viewModel = this,
             block = {
                   repository.communityNotifications.value?.map { it.id }?.takeIf { it.isNotEmpty() }?.let {
                        showLoading()
                        repository.deleteMsg(ReadOrDeleteMsgRequest(it))
                        repository.clearCommunityNotifications()
                        dismissLoading()
                   }
             }, error = {
                dismissLoading()
                postError(it)
             })
    }

    /**
     * Unlike the bulk calls, this shows loading and calls the server for any id without checking
     * it first.
     */
    fun deleteCommunityMsg(id: String, position: Int){
        launchWithVM(
            viewModel = this,
            block = {
                 showLoading()
                 repository.deleteMsg(ReadOrDeleteMsgRequest(listOf(id)))
                 repository.removeCommunityMessage(id)
                 positionLiveData.postValue(position)
                 dismissLoading()
            },
            error = {
                dismissLoading()
                postError(it)
            }
        )
    }
}
