/*
 * Presents the welcome screen with three ways onward. The start button opens sign-up. A clickable
 * span in `debugEnvText` opens login. `accountText` asks the main provider to go to the splash
 * screen. `accountText` is made visible only when the main provider reports no logged-in user; a
 * missing provider counts as not logged in. Two boolean extras are read into fields before
 * binding, and each falls back to false when absent.
 */
package com.galdatec.pet.account.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.account.R
import com.galdatec.pet.account.ui.viewmodel.GuideViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.ResourceUtil
import com.melranix.util.StatusBarUtils
import pet.account.databinding.GuideActivityBinding
import extensions.setClickableSpans
import org.json.JSONException
import org.json.JSONObject
import app.route3.CompProviders
import app.tracking.SensorsTracker

class GuideActivity : BaseMvvmActivity<GuideActivityBinding, GuideViewModel>(), ScreenAutoTracker {

    /**
     * Filled from the `debugModel` extra; false when the intent lacks it.
     */
    private var debugModel = false
    /**
     * Filled from the `comeFromThirdParty` extra; false when the intent lacks it.
     */
    private var comeFromThirdParty = false

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        debugModel = intent.getBooleanExtra("debugModel", false)
        comeFromThirdParty = intent.getBooleanExtra("comeFromThirdParty", false)
    }

    override fun getVariableId() = BR.viewModel

    override fun getLayoutId() = R.layout.pet_account_activity_guide

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        StatusBarUtils.setStatusBarAlpha(this.window, 0f)
        StatusBarUtils.setTransparentStatusBar(this)
        // The status bar padding goes on `accountText`, so that view sits below the transparent
        // status bar.
        StatusBarUtils.setStatusBarPadding(this, binding.accountText)

        initAccountLink()
        // Only offered when no user is logged in
        val isLogin = CompProviders.getMainProvider()?.isLoggedIn() ?: false
        // Visibility is only ever turned on here, never hidden, so the logged-in state keeps
        // whatever the layout sets.
        if (!isLogin) {
            binding.accountText.visibility = View.VISIBLE
        }

        // Method references route clicks through the tracked handlers below.
        binding.startButton.setOnClickListener(::openSignUp)
        binding.accountText.setOnClickListener(::onMainClicked)
    }

    override fun createViewModel(activity: FragmentActivity): GuideViewModel {
        return ViewModelProvider(activity).get(GuideViewModel::class.java)
    }

    private fun initAccountLink() {
        // The span text comes from `account_guide_guide_02`, colored with `galdatec_other_01_a`.
        binding.debugEnvText.setClickableSpans(
            arrayOf(
                Pair(
                    ResourceUtil.getString(com.galdatec.resource.R.string.account_guide_guide_02),
                    View.OnClickListener {
                        // Login opens on top without finishing this screen, so back returns here.
                        ActivityUtils.startActivity(LogInActivity::class.java)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                )
            ), com.galdatec.resource.R.color.galdatec_other_01_a, true
        )
    }

    @SensorsDataInstrumented
    private fun openSignUp(view: View) {
        // Sign-up also opens without finishing the guide.
        ActivityUtils.startActivity(SignUpActivity::class.java)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onMainClicked(view: View) {
        // With no main provider, nothing opens, but the click is still tracked.
        CompProviders.getMainProvider()?.gotoSplash(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Analytics screen name for the welcome page.
     */
    override fun getScreenUrl(): String = "welcome_page"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }
}
