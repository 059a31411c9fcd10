/*
 * Gives app code one access point to each component's ARouter provider. Each private property
 * resolves its provider on first read through getProvider, which asks ARouter to navigate by
 * interface class, then keeps that result for the life of the process, including a null when no
 * implementation is registered. The public getters only return those cached values, so whatever
 * the first read of a component yields is what every later caller sees.
 */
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

object CompProviders {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads resolve the provider once;
     * a null result is cached as well and is never retried.
     */
    private val petProviderRef by lazy { getProvider(IPetCompProvider::class.java) }

    private val mainProviderRef by lazy { getProvider(IMainCompProvider::class.java) }

    private val accountProviderRef by lazy { getProvider(IAccountCompProvider::class.java) }

    private val firmwareUpdateProviderRef by lazy { getProvider(IFirmwareUpdateCompProvider::class.java) }

    private val deviceProviderRef by lazy { getProvider(IDeviceCompProvider::class.java) }

    private val settingsProviderRef by lazy { getProvider(ISettingsCompProvider::class.java) }

    private val platformProviderRef by lazy { getProvider(IPlatformCompProvider::class.java) }

    private val networkConfigProviderRef by lazy { getProvider(INetworkConfigCompProvider::class.java) }

    private val inboxProviderRef by lazy { getProvider(IInboxCompProvider::class.java) }

    private val communityProviderRef by lazy { getProvider(ICommunityCompProvider::class.java) }

    private val flutterProviderRef by lazy { getProvider(IFlutterCompProvider::class.java) }

    // Resolves the component's provider implementation through ARouter; may be null if none is registered
    private fun <T : IProvider> getProvider(service: Class<T>): T? =
        ARouter.getInstance().navigation(service)

    /**
     * Only this getter states its nullable type; the others infer the same nullable type from
     * getProvider.
     */
    fun getAccountProvider(): IAccountCompProvider? = accountProviderRef

    /**
     * Callers must null-check every result, since a component with no registered implementation
     * yields null here.
     */
    fun getCommunityProvider() = communityProviderRef

    fun getDeviceProvider() = deviceProviderRef

    fun getFirmwareUpdateProvider() = firmwareUpdateProviderRef

    fun getFlutterProvider() = flutterProviderRef

    fun getInboxProvider() = inboxProviderRef

    fun getMainProvider() = mainProviderRef

    fun getNetworkConfigProvider() = networkConfigProviderRef

    fun getPetProvider() = petProviderRef

    fun getPlatformProvider() = platformProviderRef

    fun getSettingsProvider() = settingsProviderRef
}
