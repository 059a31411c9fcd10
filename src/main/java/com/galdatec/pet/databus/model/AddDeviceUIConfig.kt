/*
 * Holds one page object for each screen of an add-device flow, from preparation through Bluetooth
 * scanning, pairing and reset to Wi-Fi connection.
 */
package com.galdatec.pet.databus.model

/**
 * Each page defaults to a fresh instance, so a new config always has every page.
 */
data class AddDeviceUIConfig(
    var devicePreparePage: DevicePreparePage = DevicePreparePage(),
    var bluetoothScanPage: BluetoothScanPage = BluetoothScanPage(),
    var noFoundDevicePage: NoFoundDevicePage = NoFoundDevicePage(),
    var bluetoothPairingPage: BluetoothPairingPage = BluetoothPairingPage(),
    var unablePairDevicePage: UnablePairDevicePage = UnablePairDevicePage(),
    var resetDevicePage: ResetDevicePage = ResetDevicePage(),
    var wifiConnectionPage: WiFiConnectionPage = WiFiConnectionPage(),
    var wifiConnectionFailedPage: WiFiConnectionFailedPage = WiFiConnectionFailedPage()
)
