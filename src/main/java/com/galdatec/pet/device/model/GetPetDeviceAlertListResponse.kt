/*
 * Wraps a list of Alert values in one response object.
 */
package com.galdatec.pet.device.model

data class GetPetDeviceAlertListResponse(val list: List<Alert>)
