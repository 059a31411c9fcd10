/*
 * Pairs one purpose's text with a mutable flag marking it selected.
 */
package com.galdatec.pet.pet.model

data class AddPetPurposeInfo(
    val content: String,
    var selected: Boolean
)
