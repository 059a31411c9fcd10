/*
 * Starts up the app process. onCreate runs a fixed sequence that prepares the core bootstrap, the
 * RxJava error handler, storage, the data bus, encryption, logging, the server environment, the
 * cloud SDK, BLE scan parsers and analytics. The callback given to encryption setup runs
 * onSdkReady, which initialises the cloud SDK again, starts Firebase analytics and remote config,
 * applies the locale and fetches the push token. StorageManager must be initialised before the
 * data bus and before getCurrentEnv reads its preference. Cloud failures reach CloudErrorHandler,
 * which turns token errors into a re-login dialog and network errors into a toast.
 */
package com.galdatec.pet

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.galdatec.key.MasterKeyManager
import com.galdatec.pet.common.comp.manager.ErrorUploadManager
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.storage.UserInfoStorage
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.resource.R
import com.melranix.ble.protocol.vsv3.VsV3ScanParser
import com.melranix.cloud.ErrorCallback
import com.melranix.common.framework.BaseApplication
import com.melranix.common.util.ResourceUtils
import app.analytics.AppFailToEncryptEvent
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import app.crypto2.KeyErrorType
import app.crypto2.MasterKeyCryptoErrorException
import app.deviceconfig.CloudSessionManager
import app.deviceconfig.FeatureToggle
import app.logging.LogHelper
import app.notification.push.FirebaseTokenStore
import app.notification.push.NotificationHelper
import app.pet.env.AppNetworkInit
import app.pet.env.ServerEnv
import app.restart.IgnoreSaveInstanceConfig
import app.route3.CompProviders
import app.settings.AppLanguageUtil
import app.storage2.StorageManager
import app.tracking.SensorsTracker
import ble.device.BleSdkClient
import ble2.BleScanMatcher
import app.bootstrap.EncryptionInitUtils
import app.bootstrap.FirebaseSetup
import app.bootstrap.LogSanitizerInit
import bootstrap.AppBootstrap
import deviceconfig.AppReviewConfig
import storage.StorageFileManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins

open class PetApplication : BaseApplication() {

    /**
     * Returns false here, so setupCore skips the environment and storage preparation steps unless
     * a subclass overrides this.
     */
    override fun isMainProcess(): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()
        setupCore()
        initRxJavaErrorHandler()
        // Must run before getCurrentEnv, which creates a storage through StorageManager to read
        // the saved environment.
        StorageManager.initialize(this)
        // Runs before initServices and initPersonalisedUser, which read account data from
        // DataBusManager.
        DataBusManager.init(this)
        initServices()
        StorageFileManager.init(this,FeatureToggle.getOwnerId())
        LogSanitizerInit.initLogger(this, TAG)
        // Builds carrying the release package name always use environment 3
        ServerEnv.INSTANCE.setEnv(if (PACKAGE_NAME == AppUtils.getAppPackageName()) 3 else getCurrentEnv())
        // Runs after ServerEnv is set, so the cloud SDK starts with the chosen environment;
        // onSdkReady calls initCloud again once encryption is ready.
        CloudSessionManager.initCloud(shouldRegisterEnv())
        AppNetworkInit.install(this)
        initCloudExceptionHandler()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Scanning is switched off at init; the two registered features only take part once
        // scanning is enabled elsewhere.
        BleSdkClient.getInstance().init(this).setScanEnabled(false)
        BleSdkClient.getInstance()
            .registerFeatures(BleScanMatcher())
            .registerFeatures(VsV3ScanParser())
        initPersonalisedUser()
        ErrorUploadManager.registerNetworkListener()
        IgnoreSaveInstanceConfig.register(this)
    }

    fun setupCore() {
        if (isMainProcess()) {
            AppBootstrap.prepareEnv()
            AppBootstrap.prepareStorage()
        }

        // Runs whatever isMainProcess returns, so it is the only bootstrap step that is always
        // taken.
        AppBootstrap.init(this)

    }

    fun initCloudExceptionHandler() {
        CloudSessionManager.setExceptionHandler(CloudErrorHandler())
    }

    /**
     * Reached from the encryption setup callback in initServices, not from onCreate directly.
     */
    fun onSdkReady() {
        CloudSessionManager.initCloud(shouldRegisterEnv())
        initSdk()
        AppLanguageUtil.applyLocale(this)
        fetchPushToken()
    }

    fun initSdk() {
        FirebaseSetup.initAnalytics(this)
        FirebaseSetup.initRemoteConfig()
        FirebaseSetup.fetchRemoteConfig()
        FirebaseSetup.setCrashlyticsUserId()
    }
    fun fetchPushToken() {
        // On failure only the exception is logged and nothing is stored. On success the token is
        // always saved, but it is registered for push only while the account token is non-empty.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
            if (!task.isSuccessful) {
                LogHelper.logDebugOther(TAG, "Message Notification token: " + task.exception)
                return@addOnCompleteListener
            }
            val token = task.result
            FirebaseTokenStore.saveFirebaseToken(token)
            if (!DataBusManager.getAccountInfoDataBus().getToken().isNullOrEmpty()) {
                NotificationHelper.registerPushToken(token)
            }
        }
    }
    fun initServices() {
        UserInfoStorage.initLanguageStorage()
        // Each master-key crypto failure is reported as an analytics event, carrying a short code
        // from errorCodeFor and the exception's error info.
        MasterKeyManager.setServerLostCallback(fun(it: MasterKeyCryptoErrorException) {
            SensorsTracker.trackEvent(AppFailToEncryptEvent(errorCodeFor(it.category), it.errorInfo))
        })
        // The callback calls onSdkReady first, so SDK loading, locale and push token fetching
        // happen before AppReviewConfig.init.
        EncryptionInitUtils.initEncryption(applicationContext) {
            onSdkReady()
            AppReviewConfig.init(this)
        }
    }

    fun initRxJavaErrorHandler() {
        if (!shouldUseCloudCheck()) return
        // When isLockdown() returns true, no handler is installed here and
        // RxErrorHandlerImpl stays unused.
        if (RxJavaPlugins.isLockdown()) return
        // Undeliverable RxJava errors routed here are only logged instead of going to the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(RxErrorHandlerImpl::invoke)
    }

    fun initPersonalisedUser() {
        // The same flag that gates the RxJava handler is passed to the tracker; the user is logged
        // in to the tracker only when personalisation is enabled.
        SensorsTracker.init(this, shouldUseCloudCheck())
        if (FeatureToggle.isPersonalisedEnabled()) {
            SensorsTracker.login(DataBusManager.getAccountInfoDataBus().getPersonalisedUserId())
        }
    }

    /**
     * Flag passed to the cloud SDK when it is initialised.
     */
    fun shouldRegisterEnv(): Boolean {
        return true
    }

    fun shouldUseCloudCheck(): Boolean {
        return true
    }

    fun getCurrentEnv(): Int {
        // Preference name matches KEY_ENVIRONMENT_PREF; when no value has been saved under
        // KEY_CURRENT_ENV, the result is 1.
        val pref = StorageManager.createStorage("key_environment", false)
        return pref.getInt(KEY_CURRENT_ENV, 1)
    }

    /**
     * Maps the eight listed categories to E1 through E8 in order, for example
     * MASTER_KEY_SERVER_LOST gives E6; any other category gives E9.
     */
    private fun errorCodeFor(category: KeyErrorType): String = when (category) {
        KeyErrorType.MASTER_KEY_HARDWARE_SAVE_FAIL -> "E1"
        KeyErrorType.MASTER_KEY_HARDWARE_READ_FAIL -> "E2"
        KeyErrorType.MASTER_KEY_SOFTWARE_SAVE_FAIL -> "E3"
        KeyErrorType.MASTER_KEY_SOFTWARE_READ_FAIL -> "E4"
        KeyErrorType.MASTER_KEY_LOCAL_LOST -> "E5"
        KeyErrorType.MASTER_KEY_SERVER_LOST -> "E6"
        KeyErrorType.DATA_KEY_SAVE_FAIL -> "E7"
        KeyErrorType.DATA_KEY_READ_FAIL -> "E8"
        else -> "E9"
    }

    private class CloudErrorHandler : ErrorCallback {
        /**
         * Token errors show the dialog only when the top activity is an AppCompatActivity;
         * otherwise nothing happens.
         */
        override fun onError(e: Exception) {
            val cloudErrorEvent = CloudError.fromThrowable(e)
            when (cloudErrorEvent.code) {
                CloudErrorCode.TOKEN_EXPIRED,
                CloudErrorCode.TOKEN_INVALID -> {
                    (ActivityUtils.getTopActivity() as? AppCompatActivity)?.let { activity ->
                        PetSelectDialog.create(activity.supportFragmentManager, null, false)
                            .setContent(
                                null,
                                ResourceUtils.getString(R.string.platform_cloud_error_02),
                                null,
                                ResourceUtils.getString(R.string.account_common_defalut_04)
                            ).setPositiveListener {
                                // Login state is cleared before navigating, and navigation is
                                // skipped when no account provider is available.
                                FeatureToggle.clearLoginState()
                                CompProviders.getAccountProvider()?.gotoAccountInfo(activity)
                            }.showDialog()
                    }
                }

                // Network errors show the cloud error's own message as a short toast; every other
                // code is ignored.
                CloudErrorCode.NETWORK_DISABLE,
                CloudErrorCode.NETWORK_TIMEOUT -> ToastUtils.showShort(cloudErrorEvent.message)
                else -> {}
            }
        }
    }

    private object RxErrorHandlerImpl : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            LogHelper.logDebugOther(TAG, "setRxJavaErrorHandler unknown exception=${e}")
        }
    }

    companion object {
        const val TAG = "PetApplication"
        const val KEY_ENVIRONMENT_PREF = "key_environment"
        const val KEY_CURRENT_ENV = "current_env"
        /**
         * Compared with the running package name in onCreate to decide whether the saved
         * environment is used.
         */
        const val PACKAGE_NAME = "com.galdatec.pet"
    }
}
