/*
 * Routes the shell's network config requests into the module. It covers the add-device list, the
 * config screen for one device, the embedded list fragment and a scheme handler. ARouter builds it
 * from the route path.
 */
package app.netconfig.route

import android.content.Context
import androidx.fragment.app.Fragment
import callback.NetworkConfigCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdatec.pet.network.config.NetworkConfigManager
import com.galdatec.pet.network.config.ui.fragment.AddDeviceListFragment
import com.galdatec.router.comp.compNetworkConfig.INetworkConfigCompProvider
import app.route3.SchemeUrl
import app.route3.UrlHandler

/**
 * Registered with ARouter under this path, so the shell reaches network config through
 * INetworkConfigCompProvider.
 */
@Route(path = "/networkConfig/mainProvider")
class NetworkConfigProvider : INetworkConfigCompProvider {
    override fun init(context: Context?) {
    }

    override fun gotoNetworkSetup(context: Context, needLogin: Boolean) {
        NetworkConfigManager.openAddDeviceList(context, needLogin)
    }

    override fun gotoNetworkConfigActivity(context: Context, deviceSn: String, networkConfig: NetworkConfigCallback?) {
        // The last argument is always true from this entry point, and the callback may be null.
        NetworkConfigManager.openNetworkConfig(context, deviceSn, networkConfig, true)
    }

    /**
     * The add-device list embedded in the main screen; its view models are scoped to the host
     * activity, where pendingInit stays true, so a choice opens NetworkConfigActivity.
     */
    override fun getNetworkConfigFragment(): Fragment {
        // A new fragment is created on each call.
        return AddDeviceListFragment()
    }

    override fun requestPermission(context: Context, url: SchemeUrl): UrlHandler {
        // A new handler is created on each call.
        return NetworkConfigSchemeHandler()
    }
}
