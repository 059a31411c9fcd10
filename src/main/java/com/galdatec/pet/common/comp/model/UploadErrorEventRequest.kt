/*
 * Holds a list of error event records together with a signature string for upload.
 */
package com.galdatec.pet.common.comp.model

data class UploadErrorEventRequest(
    val eventInfoList: List<ErrorEventData>, // 事件信息列表
    val sign: String // 签名
)
