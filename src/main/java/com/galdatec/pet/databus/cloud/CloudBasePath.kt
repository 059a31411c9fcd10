/*
 * Holds the shared string constants: two server-URL tags and ten base paths, each path starting
 * and ending with a slash. The API holder classes in this package pass SERVER_URL_CLOUD_TAG to
 * @ServerUrlTag.
 */
package com.galdatec.pet.databus.cloud

const val SERVER_URL_CLOUD_TAG = "cloud"
const val SERVER_URL_PLATFORM_TAG = "platform"

const val BASE_PATH_CLOUD_DEVICE_MANAGED_V1 = "/cloud/v1/deviceManaged/"
const val BASE_PATH_PLATFORM_FILE_UPLOAD_V4 = "/pet/api/fileManaged/v1/"
const val BASE_PATH_PET_MANAGED_V1 = "/pet/api/petManaged/v1/"
const val BASE_PATH_PET_LEGAL_MANAGED = "/pet/api/legalManaged/v1/"
const val BASE_PATH_DEVICE_CONFIG_V1 = "/pet/api/deviceConfig/v1/"
const val BASE_PATH_DEVICE_CONFIG_V2 = "/pet/api/deviceConfig/v2/"
const val BASE_PATH_BIZ_COMMON_V1 = "/pet/api/bizCommon/v1/"

const val BASE_PATH_PET_DEVICE_MANAGED = "/pet/api/petDeviceManaged/v1/"
const val BASE_PATH_DEVICE_MANAGED_V1 = "/pet/api/deviceManaged/v1/"
const val BASE_PATH_USER_MANAGED_V1 = "/pet/api/userManaged/v1/"
