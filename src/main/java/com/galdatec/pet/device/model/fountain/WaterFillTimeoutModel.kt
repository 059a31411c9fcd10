/*
 * Holds one integer timeout, detectionTimeoutSec, as immutable data.
 */
package com.galdatec.pet.device.model.fountain

data class WaterFillTimeoutModel(val detectionTimeoutSec: Int)
