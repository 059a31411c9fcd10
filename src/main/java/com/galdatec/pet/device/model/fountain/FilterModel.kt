/*
 * Holds a single non-null integer maxResetTime; instances compare equal by that value.
 */
package com.galdatec.pet.device.model.fountain

data class FilterModel(val maxResetTime: Int)
