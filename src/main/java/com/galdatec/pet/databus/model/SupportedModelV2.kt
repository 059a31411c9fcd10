/*
 * Describes one model by display strings and images, plus its non-null configModelList.
 */
package com.galdatec.pet.databus.model

data class SupportedModelV2(
    val modelDisplay: String,
    val modelImg: String,
    val connectionType: String,
    val setupEntry: String,
    val setupEntryImg: String,
    val configModelList: List<ConfigModelInfo>
)
