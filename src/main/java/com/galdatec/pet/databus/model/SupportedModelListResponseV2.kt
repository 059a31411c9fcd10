/*
 * Response holding a non-null list of Category entries.
 */
package com.galdatec.pet.databus.model

data class SupportedModelListResponseV2(
    val categoryList: List<Category>
)
