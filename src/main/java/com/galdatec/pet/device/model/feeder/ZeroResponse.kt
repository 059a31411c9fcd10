/*
 * Carries an optional failure type, which is null unless given.
 */
package com.galdatec.pet.device.model.feeder

data class ZeroResponse(val failureType: String? = null)
