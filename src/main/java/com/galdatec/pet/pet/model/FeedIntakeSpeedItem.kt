package com.galdatec.pet.pet.model

/**
 * bottomMargin defaults to 1 when no offset is given.
 */
data class FeedIntakeSpeedItem(
    val value: Float = 0f,  // 吃的速度值
    val bottomMargin: Float = 1f,  // 间隔偏移量
)
