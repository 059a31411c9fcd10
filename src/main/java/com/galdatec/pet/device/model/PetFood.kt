/*
 * Immutable pair of integer food amounts: bucket surplus and last feeding amount.
 */
package com.galdatec.pet.device.model

data class PetFood(val bucketSurplus: Int, val lastFeedingAmount: Int)
