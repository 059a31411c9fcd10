package com.galdatec.pet.inbox.model

/**
 * This is the vo of msg.
 * */
data class MessageVO(
    val id: String,
    val year: Int,
    val date: String,
    val time: String,
    val body: String,
    val viewType: Int,
    val cid: String?,
    val webUrl: String?,
    val msgType: String = "",
)
