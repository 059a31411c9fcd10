/*
 * Implements the account component's provider interface and is registered with ARouter under its
 * path, so other components open these screens without depending on the account classes.
 */
package com.galdatec.pet.account.provider

import android.content.Context
import android.content.Intent
import api.ApiFactory
import app.account2.AccountHelper
import app.route3.SchemeUrl
import app.route3.UrlHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdatec.pet.account.ui.AccountAndSecurityActivity
import com.galdatec.pet.account.ui.CountrySelectActivity
import com.galdatec.pet.account.ui.GuideActivity
import com.galdatec.pet.account.ui.SignUpActivity
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.router.comp.compAccount.IAccountCompProvider

/**
 * The account part as other parts reach it: the settings' account row (gotoLogin) opens account
 * and security, the region row (gotoSecurity) the region list, and a sign-out or an expired session
 * (gotoHome, gotoAccountInfo) returns to the guide with the local login cleared.
 */
@Route(path = "/account/mainProvider")
class AccountProvider : IAccountCompProvider {

    /**
     * Nothing needs setting up, so the goto methods may be called as soon as the provider is
     * found.
     */
    override fun init(context: Context?) {}

    override fun gotoLogin(context: Context) {
        context.startActivity(Intent(context, AccountAndSecurityActivity::class.java))
    }

    override fun gotoAccountInfo(context: Context) {
        // Passes true, so this is a full sign-out that also restarts the task.
        gotoHome(context, true)
    }

    override fun gotoRegister(context: Context) {
        context.startActivity(Intent(context, SignUpActivity::class.java))
    }

    override fun gotoSecurity(context: Context) {
        context.startActivity(
            Intent(context, CountrySelectActivity::class.java)
                .putExtra("comeFromSetting", true)
                .putExtra(CountrySelectActivity.KEY_COUNTRY_CODE, AccountHelper.getAccountInfo()?.countryCode)
        )
    }

    override fun gotoHome(context: Context, newTask: Boolean?) {
        // The stored login is cleared first, whatever newTask says.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        val intent = Intent(context, GuideActivity::class.java)
        // Null counts as true, and only an explicit false keeps the back stack. In that case
        // context must be an Activity, since a non-Activity context needs NEW_TASK to start one.
        // With the flags, the guide becomes the only screen of a fresh task.
        if (newTask != false) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    /** No link is the account part's to open. */
    override fun requestPermission(context: Context, url: SchemeUrl): UrlHandler = object : UrlHandler() {
        override fun canHandle(context: Context, url: SchemeUrl): Boolean = false
    }
}
