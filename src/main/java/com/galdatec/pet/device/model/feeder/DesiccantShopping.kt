/*
 * Carries one desiccant purchase entry with its text, type, link and country code.
 */
package com.galdatec.pet.device.model.feeder

data class DesiccantShopping(
    val content: String,
    val type: String,
    val url: String,
    val countryCode: String,
)
