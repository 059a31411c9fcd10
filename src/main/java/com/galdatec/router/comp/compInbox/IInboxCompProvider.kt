/*
 * Declares the inbox component's single entry point, opening the inbox from a Context.
 */
package com.galdatec.router.comp.compInbox

import android.content.Context
import app.route3.PermissionRequester
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Description: 收件箱
 */
interface IInboxCompProvider : IProvider, PermissionRequester {
    fun gotoInbox(context: Context)
}
