/*
 * Bundles two timeouts in seconds: a base one and a tank one.
 */
package com.galdatec.pet.device.model.fountain

data class ZeroingTimeoutModel(val baseTimeoutSec: Int, val tankTimeoutSec: Int)
