/*
 * Country record; Gson reads snake_case JSON keys like alpha_2 into these four camelCase string
 * properties.
 */
package com.galdatec.pet.account.model

import com.google.gson.annotations.SerializedName

data class ISO3166Country (
    @SerializedName("alpha_2")
    var alpha2: String,
    @SerializedName("country_code")
    var countryCode: String,
    @SerializedName("region_code")
    var regionCode: String,
    @SerializedName("sub_region_code")
    var subRegionCode: String,
)
