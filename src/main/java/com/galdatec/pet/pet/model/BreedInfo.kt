/*
 * Optional CategoryItem and fastHeader, both null unless given.
 */
package com.galdatec.pet.pet.model

import com.galdatec.pet.databus.model.CategoryItem

data class BreedInfo(
    val categoryItem: CategoryItem? = null,
    val fastHeader: String? = null
)
