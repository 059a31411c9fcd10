/*
 * Handles main-screen navigation requests registered at the ARouter path "/main/mainProvider", and
 * decides which screen to open after a device identified by a cid is added. handleJsonMessage
 * reads the cid and first lets showDeviceSetupIfNeeded open MainActivity when the device's stored
 * properties show setup is complete. Otherwise it branches on whether the local device list is
 * empty and how many pets exist, and then binds the device to the only pet, opens the device bind
 * page through the device provider, or asks the pet provider to assign a pet. In most branches the
 * pet provider's pets are cleared at the end when resetPets is set. The one piece of shared state
 * is the disposable holding the latest bind request.
 */
package com.galdatec.pet.provider

import android.content.Context
import android.content.Intent
import app.cloud.CloudConfig
import app.bootstrap.DeepLinkHandler
import app.link.Icon
import app.logging.LogHelper
import app.main.MainTab
import api.ApiFactory
import app.notification.push.FirebaseTokenStore
import app.notification.push.NotificationHelper
import app.route3.CompProviders
import app.route3.SchemeUrl
import app.route3.UrlHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.BindDevicesToPet
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.databus.repository.DeviceRepository
import com.galdatec.pet.ui.activity.MainActivity
import com.galdatec.router.comp.compMain.IMainCompProvider
import org.json.JSONObject
import io.reactivex.rxjava3.disposables.Disposable

@Route(path = "/main/mainProvider")
class MainProvider : IMainCompProvider {

    /**
     * Holds the subscription of the latest bind request made by bindDeviceToSinglePet; both its
     * callbacks dispose it, and each new call overwrites it.
     */
    var disposable: Disposable? = null

    override fun getToken() = "https://file.petcare.example"

    override fun isLoggedIn(): Boolean {
        return true
    }

    override fun init(context: Context?) {
    }

    override fun refreshMain() {
        // The push token is registered again only when a stored token exists; Icon.update runs
        // either way.
        FirebaseTokenStore.loadFirebaseToken()?.let {
            NotificationHelper.registerPushToken(it)
        }

        Icon.update()
    }

    override fun gotoH5(context: Context, cid: String, resetPets: Boolean) {
        // If no device provider is registered, the safe call makes this a no-op.
        CompProviders.getDeviceProvider()?.gotoBindDevice(context, cid, resetPets)
    }

    override fun gotoWebPage(context: Context, cid: String, resetPets: Boolean) {
        // Wraps the cid in JSON so this entry point runs through the same branching as callers of
        // handleJsonMessage.
        val jsonObject = JSONObject()
        jsonObject.put("cid", cid)
        handleJsonMessage(context, resetPets, jsonObject)
    }

    companion object {
        const val LOAD_LIMIT = 200
        const val CID_KEY = "cid"
        const val SINGLE_WEIGHT_KEY = "singleWeight_g"
        const val IS_SETUP_KEY = "isSetup"
    }

    override fun handleJsonMessage(
        context: Context,
        resetPets: Boolean,
        jsonObject: JSONObject
    ) {
        // getString throws JSONException when the "cid" key is absent.
        val cid = jsonObject.getString(CID_KEY)
        val currentPetId = CompProviders.getPetProvider()?.getCurrentPetId()

        // A device whose setup is complete stops here, because showDeviceSetupIfNeeded has already
        // started MainActivity and cleared pets when resetPets is set.
        if (showDeviceSetupIfNeeded(cid, resetPets, currentPetId, context)) {
            return
        }

        // With no local devices, only the main screen opens, on the device tab when the current
        // pet id is 3; no binding or bind page follows.
        if (DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().isEmpty()) {
            if (currentPetId != 3) {
                MainActivity.startActivity(context, null)
            } else {
                MainActivity.startActivity(context, MainTab.DEVICE)
            }

            if (resetPets) {
                CompProviders.getPetProvider()?.clearPets()
            }
            return
        }
        // With exactly one pet, the device is bound to that pet and the bind page opens; the two
        // branches differ only in tab choice, so without resetPets the default tab is always used.
        if (DataBusManager.getPetInfoDataBus().getPetList().size == 1) {
            if (resetPets) {
                if (currentPetId == 3) {
                    MainActivity.startActivity(context, MainTab.DEVICE)
                } else {
                    MainActivity.startActivity(context, null)
                }
                // bindDeviceToSinglePet checks the one-pet condition again and skips the request
                // if that pet already has devices.
                bindDeviceToSinglePet(cid)
                gotoH5(context, cid, resetPets)
            } else {
                MainActivity.startActivity(context, null)
                bindDeviceToSinglePet(cid)
                gotoH5(context, cid, resetPets)
            }
            if (resetPets) {
                CompProviders.getPetProvider()?.clearPets()
            }
            return
        }
        val petTabId = CompProviders.getPetProvider()?.getCurrentPetId()
        if (petTabId != 3) {
            // A cid missing from the local list yields a null category, which is not the fountain
            // type, so it goes to pet assignment with LOAD_LIMIT; fountains and the no-pet case go
            // to the bind page.
            if (DataBusManager.getPetInfoDataBus().getPetList().isNotEmpty()) {
                val device = DataBusManager.getDeviceInfoDataBus().getDeviceById(cid)
                if (device?.secondaryCategory != SecondaryCategory.FOUNTAIN.type) {
                    CompProviders.getPetProvider()?.startAssignPet(cid, LOAD_LIMIT)
                } else {
                    gotoH5(context, cid, resetPets)
                }
            } else {
                gotoH5(context, cid, resetPets)
            }
        } else {
            MainActivity.startActivity(context, MainTab.DEVICE)
            gotoH5(context, cid, resetPets)
        }
        // As in the earlier branches, pets are cleared only after navigation has been started.
        if (resetPets) {
            CompProviders.getPetProvider()?.clearPets()
        }
    }

    override fun getAppVersion(): String {
        return "1.1.20"
    }

    override fun getDeviceId(): String {
        // Serializes the default token source's cloudContext to a JSON string with Gson.
        return Gson().toJson(CloudConfig.getDefaultTokenSource().getToken().cloudContext)
    }

    override fun gotoHomeTab(context: Context, resetPets: Boolean) {
        MainActivity.startActivityFromRegister(context, resetPets)
    }

    override fun gotoPetPage(context: Context, cid: String, resetPets: Boolean) {
        MainActivity.startActivity(context, null)
    }

    override fun gotoMessageCenter(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // The two flags are distinct bits, so adding them equals OR-ing them, and MainActivity
        // starts in a new task that replaces the existing stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
        ActivityUtils.startActivity(intent)
    }

    override fun gotoScheme(context: Context, url: String?, title: String?, petTabId: String?) {
        DeepLinkHandler.handleSchemeUrl(context, url, title, petTabId)
    }

    override fun gotoSplash(context: Context) {
        if (!isLoggedIn()) {
            try {
                val intent = Intent()
                // Launches the activity by class name within the top activity's package; any
                // exception, such as the activity not existing, is logged instead of thrown.
                intent.setClassName(
                    ActivityUtils.getTopActivity().packageName,
                    "com.galdatec.envconfig.debugswitch.DebugSelectEnvActivity"
                )
                context.startActivity(intent)
            } catch (e: Exception) {
                LogHelper.logVerboseOther("MainProvider", "gotoDebugSelectEnv ${e.message}")
            }
        }
    }

    override fun requestPermission(context: Context, url: SchemeUrl): UrlHandler {
        // canHandle starts MainActivity itself when the URL matches; its Boolean result is
        // discarded, and the handler is returned in every case.
        val urlHandler = MainSchemeHandler()
        urlHandler.canHandle(context, url)
        return urlHandler
    }

    fun bindDeviceToSinglePet(deviceId: String) {
        // Requests a bind only when there is exactly one pet, that pet has no devices yet, and at
        // least one local device exists.
        if (DataBusManager.getPetInfoDataBus().getPetList().size != 1) return
        if (DataBusManager.getPetInfoDataBus().getPetList().first().deviceIdList.isNullOrEmpty().not()) {
            return
        }
        if (DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().isEmpty()) {
            return
        }
        val petId = DataBusManager.getPetInfoDataBus().getPetList().first().petId
        // The result is not reported: both the success and the error callback just dispose the
        // subscription.
        disposable = ApiFactory
            .create(DeviceRepository::class.java)
            .bindDevicesToPet(
                BindDevicesToPet(
                    petId,
                    listOf(deviceId)
                )
            )
            .subscribe({ disposable?.dispose() }) {
                disposable?.dispose()
            }
    }

    fun showDeviceSetupIfNeeded(
        cid: String,
        resetPets: Boolean,
        currentPetId: Int?,
        context: Context
    ): Boolean {
        // An empty cid has no device to check, so the caller continues with its normal branching.
        if (cid.isEmpty()) {
            return false
        }

        val device = DataBusManager.getDeviceInfoDataBus().getLocalDeviceList().find { it.deviceId == cid }
        // For example, a feeder with singleWeight_g 12.5 counts as set up, but 0.0, a missing
        // value or a non-Double value does not; a fountain needs isSetup exactly 1.0; any other
        // category or unknown cid gives false.
        var isSetupCompleted = when (device?.secondaryCategory) {
            SecondaryCategory.FEEDER.type -> {
                (device?.deviceProp?.get(SINGLE_WEIGHT_KEY) as? Double)?.let { it > 0 } ?: false
            }

            SecondaryCategory.FOUNTAIN.type -> {
                (device?.deviceProp?.get(IS_SETUP_KEY) as? Double)?.let { it == 1.0 } ?: false
            }

            else -> false
        }

        if (isSetupCompleted) {
            // Here pets are cleared before MainActivity starts, unlike in handleJsonMessage, where
            // clearing comes last.
            if (resetPets) {
                CompProviders.getPetProvider()?.clearPets()
                if (currentPetId != 3) {
                    MainActivity.startActivity(context, null)
                } else {
                    MainActivity.startActivity(context, MainTab.DEVICE)
                }
            } else {
                // Without resetPets the default tab is used whatever the current pet id is.
                MainActivity.startActivity(context, null)
            }
            return true
        }

        return false
    }

}
