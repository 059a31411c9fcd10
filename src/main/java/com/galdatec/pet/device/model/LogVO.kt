/*
 * Holds one log entry's display fields as mutable values; logId defaults to 0 when omitted.
 */
package com.galdatec.pet.device.model

import pet.device.ui.LogItemType

data class LogVO(
    var itemType: LogItemType,
    var time: String,
    var date: String,
    var nickName: String,
    var avatarIcon: String,
    var logInfo: String,
    var logId: Int = 0
)
