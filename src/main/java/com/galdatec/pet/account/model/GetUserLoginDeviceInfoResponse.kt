/*
 * Wraps a non-null list of login device entries in one response.
 */
package com.galdatec.pet.account.model

data class GetUserLoginDeviceInfoResponse (
    val loginDeviceList: List<LoginDeviceInfo>,
)
