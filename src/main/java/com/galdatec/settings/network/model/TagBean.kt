package com.galdatec.settings.network.model

/**
 * 标签
 * startIndex: 起始下标，包括起始下标
 * endIndex: 结束下标，不包括结束下标
 */
data class TagBean(
    val startIndex: Int,
    val endIndex: Int
)
