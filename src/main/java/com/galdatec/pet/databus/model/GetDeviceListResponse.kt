/*
 * Wraps a required, non-null list of devices in a single field.
 */
package com.galdatec.pet.databus.model

data class GetDeviceListResponse(
    val list: List<Device>,
)
