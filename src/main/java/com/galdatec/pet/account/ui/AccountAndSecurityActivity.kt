/*
 * Binds an empty view model under vm and wires each row of the account and security layout to the
 * screen it opens, loading nothing itself.
 */
package com.galdatec.pet.account.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.account2.AccountHelper
import com.galdatec.pet.BR
import com.galdatec.pet.account.R
import com.galdatec.pet.account.ui.viewmodel.AccountAndSecurityViewModel
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.StatusBarUtils
import pet.account.databinding.AccountAndSecurityActivityBinding

/**
 * Account and security: changing the email or the password starts with a code sent to the current
 * address; the signed-in devices and the account deletion have screens of their own.
 */
class AccountAndSecurityActivity : BaseMvvmActivity<AccountAndSecurityActivityBinding, AccountAndSecurityViewModel>() {

    override fun getVariableId(): Int = BR.vm

    override fun getLayoutId(): Int = R.layout.pet_account_activity_account_and_security

    override fun createViewModel(activity: FragmentActivity): AccountAndSecurityViewModel =
        ViewModelProvider(activity)[AccountAndSecurityViewModel::class.java]

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The status bar is made see-through (alpha 0) with light-bar styling, and the toolbar
        // gets the status bar padding so the two don't overlap.
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setLightStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolbar)
        // Back in the toolbar just finishes, returning to whatever screen opened this one.
        binding.toolbar.backClick = android.view.View.OnClickListener { finish() }
        binding.changeEmailText.setOnClickListener {
            // The signed-in account name is the address the code goes to; the type constant tells
            // the verify screens which change follows.
            VerifyTipActivity.start(this, AccountHelper.getAccountName(), VerifyEmailActivity.TYPE_MODIFY_EMAIL)
        }
        binding.changePasswordText.setOnClickListener {
            VerifyTipActivity.start(this, AccountHelper.getAccountName(), VerifyEmailActivity.TYPE_CHANGE_PASSWORD)
        }
        binding.deviceLoginText.setOnClickListener { startActivity(Intent(this, DeviceLoginManageActivity::class.java)) }
        // Deletion is only started here; nothing is removed before its own screen.
        binding.deleteButton.setOnClickListener { startActivity(Intent(this, DeleteAccountActivity::class.java)) }
    }
}
