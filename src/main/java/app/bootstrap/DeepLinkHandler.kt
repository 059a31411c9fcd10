/*
 * Routes an incoming scheme URL two ways. A path-prefix match picks a main tab and posts it to
 * schemeLiveData for observers registered through observeScheme. The same URL, wrapped in a
 * SchemeUrl with its page and detail sources, is then offered to a chain of component providers
 * linked through setNext. pendingUri is only a holder that callers set and clear themselves;
 * nothing here reads it.
 */
package app.bootstrap

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.route3.CompProviders
import app.route3.SchemeUrl
import com.melranix.common.framework.mvvm.SingleLiveEvent
import app.main.MainTab

object DeepLinkHandler {

  /**
   * Values go in through postValue, so handleSchemeUrl may be called off the main thread.
   */
  val schemeLiveData = SingleLiveEvent<MainTab>()

  private const val PET_PATH = "/pet"

  private const val DEVICE_PATH = "/device"

  private const val COMMUNITY_PATH = "/community"

  private const val SETTINGS_PATH = "/settings"

  // 存储待处理的 URI
  var pendingUri: Uri? = null

  /**
   * The observer is tied to the given lifecycle owner, so it gets tabs only while that owner's
   * lifecycle allows.
   */
  fun observeScheme(lifecycleOwner: LifecycleOwner, observer: Observer<MainTab>) {
    schemeLiveData.observe(lifecycleOwner, observer)
  }

  // 清空注册的URI
  fun clearPendingUri() {
    pendingUri = null
  }

  // 内部方法，用于匹配 schemeURl 是否应该跳转到对应tab
  private fun parseSchemeTarget(schemeUrl: String): MainTab? {
    val uri = Uri.parse(schemeUrl)
    return when {
      uri.path?.startsWith(PET_PATH) == true -> MainTab.PET
      uri.path?.startsWith(DEVICE_PATH) == true -> MainTab.DEVICE
      uri.path?.startsWith(COMMUNITY_PATH) == true -> MainTab.COMMUNITY
      uri.path?.startsWith(SETTINGS_PATH) == true -> MainTab.SETTINGS
      else -> null
    }
  }

  fun handleSchemeUrl(context: Context, schemeUrl: String?, pageSource: String? = null, detailSource: String? = null) {
    // A null or empty URL returns before anything is posted or any provider is asked.
    if (schemeUrl.isNullOrEmpty()) return
    // The tab is posted before the provider chain is built. Unmatched URLs post nothing but still
    // go through the chain.
    parseSchemeTarget(schemeUrl)?.let(schemeLiveData::postValue)
    val scheme = SchemeUrl(schemeUrl, pageSource = pageSource, detailSource = detailSource)

    // The link order is main, settings, device, pet, platform, inbox, network config, flutter,
    // account, firmware update, community. Each nested block runs on whatever the previous setNext
    // returned. If that value is null, or the main provider's handler is null, the providers after
    // that point are never asked for a handler.
    CompProviders.getMainProvider()?.requestPermission(context, scheme)?.apply {
      setNext(CompProviders.getSettingsProvider()?.requestPermission(context, scheme))
        ?.apply {
          setNext(CompProviders.getDeviceProvider()?.requestPermission(context, scheme))
            ?.apply {
              setNext(CompProviders.getPetProvider()?.requestPermission(context, scheme))
                ?.apply {
                  setNext(CompProviders.getPlatformProvider()?.requestPermission(context, scheme))
                    ?.apply {
                      setNext(CompProviders.getInboxProvider()?.requestPermission(context, scheme))
                        ?.apply {
                          setNext(CompProviders.getNetworkConfigProvider()?.requestPermission(context, scheme))
                            ?.apply {
                              setNext(CompProviders.getFlutterProvider()?.requestPermission(context, scheme))
                                ?.apply {
                                  setNext(CompProviders.getAccountProvider()?.requestPermission(context, scheme))
                                    ?.apply {
                                      setNext(CompProviders.getFirmwareUpdateProvider()?.requestPermission(context, scheme))
                                        ?.apply {
                                          setNext(CompProviders.getCommunityProvider()?.requestPermission(context, scheme))
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }
  }

}
