/*
 * Holds a pet's goal, intake and frequency values for one card, tagged with its GoalCardEnum.
 */
package com.galdatec.pet.pet.model

data class GoalViewItem(
    val petId: Int,
    val goal: Int?,
    val intake: Int?,
    val frequency: Int?,
    val petSpecies: String,
    val type: GoalCardEnum
)
