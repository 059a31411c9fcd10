/*
 * Shows the delete-account screen. Its only actions are closing through the toolbar back button
 * and sending the user to VerifyTipActivity with the account name and type 7. The view model is
 * bound to the layout as BR.viewModel.
 */
package com.galdatec.pet.account.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.account.R
import com.galdatec.pet.account.ui.viewmodel.DeleteAccountViewModel
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.StatusBarUtils
import pet.account.databinding.DeleteAccountBinding
import app.account2.AccountHelper
import com.galdatec.pet.BR

/**
 * 注销账户页面
 */
class DeleteAccountActivity: BaseMvvmActivity<DeleteAccountBinding, DeleteAccountViewModel>() {
    override fun getVariableId(): Int = BR.viewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // 设置状态栏
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setLightStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolbar)

        // Listeners are set up after the status bar padding is applied to the toolbar that holds
        // the back button.
        initClickListeners()
    }

    override fun getLayoutId(): Int = R.layout.pet_account_activity_profile_account_delete

    /**
     * Keyed on the activity, ViewModelProvider returns the same instance across configuration
     * changes, so state survives rotation.
     */
    override fun createViewModel(activity: FragmentActivity): DeleteAccountViewModel {
        return ViewModelProvider(activity)[DeleteAccountViewModel::class.java]
    }

    /**
     * 初始化点击监听器
     * - 返回按钮
     * - 确认注销按钮
     */
    private fun initClickListeners() {
        // 返回按钮
        binding.toolbar.backClick = android.view.View.OnClickListener { finish() }

        // 确认注销按钮
        binding.btnSubmit.setOnClickListener {
            // 跳转到验证页面，type=7表示注销账户
            VerifyTipActivity.start(
                this,
                AccountHelper.getAccountName(),
                7
            )
        }
    }
}
