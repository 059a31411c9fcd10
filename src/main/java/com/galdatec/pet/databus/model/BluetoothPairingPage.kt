/*
 * Mutable title and notice, each defaulting to a string resource read through ResourceUtils at
 * construction.
 */
package com.galdatec.pet.databus.model

import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils

data class BluetoothPairingPage(
    var title: String = ResourceUtils.getString(R.string.platform_network_ble_connecting_00),
    var notice: String = ResourceUtils.getString(R.string.platform_network_ble_connecting_01)
)
