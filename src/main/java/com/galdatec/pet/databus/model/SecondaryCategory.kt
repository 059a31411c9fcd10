/*
 * Enumerates two categories, each carrying a lowercase string in type.
 */
package com.galdatec.pet.databus.model

enum class SecondaryCategory(val type: String) {
    FEEDER("feeder"),
    FOUNTAIN("fountain")
}
