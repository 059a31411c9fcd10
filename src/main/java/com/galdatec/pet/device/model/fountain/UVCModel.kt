/*
 * Holds a single integer state as an immutable data value.
 */
package com.galdatec.pet.device.model.fountain

data class UVCModel constructor(val state:Int)
