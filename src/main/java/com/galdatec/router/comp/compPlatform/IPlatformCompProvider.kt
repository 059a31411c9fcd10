/*
 * Declares what a platform component offers through ARouter's provider lookup: opening help and
 * web pages, closing or refreshing the current page, and reacting to settings changes, plus the
 * permission contract it inherits.
 */
package com.galdatec.router.comp.compPlatform

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

import app.route3.PermissionRequester

interface IPlatformCompProvider : IProvider, PermissionRequester {
    fun openHelpPage()

    /**
     * Every option after url defaults to null, so callers pass only the ones they need.
     */
    fun gotoPetWebPageForResult(activity: Activity, url: String, showTitleLayout: Boolean? = null, title: String? = null, showRightCloseBtn: Boolean? = null, requestCode: Int? = null)

    /**
     * 关闭网页
     */
    fun closePage()

    /**
     * 去网页界面
     */
    fun gotoPetWebPage(
        context: Context,
        url: String,
        showTitleLayout: Boolean?,
        title: String?,
        showRightCloseBtn: Boolean?,
    )

    /**
     * 刷新页面
     */
    fun refreshPage()

    fun onSettingsChanged()
}
