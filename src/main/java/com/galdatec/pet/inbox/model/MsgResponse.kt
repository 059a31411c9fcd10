/*
 * Holds the three notification lists that one inbox fetch returns: system, community and device.
 */
package com.galdatec.pet.inbox.model

data class MsgResponse(
    val systemNotificationList: List<MessageModel>,
    val communityNotificationList: List<MessageModel>,
    val deviceNotificationList: List<DeviceNotification>
)
