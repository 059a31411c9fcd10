/*
 * Immutable record of a config model and error description, with optional mac and cid.
 */
package com.galdatec.pet.network.config.model

data class AddDeviceErrorMsg(
    val configModel: String,
    val mac: String?,
    val cid: String?,
    val errorDescription: String,
)
