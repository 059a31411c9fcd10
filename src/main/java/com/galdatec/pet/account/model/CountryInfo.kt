/*
 * Mutable country name, country code and sort id, all kept as strings.
 */
package com.galdatec.pet.account.model

data class CountryInfo (
    var country: String,
    var countryCode: String,
    var sortId: String,
)
