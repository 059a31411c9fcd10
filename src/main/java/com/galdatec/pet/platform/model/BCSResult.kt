package com.galdatec.pet.platform.model

// 接受后commitData需要传的data内容
data class BCSResult(
    val petId: Int? = null,
    val deviceId: String? = null,
    val bcs: Int? = null,
    val source: String? = null,
)
