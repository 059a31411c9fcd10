/*
 * Maps a species string to one of three species. Each species carries a display string resource
 * and an icon drawable resource.
 */
package com.galdatec.pet.databus.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galdatec.resource.R

enum class PetSpecies(
    val species: String,
    @StringRes
    val showResId: Int,
    @DrawableRes
    val iconResId: Int
) {
    CAT(
        "Cat",
        R.string.pet_addpet_guide7_02,
        R.drawable.img_cat_80
    ),
    DOG(
        "Dog",
        R.string.pet_addpet_guide7_03,
        R.drawable.img_dog_80
    ),
    OTHER(
        "Other",
        R.string.pet_addpet_guide7_04,
        R.drawable.img_other_pet_80
    );

    companion object {

        /**
         * The match is exact and case-sensitive. Null, unknown or differently cased input such as
         * "cat" falls back to OTHER, so the result is never null.
         */
        fun fromSpecies(species: String?): PetSpecies {
            return PetSpecies.values().find {
                it.species == species
            } ?: OTHER
        }
    }
}
