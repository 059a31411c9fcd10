/*
 * Reads the phone's current network from the system services of the app context. It reports the
 * transport of the active network and, from the Wi-Fi connection info, its SSID, router BSSID and
 * signal strength. Each read falls back to a fixed value when nothing is known.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.blankj.utilcode.util.Utils

/** What the phone's own network looks like, for the network-config log. */
object PhoneNetworkInfo {
    private const val UNKNOWN_SSID = "<unknown ssid>"

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER" or "NONE". */
    fun getNetworkType(): String {
        val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, gives NONE.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "NONE"
        return when {
            // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transport reports
            // WIFI.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    /** The SSID of the Wi-Fi the phone is on, without quotes; empty when unknown. */
    @Suppress("DEPRECATION")
    fun getWifiName(): String {
        val ssid = wifi().connectionInfo?.ssid ?: return ""
        // The system's unknown placeholder becomes empty, and a quoted SSID such as "Home" becomes
        // Home.
        return if (ssid == UNKNOWN_SSID) "" else ssid.removeSurrounding("\"")
    }

    /** The BSSID, the MAC of the router the phone is on; empty when unknown. */
    @Suppress("DEPRECATION")
    fun getRouterMac(): String = wifi().connectionInfo?.bssid ?: ""

    /** The Wi-Fi signal strength in dBm. */
    @Suppress("DEPRECATION")
    fun getRssi(): Int = wifi().connectionInfo?.rssi ?: 0

    private fun wifi(): WifiManager =
        Utils.getApp().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
}
