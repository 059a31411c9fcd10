/*
 * Enumerates app variants, each paired with its lowercase string identifier.
 */
package com.galdatec.pet.device.model

enum class APPTypeEnum(val type: String) {
    GALDATEC("galdatec"),
    AMAZON("amazon")
}
