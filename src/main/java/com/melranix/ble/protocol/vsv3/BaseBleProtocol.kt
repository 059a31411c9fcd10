/*
 * Gives protocol classes an optional BLE manager that callers attach once through bindBleManager
 * and subclasses can read but not reassign.
 */
package com.melranix.ble.protocol.vsv3

import ble.device.BaseBleManager

open class BaseBleProtocol {
    var bleManager: BaseBleManager? = null
        private set

    fun bindBleManager(bleManager: BaseBleManager) {
        this.bleManager = bleManager
    }
}
