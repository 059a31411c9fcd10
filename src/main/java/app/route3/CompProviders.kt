package app.route3

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.galdatec.router.comp.compAccount.IAccountCompProvider
import com.galdatec.router.comp.compCommunity.ICommunityCompProvider
import com.galdatec.router.comp.compDevice.IDeviceCompProvider
import com.galdatec.router.comp.compFirmwareUpdate.IFirmwareUpdateCompProvider
import com.galdatec.router.comp.compFlutter.IFlutterCompProvider
import com.galdatec.router.comp.compInbox.IInboxCompProvider
import com.galdatec.router.comp.compMain.IMainCompProvider
import com.galdatec.router.comp.compNetworkConfig.INetworkConfigCompProvider
import com.galdatec.router.comp.compPet.IPetCompProvider
import com.galdatec.router.comp.compPlatform.IPlatformCompProvider
import com.galdatec.router.comp.compSettings.ISettingsCompProvider

/**
 * Each provider is looked up once, on first use of its getter. Kotlin's default lazy is
 * synchronized, so concurrent first calls share a single ARouter lookup. A null result is cached
 * like any other value, so a provider registered after that first call is never picked up.
 */
object CompProviders {

    private val petProvider by lazy { getProvider(IPetCompProvider::class.java) }

    private val mainProvider by lazy { getProvider(IMainCompProvider::class.java) }

    private val accountProvider by lazy { getProvider(IAccountCompProvider::class.java) }

    private val firmwareUpdateProvider by lazy { getProvider(IFirmwareUpdateCompProvider::class.java) }

    private val deviceProvider by lazy { getProvider(IDeviceCompProvider::class.java) }

    private val settingsProvider by lazy { getProvider(ISettingsCompProvider::class.java) }

    private val platformProvider by lazy { getProvider(IPlatformCompProvider::class.java) }

    private val networkConfigProvider by lazy { getProvider(INetworkConfigCompProvider::class.java) }

    private val inboxProvider by lazy { getProvider(IInboxCompProvider::class.java) }

    private val communityProvider by lazy { getProvider(ICommunityCompProvider::class.java) }

    private val flutterProvider by lazy { getProvider(IFlutterCompProvider::class.java) }

    // Resolves the component's provider implementation through ARouter; may be null if none is registered
    private fun <T : IProvider> getProvider(service: Class<T>): T? =
        ARouter.getInstance().navigation(service)

    /**
     * Every getter returns a nullable provider, so callers must handle the case where no
     * implementation is registered.
     */
    fun getAccountProvider(): IAccountCompProvider? = accountProvider

    fun getCommunityProvider() = communityProvider

    fun getDeviceProvider() = deviceProvider

    fun getFirmwareUpdateProvider() = firmwareUpdateProvider

    fun getFlutterProvider() = flutterProvider

    fun getInboxProvider() = inboxProvider

    fun getMainProvider() = mainProvider

    fun getNetworkConfigProvider() = networkConfigProvider

    fun getPetProvider() = petProvider

    fun getPlatformProvider() = platformProvider

    fun getSettingsProvider() = settingsProvider
}
