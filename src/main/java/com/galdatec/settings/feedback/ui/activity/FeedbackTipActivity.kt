/*
 * Shows a tip screen with a transparent status bar and the toolbar fitted to it. Its only action
 * is the OK button, which finishes the activity. The view model is created and bound under
 * BR.viewModel, and no other setup runs.
 */
package com.galdatec.settings.feedback.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.settings.R
import com.galdatec.settings.feedback.ui.viewmodel.FeedbackTipViewModel
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import settings.databinding.FeedbackTipBinding
import com.galdatec.pet.BR

class FeedbackTipActivity :
    BaseMvvmActivity<FeedbackTipBinding, FeedbackTipViewModel>() {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setStatusBarAlpha(this, 0f)

        WindowUtils.fitStatusBar(this, binding.toolBar)
        binding.btnTipOk.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int =
        R.layout.settings_activity_feedback_tip_refactor

    override fun getVariableId(): Int = BR.viewModel

    override fun createViewModel(activity: FragmentActivity): FeedbackTipViewModel {
        // Scoped to the activity, so the same instance survives configuration changes.
        return ViewModelProvider(activity).get(FeedbackTipViewModel::class.java)
    }
}
