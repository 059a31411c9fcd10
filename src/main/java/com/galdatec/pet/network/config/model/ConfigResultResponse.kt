/*
 * Immutable result pairing an integer err code with a description string.
 */
package com.galdatec.pet.network.config.model

data class ConfigResultResponse(val err:Int, val description:String)
