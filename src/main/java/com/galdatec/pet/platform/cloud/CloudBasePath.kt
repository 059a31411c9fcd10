/*
 * Holds shared path prefixes and server tags for cloud requests. Each path prefix starts and ends
 * with a slash, so a method name can be appended directly.
 */
package com.galdatec.pet.platform.cloud

/**
 * 基础地址
 */
const val PLATFORM_API_NOTICE = "/platform/api/notice/"
const val OPERATION_POPUP_MANAGED_V1 = "/operation/api/legalManaged/v1/"
const val LEGAL_MANAGED_V1 = "/pet/api/legalManaged/v1/"
const val BIZ_COMMON_V1 = "/pet/api/bizCommon/v1/"
const val BASE_CLOUD_V1_APP = "/cloud/v1/app/"

const val PLATFORM_EVENT_INFO_COLLECT = "/platform/api/eventInfoCollect/v1/"

const val PLATFORM_USER_SHARE_OPERATION_RECORD_V1 = "/platform/api/userShareOperationRecord/v1/"
const val PATH_CLOUD = "cloud"
const val PATH_BCM = "bcm"

const val OPERATION_SERVER_URL_TAG = "operation"
