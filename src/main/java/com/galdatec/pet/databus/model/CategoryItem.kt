/*
 * Parcelable category record whose numeric id may be absent and defaults to null.
 */
package com.galdatec.pet.databus.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryItem(
    val categoryId: Int? = null,
    val categoryName: String,
    val translation: String,
) : Parcelable
