/*
 * Holds a required list of device ID strings for a firmware info request.
 */
package com.galdatec.pet.databus.model

data class GetFirmwareUpdateInfoListRequest(
    val deviceIdList: List<String>,
)
