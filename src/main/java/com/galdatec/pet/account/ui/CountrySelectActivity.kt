/*
 * Lets the user pick a country from the list in selectCountry or through CountrySearchActivity,
 * then either hands the pick back to the caller or applies it. onBeforeBinding reads the launch
 * extras first, so initData and onReady can rely on comeFromSetting and countryCode. A pick from
 * the list goes through showChangeRegionDialog. Confirming returns the name and code as a
 * RESULT_OK intent, unless comeFromSetting is true; then viewModel.updateCountry runs, and the
 * countryData observer saves the code to RegionStore and restarts at GuideActivity on a fresh
 * task. A search result is passed straight back without the dialog.
 */
package com.galdatec.pet.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.cloud.CloudError
import app.account2.AccountHelper
import app.tracking.SensorsTracker
import com.galdatec.pet.account.R
import com.galdatec.pet.account.dialog.CommonSelectDialog
import com.galdatec.pet.account.model.CountryInfo
import com.galdatec.pet.account.ui.view.CountrySelectView
import com.galdatec.pet.account.ui.viewmodel.CountrySelectViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.StatusBarUtils
import org.json.JSONException
import org.json.JSONObject
import pet.account.databinding.CountrySelectBinding
import com.galdatec.pet.BR
import core.RegionStore
import android.widget.Toast

/**
 * 选择国家页面
 */
class CountrySelectActivity : BaseMvvmActivity<CountrySelectBinding, CountrySelectViewModel>(), ScreenAutoTracker {

    /**
     * Read from the "comeFromSetting" extra and forwarded to the search screen; it decides whether
     * a confirmed pick updates the country through the view model or is returned as a result.
     */
    private var comeFromSetting: Boolean = false
    /**
     * Code passed in by the caller and forwarded to the search screen; used as the current code
     * only when the signed-in account has no country code.
     */
    private var countryCode: String? = null

    private val countrySearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A RESULT_OK with no data intent does nothing and leaves this screen open.
                // Otherwise the search's name and code, either of which may be null, are relayed
                // unchanged, so a pick made in search never sees the confirm dialog.
                result.data?.let { data ->
                    val countryName = data.extras?.getString(KEY_COUNTRY_NAME)
                    val countryCode = data.extras?.getString(KEY_COUNTRY_CODE)
                    // 返回选中国家
                    val resultIntent = Intent().apply {
                        putExtra(KEY_COUNTRY_NAME, countryName)
                        putExtra(KEY_COUNTRY_CODE, countryCode)
                    }
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        }

    override fun getVariableId(): Int = BR.viewModel

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        comeFromSetting = intent.getBooleanExtra("comeFromSetting", false)
        countryCode = intent.getStringExtra(KEY_COUNTRY_CODE)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // 设置状态栏
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setLightStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolbar)

        // 观察国家数据
        observeCountryData()

        binding.llSearchContent.setOnClickListener {
            val intent = Intent(this, CountrySearchActivity::class.java)
            intent.putExtra("comeFromSetting", comeFromSetting)
            intent.putExtra(KEY_COUNTRY_CODE, countryCode)
            countrySearchLauncher.launch(intent)
        }

    }

    override fun onReady() {
        super.onReady()
        binding.selectCountry.updateCountries()
        binding.selectCountry.setOnCountrySelectListener(object : CountrySelectView.OnCountrySelectListener {
            override fun onCountrySelected(countryInfo: CountryInfo) {
                showChangeRegionDialog(countryInfo)
            }
        })
    }

    /**
     * 观察国家数据
     */
    private fun observeCountryData() {
        binding.toolbar.setBackClick { finish() }

        // Only a non-null value triggers the restart; FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK drops
        // every activity in the task, so back cannot return to the old screens.
        viewModel.countryData.observe(this) { countryInfo ->
            countryInfo?.let {
                RegionStore.setCountryCode(it.countryCode)
                val intent = Intent(this, GuideActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
                finish()
            }
        }
    }

    private fun showChangeRegionDialog(countryInfo: CountryInfo) {
        val accountInfo = AccountHelper.getAccountInfo()
         // The account's code wins when present. For example, an empty account code and an extra
         // of "CN" give code "CN". If both are null and the pick has a code, they differ and the
         // dialog shows.
         val code = if (accountInfo?.countryCode.isNullOrEmpty()) {
            countryCode
        } else {
             AccountHelper.getAccountInfo()?.countryCode
        }
        // Choosing the region already in use closes the screen without calling setResult, so the
        // caller gets RESULT_CANCELED.
        if(code == countryInfo.countryCode){
            finish()
        } else {
            CommonSelectDialog.create(supportFragmentManager)
                .configure(
                    title = resources.getString(com.galdatec.resource.R.string.account_region_dialog_03),
                    content = resources.getString(com.galdatec.resource.R.string.account_region_dialog_01),
                    negativeText = resources.getString(com.galdatec.resource.R.string.account_region_dialog_00),
                    positiveText = resources.getString(com.galdatec.resource.R.string.account_region_dialog_02),
                )
                .setPositiveListener{
                    // From settings the outcome arrives through the countryData observer rather
                    // than setResult.
                    if(comeFromSetting){
                        viewModel.updateCountry(countryInfo)
                    } else {
                        // 返回选中国家
                        val resultIntent = Intent().apply {
                            putExtra(KEY_COUNTRY_NAME, countryInfo.country)
                            putExtra(KEY_COUNTRY_CODE, countryInfo.countryCode)
                        }
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }

                }
                .showDialog()

        }
    }

    /**
     * Shows the error's CloudError message as a short toast, then leaves the handled flag to the
     * base class.
     */
    override fun handleError(event: Throwable): Boolean {
        Toast.makeText(this, CloudError.fromThrowable(event).message, Toast.LENGTH_SHORT).show()
        return super.handleError(event)
    }

    override fun getLayoutId(): Int = R.layout.pet_account_activity_country_select

    override fun createViewModel(activity: FragmentActivity): CountrySelectViewModel {
        return ViewModelProvider(activity)[CountrySelectViewModel::class.java]
    }

    override fun getScreenUrl(): String {
        return "select_region_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    companion object {
        const val KEY_COUNTRY_CODE = "countryCode"
        const val KEY_COUNTRY_NAME = "countryName"

        /**
         * Launches without a countryCode extra, so the current code then comes only from the
         * account.
         */
        fun start(context: Context, comeFromSetting: Boolean) {
            val intent = Intent(context, CountrySelectActivity::class.java)
            intent.putExtra("comeFromSetting", comeFromSetting)
            context.startActivity(intent)
        }
    }
}
