package com.galdatec.pet.pet.model

/**
 * A missing intake value defaults to zero.
 */
data class FeedIntakeAmountItem(
    val value: Float = 0f
)
