/*
 * Request with an optional testMode flag that defaults to null, not false.
 */
package com.galdatec.pet.databus.model

data class SupportedModelListRequest(
    val testMode: Boolean? = null
)
