package com.galdatec.pet.inbox.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.galdatec.pet.inbox.model.ReadOrDeleteMsgRequest
import com.galdatec.pet.inbox.repository.InboxRepository
import com.melranix.common.framework.mvi.launchWithVM
import com.melranix.common.framework.mvvm.BaseViewModel

class GaldatecViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Tag string of this view model.
     */
    val tag = "GaldatecViewModel"

    /**
     * Repository responsible for handling system messages.
     */
    val messageRepository =
        ApiFactory.create(InboxRepository::class.java)

    // 删除列表项 position
    val removedPosition = MutableLiveData<Int>()

    /**
     * Deletes message with the specified ID.
     *
     * @param id      system message ID
     * @param position adapter position
     */
    fun deleteMessage(id: String, position: Int) {
        deleteMessages(listOf(id), false, position)
    }

    /**
     * 删除所有系统消息。
     */
    fun deleteAllMessages() {
        // A null or empty list sends no request. The ids are read from the current snapshot at the
        // time of the click.
        messageRepository.systemNotifications.value
            ?.map { it.id }
            ?.takeIf {
                it.isNotEmpty()
            }?.let {
                deleteMessages(it, true)
            }
    }

    /**
     * Deletes messages by IDs list.
     *
     * @param ids      list of system message IDs
     * @param position the adapter list position
     */
    private fun deleteMessages(ids: List<String>, deleteAll: Boolean = false, position: Int = -1) {
        launchWithVM(viewModel = this, {
            showLoading()
            val request = ReadOrDeleteMsgRequest(ids)
            messageRepository.deleteMsg(request)
            // The local list changes only after deleteMsg returns. A failed request jumps to the
            // error block, so local state and removedPosition stay as they were.
            if (deleteAll) {
                messageRepository.clearSystemNotifications()
            } else {
                // Only the first id is removed locally and only one position is posted. This
                // matches deleteMessage, which always passes a single id.
                ids.firstOrNull()?.let {
                    messageRepository.removeSystemMessage(it)
                    // postValue delivers on the main thread, so it is safe to call from this
                    // coroutine block.
                    removedPosition.postValue(position)
                }
            }
            dismissLoading()
        }) {
            dismissLoading()
            postError(it)
        }
    }

    /**
     * 消息列表进入后，调用一次性接口标记已读
     */
    fun readAllMessages() {
        val unreadIds = messageRepository.systemUnreadIds
        // If there are no unread ids, the function returns without making a network call or
        // showing loading.
        if (unreadIds.isEmpty()) return
        launchWithVM(this, {
            showLoading()
            messageRepository.readMsg(
                ReadOrDeleteMsgRequest(unreadIds)
            )
            // 本地状态同步
            messageRepository.clearSystemUnreadIds()
            dismissLoading()
        })
        {
            // Loading is dismissed on both paths, so the error path never leaves the indicator
            // showing.
            dismissLoading()
            postError(it)
        }
    }
}
