/*
 * Maps each step constant to the string code it carries.
 */
package com.galdatec.pet.databus.model

enum class LegalStepCode(val code: String) {
    GALDATEC_APP_SIGN_UP("galdatec_app_sign_up"),
}
