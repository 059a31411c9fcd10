/*
 * Request payload in which only cid is required; deviceName and deviceImg default to null.
 */
package com.galdatec.pet.databus.model

data class UpdateDeviceRequest(
        val deviceName: String? = null,
        val deviceImg: String? = null,
        val cid: String)
