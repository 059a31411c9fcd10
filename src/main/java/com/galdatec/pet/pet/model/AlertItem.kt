/*
 * Holds an alert's text, its numeric id and its timestamp.
 */
package com.galdatec.pet.pet.model

data class AlertItem(
    val content: String,
    val id: Int,
    val timestamp: Long
)
