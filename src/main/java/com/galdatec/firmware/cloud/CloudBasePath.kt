/*
 * Shared constants for the cloud server tag and the device-managed endpoint path prefix.
 */
package com.galdatec.firmware.cloud

public const val SERVER_URL_TAG : String = "cloud"

public const val BASE_PATH_DEVICE_MANAGED_V1 : String = "/pet/api/deviceManaged/v1/"
