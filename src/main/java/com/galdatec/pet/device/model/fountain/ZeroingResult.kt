/*
 * Holds one integer state value as an immutable data class.
 */
package com.galdatec.pet.device.model.fountain

data class ZeroingResult(val state: Int)
