/*
 * Request body naming, by terminalId, the login device to remove.
 */
package com.galdatec.pet.account.model

data class RemoveLoginDeviceRequest(
    val terminalId: String
)
