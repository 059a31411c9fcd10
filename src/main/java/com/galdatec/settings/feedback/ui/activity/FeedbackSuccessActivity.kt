/*
 * Shows a success screen opened with an optional FeedbackOrigin extra. The OK button, the toolbar
 * back action and the system back key all go through handleBackNavigation. When origin is
 * HELP_AND_FEEDBACK it opens HelpAndFeedbackActivity; otherwise it finishes. initData reads the
 * extra before attaching listeners, so origin is set before any tap.
 */
package com.galdatec.settings.feedback.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.router.comp.compSettings.FeedbackOrigin
import com.galdatec.settings.R
import com.galdatec.settings.feedback.ui.viewmodel.FeedbackSuccessViewModel
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import settings.databinding.FeedbackSuccessBinding
import com.galdatec.pet.BR

class FeedbackSuccessActivity :
    BaseMvvmActivity<FeedbackSuccessBinding, FeedbackSuccessViewModel>() {

    companion object {
        const val EXTRA_ORIGIN_TYPE = "originType"

        /**
         * origin may be null; getParcelableExtra then returns null, which falls into the finish
         * branch.
         */
        fun start(context: Context, origin: FeedbackOrigin?) {
            val args = Bundle().apply {
                putParcelable(EXTRA_ORIGIN_TYPE, origin)
            }
            context.startActivity(Intent(context, FeedbackSuccessActivity::class.java).putExtras(args))
        }
    }

    internal var origin: FeedbackOrigin? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        readIntentExtras()
        setupListeners()
    }

    override fun getLayoutId(): Int =
        R.layout.settings_activity_feedback_success_refactor

    override fun createViewModel(activity: FragmentActivity): FeedbackSuccessViewModel {
        return ViewModelProvider(activity).get(FeedbackSuccessViewModel::class.java)
    }

    override fun getVariableId(): Int = BR.viewModel

    internal fun setupListeners() {
        binding.btnSuccessOk.setOnClickListener {
            handleBackNavigation()
        }
        binding.toolBar.backClick = View.OnClickListener {
            handleBackNavigation()
        }
    }

    /**
     * Applies the transparent status bar styling as well as reading the extra.
     */
    internal fun readIntentExtras() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setStatusBarAlpha(this, 0f)

        WindowUtils.fitStatusBar(this, binding.toolBar)
        origin = intent.getParcelableExtra(EXTRA_ORIGIN_TYPE)
    }

    /**
     * For HELP_AND_FEEDBACK this screen is not finished here; any other value, including null,
     * calls finish().
     */
    internal fun handleBackNavigation() {
        when (origin) {
            FeedbackOrigin.HELP_AND_FEEDBACK -> HelpAndFeedbackActivity.start()
            else -> finish()
        }
    }

    override fun onBackPressed() {
        handleBackNavigation()
        // The default back handling still runs after the custom navigation.
        super.onBackPressed()
    }
}
