/*
 * Declares the Flutter component's contract: initialize Flutter with the Application and report
 * whether it is ready.
 */
package com.galdatec.router.comp.compFlutter

import android.app.Application
import app.route3.PermissionRequester
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Description: Flutter组件服务接口
 */
interface IFlutterCompProvider : IProvider, PermissionRequester {
    fun isFlutterReady(): Boolean
    fun initFlutter(application: Application)
}
