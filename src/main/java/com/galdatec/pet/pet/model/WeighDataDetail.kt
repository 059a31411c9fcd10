/*
 * Pairs a non-null timestamp with a non-null integer weightInG value.
 */
package com.galdatec.pet.pet.model

data class WeighDataDetail (
    val timestamp: Long,
    val weightInG: Int,
)
