/*
 * Receives calls from the H5 page through the JavaScript bridge and turns them into native
 * actions: closing the page, opening scheme URLs, haptic feedback, opening another
 * PetWebViewActivity and handling reported data. Most requests arrive through jsCallNative as one
 * JSON string, and its action field picks the handler. The params field is then parsed again with
 * parseJson into the type that handler needs. Commit data either records food intake through the
 * pet provider or returns a BCS value to the calling activity and closes the page. Actions it does
 * not recognise are passed to WebTracker.
 */
package com.galdatec.pet.platform.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.VibrationEffect
import android.os.Vibrator
import android.webkit.JavascriptInterface
import bridge.JsBridge
import com.google.gson.Gson
import com.galdatec.pet.platform.model.BCSResult
import com.galdatec.pet.platform.model.BCSResultSource
import com.galdatec.pet.platform.model.CommitData
import com.galdatec.pet.platform.model.CommitDataBusiness
import com.galdatec.pet.platform.model.JsAction
import com.galdatec.pet.platform.model.JsCallNativeParams
import com.galdatec.pet.platform.model.JumpPageBySchemeUrl
import com.galdatec.pet.platform.model.PlayImpactFeedback
import com.melranix.webview.BaseWebView
import com.melranix.webview.BaseWebViewActivity
import app.exception.validateThrowable
import app.logging.LogHelper
import app.route3.CompProviders
import tracking.WebTracker

class PetJsInterface(webView: BaseWebView, context: Activity  ) :
    JsBridge(webView, context){

        /**
         * Vibration levels from the page map one-to-one to amplitudes on the platform's 1..255
         * scale, and every vibration lasts VIBRATE_DURATION_MS.
         */
        companion object {
    private const val TAG = "PetJsInterface"
    const val KEY_BCS_DATA = "key_bcs_data"
    private const val VIBRATE_DURATION_MS = 50L
    private const val LEVEL_LOW = 1
    private const val LEVEL_MEDIUM = 2
    private const val LEVEL_HIGH = 3
    private const val AMPLITUDE_LOW = 50
    private const val AMPLITUDE_MEDIUM = 127
    private const val AMPLITUDE_HIGH = 255
        }

    /**
     * 处理 H5 端通过 commitData 上报的数据
     */
    protected fun handleCommitData(params: Any?) {
        // A parse failure yields null, so every later field access is null-safe and an unknown
        // business type does nothing.
        val data =parseJson(params,CommitData::class.java)
        val enumValueOf = CommitDataBusiness.fromType(data?.business)
        if(enumValueOf == CommitDataBusiness.BCS_RESULT){
            val bcsData = parseJson(data?.data, BCSResult::class.java)
            // Calculator results record food intake; if petId or deviceId is missing, the method
            // returns without recording anything.
            if(bcsData?.source == BCSResultSource.CALCULATOR.source){
                CompProviders.getPetProvider()?.let {
                    it.recordFoodIntake(bcsData?.petId?:return, bcsData?.deviceId?:return, null)
                }
            }else if((bcsData?.source ?: null) == BCSResultSource.PET.source){
                // Page-sourced results go back to the starting activity under KEY_BCS_DATA and the
                // page closes; only a caller that used startActivityForResult receives them.
                getActivity().setResult(Activity.RESULT_OK, Intent().apply { putExtra(KEY_BCS_DATA, bcsData?.bcs) })
                getActivity().finish()
            }
        }
    }

    /**
     * 通过 scheme 跳转页面
     */
    protected fun openSchemeUrl(schemeUrl: String) {
        LogHelper.logVerboseOther(TAG,"jumpPageBySchemeUrl: $schemeUrl")
        // Nothing happens when no main provider is registered.
        CompProviders.getMainProvider()?.let { it.gotoScheme(getActivity(), schemeUrl,null,null) }
    }

    @JavascriptInterface
    fun disablePullRefresh() {
        (getActivity() as? BaseWebViewActivity)?.let {
           it.setRefreshEnabled(false)
        }
    }

    /**
     * 调用手机震动
     * @param level 震动强度，1 为弱震动，2 为中震动，3 为强震动
     */
    private fun vibrate(level: Int) {
        // No vibration happens when the service is unavailable.
        val vibrator = getActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?;
        vibrator?.let {
            // For example, level 2 gives amplitude 127. Any level outside 1..3, including the 0
            // that jsCallNative passes when the page sends none, falls back to the device default.
            val amplitude = when (level) {
                LEVEL_HIGH -> AMPLITUDE_HIGH
                LEVEL_MEDIUM -> AMPLITUDE_MEDIUM
                LEVEL_LOW -> AMPLITUDE_LOW
                else -> {
                    VibrationEffect.DEFAULT_AMPLITUDE
                }
            }
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION_MS, amplitude))
        }
    }

    /**
     * Strings are parsed directly. Any other value, such as a nested map produced by an earlier
     * parse, is serialised back to JSON and then parsed into clzz. Any exception is logged, passed
     * to validateThrowable and turned into a null result.
     */
    private fun  <T> parseJson(data: Any?, clzz: Class<T>): T? {
        try {
            val gson = Gson()
            return if (data is String) {
                gson.fromJson(data, clzz)
            } else {
                val json: String= gson.toJson(data)
                return gson.fromJson(json, clzz)
            }
        } catch (e: Exception) {
            LogHelper.logErrorOther(TAG,"json exception: $e")
            e.validateThrowable()
            return null
        }
    }
    /**
     * 返回全局参数
     */
    @JavascriptInterface
    fun getGlobalParam(): String {
            LogHelper.logVerboseOther(TAG,"getGlobalParam: ${CompProviders.getMainProvider()?.getDeviceId()}")
            // Returns an empty string when no main provider is available.
            return CompProviders.getMainProvider()?.getDeviceId() ?: ""
    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    fun goBack(){
        getActivity().finish()
    }


    /**
     * 在新的 [PetWebViewActivity] 中打开页面
     * @param title    标题
     * @param path    页面地址
     */
    @JavascriptInterface
    fun goPageWithFullPath(title: String?, path: String) {
        // The toolbar shows only when a title is given: "Help" shows it, while null or "" hides
        // it. The right close button is always off.
        PetWebViewActivity.start(getActivity(), path,title.isNullOrEmpty().not(),title,false)
    }

    /**
     * H5 调用原生能力的统一入口，按 action 分发
     */
    @JavascriptInterface
    fun jsCallNative(params: String?) {
        LogHelper.logVerboseOther(TAG,"jsCallNative: $params")
        // Null or empty params are ignored and not tracked.
        params?.let {
            if (it.isEmpty()) {
                return
            }
            val data = parseJson(it,JsCallNativeParams::class.java)
            val action = data?.action
            // Actions are checked in order, and each handled action returns. An unparseable
            // payload has a null action and ends up tracked.
            if (action == JsAction.GO_BACK.action) {
                getActivity().finish()
                return
            }
            if (action == JsAction.JUMP_PAGE_BY_SCHEME_URL.action) {
                val data = parseJson(data?.params,JumpPageBySchemeUrl::class.java)
                data?.schemeUrl?.let  {
                    openSchemeUrl(it)
                }
                return
            }
            if (action == JsAction.PLAY_IMPACT_FEEDBACK.action) {
                val data = parseJson(data?.params,PlayImpactFeedback::class.java)
                vibrate(data?.level ?:0)
                return
            }
            if (action == JsAction.COMMIT_DATA.action) {
                    handleCommitData(data?.params);
            } else {
                // Unrecognised actions are only reported, with the raw JSON string.
                WebTracker.trackJsCall(it);
            }
        }
    }

}
