/*
 * Declares the device component's contract for other modules: Fragments to embed, navigation that
 * takes a Context, and device removal by serial number, obtained as an ARouter provider.
 */
package com.galdatec.router.comp.compDevice

import android.content.Context
import androidx.fragment.app.Fragment
import app.route3.PermissionRequester
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Description: 设备中心
 */
interface IDeviceCompProvider : IProvider, PermissionRequester {
    fun getDeviceFragment(): Fragment
    fun gotoDeviceDetail(context: Context, deviceSn: String)
    fun gotoDeviceSettings(context: Context, deviceSn: String)
    fun gotoBindDevice(context: Context, petId: String, enable: Boolean)
    /**
     * This is the only member that neither takes a Context nor returns a Fragment.
     */
    fun removeDevice(deviceSn: String)
    fun gotoAddDevice(context: Context)
    fun gotoDeviceList(context: Context)
    fun gotoDeviceHelp(context: Context)
    fun getDeviceListFragment(): Fragment
}
