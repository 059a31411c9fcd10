/*
 * Carries one integer level; no bounds are placed on its range.
 */
package com.galdatec.pet.platform.model

data class PlayImpactFeedback(
    val level: Int,
)
