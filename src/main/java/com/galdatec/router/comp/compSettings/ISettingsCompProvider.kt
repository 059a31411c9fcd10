/*
 * Declares the settings component's provider contract: opening the settings home, a URL page, the
 * about page and the feedback screen, and supplying the settings Fragment. DEFAULT_CATEGORY_ID
 * also serves as the default for FeedBackConfig.categoryId.
 */
package com.galdatec.router.comp.compSettings

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

import app.route3.PermissionRequester

interface ISettingsCompProvider : IProvider, PermissionRequester {
    /**
     * 打开设置主页
     * */
    fun openSettingsHome(context: Context)

    /**
     * 打开webview
     * */
    fun openPageByUrl(context: Context, url: String)

    /**
     * 打开关于页面
     * */
    fun openAboutPage(context: Context)

    /**
     * 获取设置主页Fragment实例
     * */
    fun getSettingsFragment(): Fragment

    fun openFeedbackWithConfig(context: Context, config: FeedBackConfig)

    companion object {
        const val FEEDBACK_TAG = "Feedback"

        const val DEFAULT_CATEGORY_ID = 1
    }
}
