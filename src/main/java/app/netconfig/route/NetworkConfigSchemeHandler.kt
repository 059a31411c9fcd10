package app.netconfig.route

import android.content.Context
import android.net.Uri
import com.galdatec.pet.network.config.NetworkConfigManager
import app.route3.RoutePaths
import app.route3.SchemeUrl
import app.route3.UrlHandler

/**
 * Opens the add-device list for scheme URLs whose path starts with the network-config prefix.
 */
class NetworkConfigSchemeHandler : UrlHandler() {
    override fun canHandle(context: Context, url: SchemeUrl): Boolean {
        val path = url.schemeUrl?.let { Uri.parse(it).path } ?: return false
        if (!path.startsWith(RoutePaths.networkConfigPath)) {
            return false
        }
        NetworkConfigManager.openAddDeviceList(context, true)
        return true
    }
}
