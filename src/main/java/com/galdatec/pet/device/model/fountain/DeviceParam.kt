/*
 * Wraps a single nullable integer, tankVolumeML, compared by value as a data class.
 */
package com.galdatec.pet.device.model.fountain

data class DeviceParam(val tankVolumeML: Int?)
