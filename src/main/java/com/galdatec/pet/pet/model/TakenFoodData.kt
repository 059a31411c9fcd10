/*
 * Pairs a timestamp with a required integer intake value.
 */
package com.galdatec.pet.pet.model

data class TakenFoodData(val timestamp: Long, val intakeG: Int)
