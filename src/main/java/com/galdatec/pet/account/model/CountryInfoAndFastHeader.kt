/*
 * Pairs optional country info with an optional fast header; both default to null.
 */
package com.galdatec.pet.account.model

data class CountryInfoAndFastHeader (
    val countryInfo: CountryInfo? = null,
    val fastHeader: String? = null,
)
