/*
 * Wraps a list of usage samples; a null list is not the same as an empty one.
 */
package com.galdatec.pet.device.model.fountain

data class FountainWaterUsageList(val fountainWaterUsageList: List<FountainWaterUsage>?)
