/*
 * Wraps a list of grain addition records in a single object.
 */
package com.galdatec.pet.device.model.feeder

data class GrainList(val grainAdditionList: List<GrainAddition>)
