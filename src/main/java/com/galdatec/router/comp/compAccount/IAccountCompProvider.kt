/*
 * Declares the account component's navigation entry points, which other modules obtain as an
 * ARouter IProvider that is also a PermissionRequester.
 */
package com.galdatec.router.comp.compAccount

import android.content.Context
import app.route3.PermissionRequester
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Description: 账号中心
 */
interface IAccountCompProvider : IProvider, PermissionRequester {
    fun gotoLogin(context: Context)
    fun gotoAccountInfo(context: Context)
    fun gotoRegister(context: Context)
    fun gotoSecurity(context: Context)
    fun gotoHome(context: Context, newTask: Boolean?)
}
