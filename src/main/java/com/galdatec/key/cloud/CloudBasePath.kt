/*
 * Shared path prefix and server URL tag for platform endpoints.
 */
package com.galdatec.key.cloud

const val PLATFORM_COMMON_V1 = "/platform/api/platformCommon/v1/"

const val PLATFORM_SERVER_URL_TAG = "cloud"
