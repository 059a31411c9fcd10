/*
 * Declares the main component's contract, combining navigation entries (splash, home tab, schemes,
 * web and pet pages) with session queries such as login state, token and device ID, exposed as an
 * ARouter provider.
 */
package com.galdatec.router.comp.compMain

import android.content.Context
import app.route3.PermissionRequester
import com.alibaba.android.arouter.facade.template.IProvider
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description: 主页
 */
interface IMainCompProvider : IProvider, PermissionRequester {
    fun gotoSplash(context: Context)
    fun refreshMain()
    fun gotoHomeTab(context: Context, intoLogin: Boolean)
    fun gotoScheme(context: Context, scheme: String?, host: String?, data: String?) // scheme -> host -> data(path)

    fun isLoggedIn(): Boolean
    fun getDeviceId(): String
    fun getToken(): String
    fun getAppVersion(): String
    fun gotoH5(context: Context, url: String, needLogin: Boolean)
    fun gotoWebPage(context: Context, url: String, needLogin: Boolean)
    fun gotoPetPage(context: Context, pageId: String, needLogin: Boolean)
    fun gotoMessageCenter(context: Context)
    
    @Throws(JSONException::class)
    fun handleJsonMessage(context: Context, needLogin: Boolean, json: JSONObject)
}
