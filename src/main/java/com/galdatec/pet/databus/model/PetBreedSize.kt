/*
 * Maps breed size labels to enum constants, and fromSize matches exactly, so "small" or null
 * returns null.
 */
package com.galdatec.pet.databus.model

enum class PetBreedSize(val size: String) {
    SMALL("Small"),
    MEDIUM("Medium"),
    LARGE("Large");

    companion object {
        fun fromSize(size: String?): PetBreedSize? {
            if (size == null) return null
            return values().firstOrNull { it.size == size }
        }
    }
}
