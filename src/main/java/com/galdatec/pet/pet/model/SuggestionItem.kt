/*
 * Holds one suggestion as a type string paired with its text content.
 */
package com.galdatec.pet.pet.model

data class SuggestionItem(
    val type: String,
    val content: String
)
