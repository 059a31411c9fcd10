package com.galdatec.pet.network.config.cloud

/**
 * 设备配网相关云API的基础路径常量
 */
internal const val BASE_PATH_DEVICE_MANAGED_V1 = "/pet/api/deviceManaged/v1/"

/**
 * 云服务URL标签
 */
internal const val SERVER_URL_TAG = "cloud"
