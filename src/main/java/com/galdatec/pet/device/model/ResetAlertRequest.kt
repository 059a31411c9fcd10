/*
 * Request body derived from BaseData that carries only a type string.
 */
package com.galdatec.pet.device.model

data class ResetAlertRequest(val type: String) : BaseData()
