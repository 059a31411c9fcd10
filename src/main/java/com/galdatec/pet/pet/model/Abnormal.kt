/*
 * Holds one abnormal record: its text, time and numeric identifier.
 */
package com.galdatec.pet.pet.model

data class Abnormal(
    val abnormalInfo: String,
    val timestamp: Long,
    val abnormalId: Int
)
