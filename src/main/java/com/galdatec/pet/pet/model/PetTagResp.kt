/*
 * Wraps a list of TagModel entries as one response object.
 */
package com.galdatec.pet.pet.model

data class PetTagResp(
    val tagList: List<TagModel>
)
