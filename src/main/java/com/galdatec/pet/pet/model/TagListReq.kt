package com.galdatec.pet.pet.model

// 主动获取标签信息 参数
data class TagListReq(
    val id: Int?,
    val tagType: String,
    val version: Long?
    )
