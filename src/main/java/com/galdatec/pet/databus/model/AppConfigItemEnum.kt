package com.galdatec.pet.databus.model

/**
 * Pairs each config item constant with its configItem string; unlike the category enum, it has no
 * lookup from string.
 */
enum class AppConfigItemEnum(val configItem: String) {
    REVIEW_POPUP_CONFIG_ANDROID("android"),
    PET_BREED("breed"),
    PET_STATUS("StatusDetail"),
    PET_COMMON_TAG("commonTag"),
    DESICCANT_SHOPPING("DesiccantShopping"),
    DEVICE_SPECIFICATIONS("DeviceSpecifications"),
    DEVICE_SPECIFICATIONS_V2("DeviceSpecificationsV2"),
    RUNNING_MODE_TAG("runningModeTag")

}
