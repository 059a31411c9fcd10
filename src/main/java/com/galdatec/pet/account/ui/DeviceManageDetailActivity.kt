/*
 * Shows one logged-in device's details and lets the user remove it from the account after
 * confirming. The device info arrives as a Parcelable extra, is read into `loginDeviceInfo` before
 * binding and is handed to the view model after binding. The delete button opens a confirmation
 * dialog, and only its positive action calls `deleteDevice` with the device's terminal id. When
 * the view model's `closeEvent` emits true, the screen sets `RESULT_OK` and finishes, so the
 * caller launched through `start` learns the device was removed.
 */
package com.galdatec.pet.account.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import app.account2.AccountHelper
import com.galdatec.pet.account.R
import com.galdatec.pet.account.dialog.CommonSelectDialog
import com.galdatec.pet.account.model.LoginDeviceInfo
import com.galdatec.pet.account.ui.viewmodel.DeviceManageDetailViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.util.StatusBarUtils
import pet.account.databinding.DeviceManageDetailBinding
import extensions.setClickableSpans

class DeviceManageDetailActivity : BaseMvvmActivity<DeviceManageDetailBinding, DeviceManageDetailViewModel>() {

    /**
     * Stays null when the extra is missing; then confirming the dialog does nothing and the view
     * model receives null.
     */
    private var loginDeviceInfo: LoginDeviceInfo? = null

    companion object {
        /**
         * Goes through the caller's `ActivityResultLauncher` so its callback gets `RESULT_OK`
         * after a deletion, or the default `RESULT_CANCELED` when the user backs out.
         */
        fun start(context: Context, deviceInfo: LoginDeviceInfo?, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, DeviceManageDetailActivity::class.java).apply {
                putExtra(KEY_LOGIN_DEVICE_INFO, deviceInfo)
            }
            launcher.launch(intent)
        }

        /**
         * The same key is used for writing the extra in `start` and reading it in
         * `onBeforeBinding`.
         */
        const val KEY_LOGIN_DEVICE_INFO = "key_loginDeviceInfo"
    }

    override fun getVariableId() = BR.viewModel

    override fun getLayoutId() = R.layout.pet_account_activity_login_manage_detail

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // API 33 and above use the class-typed overload; older versions use the untyped one.
        // Either way the result is null when the extra is absent.
        loginDeviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_LOGIN_DEVICE_INFO, LoginDeviceInfo::class.java)
        } else {
            intent.getParcelableExtra<LoginDeviceInfo>(KEY_LOGIN_DEVICE_INFO)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolbar)
        initTipsText()
        // Finishing here sets no result, so the launcher sees `RESULT_CANCELED`.
        binding.toolbar.backClick = android.view.View.OnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnAction.setOnClickListener {
            CommonSelectDialog.create(supportFragmentManager)
                    .configure(null, resources.getString(com.galdatec.resource.R.string.account_deleteemail_dialog_00),
                            resources.getString(com.galdatec.resource.R.string.account_common_dialog_01), resources.getString(com.galdatec.resource.R.string.account_common_dialog_00), true)
                    .setPositiveListener {
                        // The null check skips the request when no device info was passed in.
                        loginDeviceInfo?.let {
                            viewModel.deleteDevice(it.terminalId)
                        }
                    }.showDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun createViewModel(activity: FragmentActivity): DeviceManageDetailViewModel {
        return ViewModelProvider(activity).get(DeviceManageDetailViewModel::class.java)
    }

    override fun onReady() {
        super.onReady()
        // Only a true value closes the screen; false emissions are ignored.
        viewModel.closeEvent.observe(this) {
            if (it) {
                setResult(RESULT_OK);
                finish()
            }
        }
    }

    private fun initTipsText() {
        // The link text from `account_devicelogin_info_07` is appended after a space and passed
        // again below as the clickable span text, so both places must use the same resource.
        val content = ResourceUtils.getString(com.galdatec.resource.R.string.account_devicelogin_info_06) +
                " " +
                ResourceUtils.getString(com.galdatec.resource.R.string.account_devicelogin_info_07)

        binding.tvOs.run {
            text = content
            setClickableSpans(
                arrayOf(
                    Pair(
                        ResourceUtils.getString(com.galdatec.resource.R.string.account_devicelogin_info_07),
                        View.OnClickListener {
                            // Opens the verification tip screen for the current account name with
                            // the argument 6.
                            VerifyTipActivity.start(this@DeviceManageDetailActivity, AccountHelper.getAccountName(), 6)
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    )
                ),
                com.galdatec.resource.R.color.galdatec_brand_02_a,
                true
            )
        }
    }

    override fun onAfterBinding() {
        super.onAfterBinding()
        // This relies on `onBeforeBinding` having already filled `loginDeviceInfo`; otherwise the
        // view model gets null.
        viewModel.setDeviceInfo(loginDeviceInfo)
    }
}
