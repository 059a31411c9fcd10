/*
 * Path constants for notification cloud calls; PATH_CLOUD tags NotificationCloudAPI.
 */
package com.galdatec.pet.notification.api

object NotificationCloudPath {
    public const val PATH_CLOUD: String = "cloud"
    public const val PATH_PET_USER: String = "/platform/api/reachMange/v1/"
}
