/*
 * Pairs a timestamp with an optional float value and a string.
 */
package com.galdatec.pet.pet.ui.chart

data class ChartLayeredDataModel(
    val timestamp: Long,
    val entityData: Float? = null,
    val entityStr: String,
)
