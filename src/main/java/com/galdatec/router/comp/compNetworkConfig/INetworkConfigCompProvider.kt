package com.galdatec.router.comp.compNetworkConfig

import android.content.Context
import androidx.fragment.app.Fragment
import app.route3.PermissionRequester
import com.alibaba.android.arouter.facade.template.IProvider
import callback.NetworkConfigCallback

interface INetworkConfigCompProvider : IProvider, PermissionRequester {

    /**
     * 跳转网络设置页面
     * @param context Context
     * @param needLogin Boolean
     */
    fun gotoNetworkSetup(context: Context, needLogin: Boolean)

    /**
     * 跳转网络配置 Activity
     * @param context Context
     * @param deviceSn String
     */
    fun gotoNetworkConfigActivity(context: Context, deviceSn: String, networkConfig: NetworkConfigCallback? = null)

    fun getNetworkConfigFragment(): Fragment
}
