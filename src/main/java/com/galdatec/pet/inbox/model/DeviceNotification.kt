package com.galdatec.pet.inbox.model

/** The messages of one device, as one session of the inbox. */
data class DeviceNotification(
    val sessionId: String = "",
    val deviceName: String? = null,
    val deviceMessageList: List<MessageModel> = emptyList(),
)
