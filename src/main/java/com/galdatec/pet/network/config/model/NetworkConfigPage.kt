/*
 * Ties each of four pages to an R.id resource value, kept in destId.
 */
package com.galdatec.pet.network.config.model

import com.galdatec.pet.network.config.R

enum class NetworkConfigPage(val destId: Int) {
    ADD_DEVICE_LIST(R.id.add_device_list),
    PLUG_IN_GUIDE(R.id.plug_in_guide),
    ACTIVATE_BLE_GUIDE(R.id.activate_ble_guide),
    BLE_CONNECTING(R.id.ble_connecting)
}
