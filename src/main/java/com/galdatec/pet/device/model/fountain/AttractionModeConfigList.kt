/*
 * Wraps a nullable list of attraction-mode configurations in one object.
 */
package com.galdatec.pet.device.model.fountain

data class AttractionModeConfigList(
    val attractionModeConfigList: List<AttractionModeConfig>?
)
