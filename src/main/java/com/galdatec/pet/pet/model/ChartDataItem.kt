/*
 * Holds one chart point: a total intake plus each cat's intake values.
 */
package com.galdatec.pet.pet.model

data class ChartDataItem(
    val sumValue: Float, // 摄入总量
    val itemValues: List<Float> // 猫猫们的摄入量
)
