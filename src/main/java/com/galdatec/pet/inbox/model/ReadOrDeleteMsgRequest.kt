/*
 * Body shared by the read and delete calls, listing the ids of the affected messages.
 */
package com.galdatec.pet.inbox.model

data class ReadOrDeleteMsgRequest(
    val messageIdList: List<String>
)
