/*
 * Intro screen for fountain setup. launch opens it from a given context. The base class inflates
 * the layout and binds SetupIntroduceViewModel as its viewModel variable. The save button moves on
 * to the base zeroing screen.
 */
package com.galdatec.pet.device.ui.device.fountain.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.galdatec.pet.device.R
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import app.databinding.SetupIntroduceBinding

class SetupIntroduceActivity : BaseMvvmActivity<SetupIntroduceBinding, SetupIntroduceViewModel>() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, SetupIntroduceActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun getVariableId() = BR.viewModel

    override fun getLayoutId() = R.layout.device_activity_setup_introduce

    override fun createViewModel(activity: FragmentActivity) = ViewModelProvider(this).get(SetupIntroduceViewModel::class.java)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Makes the status bar fully transparent with dark icons, then fits it against
        // dividerBottom.
        WindowUtils.setStatusBarAlpha(window, 0F)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.dividerBottom)


        binding.saveButton.setOnClickListener { FountainBaseZeroingActivity.start(this) }
    }

}
