/*
 * Pairs each config category constant with its string value and finds a constant from that string.
 */
package com.galdatec.pet.databus.model

enum class AppConfigCategoryEnum(val value: String) {
    CATEGORY_DEVICE_SPECIFICATIONS("DeviceSpecifications"),
    CATEGORY_REVIEW_POPUP_CONFIG("ReviewPopupConfig"),
    CATEGORY_SUPPORTED_MODEL_LIST("SupportedModelList"),
    CATEGORY_SUPPORTED_CATEGORY_LIST("SupportedCategoryList"),
    PET("pet"),
    DESICCANT("Desiccant"),
    CATEGORY_DEVICE_SPECIFICATIONS_V2("DeviceSpecificationsV2"),
    FOUNTAIN("fountain");

    companion object {
        fun fromString(category: String): AppConfigCategoryEnum? {
            // The match is case-sensitive, so "Pet" returns null while "pet" gives PET; any
            // unknown string also returns null.
            return entries.find { it.value == category }
        }
    }
}
