package com.galdatec.settings.network.model

/**
 * 根据地区获取法律相关文档响应
 */
data class GetLegalMenuByRegionResponse(
    val title: String,
    val titleList: List<Legal>,
)
