/*
 * Defines two tag kinds, ADD_TAG and VISIT_TAG, each bound to a fixed string key.
 */
package com.galdatec.pet.databus.model

enum class PetCommonTagType(val type: String) {
    ADD_TAG("addTag"),
    VISIT_TAG("visitTag")
}
