/*
 * Empty open base type that bounds device status classes in DeviceBehavior.
 */
package com.galdatec.pet.device.model

open class BaseDeviceStatus
