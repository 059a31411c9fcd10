/*
 * Collects the server tag and path prefixes for the settings cloud calls; the Retrofit interfaces
 * write the same strings as literals instead of building on these constants.
 */
package com.galdatec.settings.network.api

object SettingCloudPath {
    const val PET_SERVER_URL_TAG = "cloud"
    const val PATH_FAQ_MANAGED = "/pet/api/faqManaged/v1/"
    const val PATH_PET_FEEDBACK_MANAGED = "/pet/api/petFeedbackManaged/v1/"
    const val PATH_TIMEZONE = "/pet/api/timeZone/v1/"
    const val PATH_USER_MANAGED = "/pet/api/userManaged/v1/"
    const val PATH_DEVICE_MANAGED = "/pet/api/petDeviceManaged/v1/"
    const val PATH_LEGAL_MANAGED = "/pet/api/legalManaged/v3/"
}
