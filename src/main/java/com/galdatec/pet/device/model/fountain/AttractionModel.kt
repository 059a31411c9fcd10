/*
 * Immutable value holding a list of integer duration levels, compared by content.
 */
package com.galdatec.pet.device.model.fountain

data class AttractionModel(val durationLevels: List<Int>)
