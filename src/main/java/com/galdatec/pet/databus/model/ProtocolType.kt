/*
 * Names the two agreement documents, each with its display title.
 */
package com.galdatec.pet.databus.model

enum class ProtocolType(val type: String) {
    TERMS_OF_USE("Terms of Use"),
    PRIVACY_POLICY("Privacy Policy");
}
