/*
 * Clamps at both ends, and in between scales linearly with integer division: rssi -70 with 5
 * levels gives 30 * 4 / 45 = 2.
 */
package com.galdatec.pet.device.utils

/** Wi-Fi signal levels from an RSSI, as Android's WifiManager.calculateSignalLevel buckets them. */
object SignalStrength {
    private const val MIN_RSSI = -100
    private const val MAX_RSSI = -55

    /** A level from 0 (weakest) to levels - 1 (strongest). */
    fun calcLevel(rssi: Int, levels: Int): Int = when {
        rssi <= MIN_RSSI -> 0
        rssi >= MAX_RSSI -> levels - 1
        else -> (rssi - MIN_RSSI) * (levels - 1) / (MAX_RSSI - MIN_RSSI)
    }
}
