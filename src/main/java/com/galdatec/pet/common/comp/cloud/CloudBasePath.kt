/*
 * Shared path prefix and server tag for the error-event upload endpoints.
 */
package com.galdatec.pet.common.comp.cloud

const val PLATFORM_EVENT_INFO_COLLECT = "/platform/api/eventInfoCollect/v1/"
const val PATH_BCM = "bcm"
