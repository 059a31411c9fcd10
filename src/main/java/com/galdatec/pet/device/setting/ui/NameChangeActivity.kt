/*
 * Lets the user edit a name. It reads the current name and a label from intent extras, prefills
 * the edit field, and submits the trimmed text through CommonViewModel when the toolbar's right
 * text is clicked. Once the view model emits on nameLiveData, the screen returns RESULT_OK with
 * the new name and the incoming key extra, then finishes. A clear button and the toolbar's
 * right-title color follow the field's content and focus.
 */
package com.galdatec.pet.device.setting.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import app.databinding.DeviceActivityNameChangeBinding
import com.galdatec.pet.device.R
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils

class NameChangeActivity : BaseMvvmActivity<DeviceActivityNameChangeBinding, CommonViewModel>() {

    var nameTip = ""
    var currentName = ""

    /**
     * Missing extras fall back to empty strings, so later uses of nameTip and currentName never
     * see null.
     */
    override fun onBeforeBinding() {
        super.onBeforeBinding()
        nameTip = intent.getStringExtra(EXTRA_NAME_TIP) ?: ""
        currentName = intent.getStringExtra(EXTRA_NAME) ?: ""
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupTitleBar()
        setupEditText()
        updateSaveButtonColor()
        // The save button label is the device_settings_name_02 string formatted with nameTip.
        binding.saveButton.text = ResourceUtils.formatString(com.galdatec.resource.R.string.device_settings_name_02, nameTip)
    }


    override fun onReady() {
        super.onReady()
        // The result intent carries the confirmed name plus the key extra this screen was started
        // with, passed back unchanged.
        viewModel.nameLiveData.observe(this, Observer {
            val intent = Intent()
            intent.putExtra(EXTRA_NAME, it)
            intent.putExtra(EXTRA_KEY, getIntent().getStringExtra(EXTRA_KEY)) // 带回来key
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }
    override fun getLayoutId(): Int {
        return R.layout.device_activity_name_change
    }

    private fun setupEditText() {
        binding.etEnter.setText(currentName)
        binding.etEnter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit recolors the toolbar title, and the clear button shows only while the
            // text is non-empty and the field has focus.
            override fun afterTextChanged(newInputValue: Editable?) {
                updateSaveButtonColor()
                if (newInputValue.isNullOrEmpty() || !binding.etEnter.hasFocus()) {
                    binding.clearButton.visibility = View.GONE
                } else {
                    binding.clearButton.visibility = View.VISIBLE
                }
            }
        })
        binding.clearButton.setOnClickListener(View.OnClickListener {
            binding.etEnter.setText("")
        })

        // On focus changes the clear button is hidden with INVISIBLE, while the text watcher hides
        // it with GONE.
        binding.etEnter.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.clearButton.visibility =
                    if (hasFocus && binding.etEnter.text.toString().length > 0) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
        }
    }

    /**
     * Empty input shows a toast and sends no request; for example, "   " trims to "" and is
     * rejected here.
     */
    private fun submitName(name: String) {
        if (TextUtils.isEmpty(name)) {
            viewModel.showToast(ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_name_04))
        } else {
            viewModel.changeDeviceName(name)
        }
    }

    private fun setupTitleBar() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        binding.toolbar.backClick = View.OnClickListener {
            finish()
        }
        binding.toolbar.rightTextClick = View.OnClickListener {
            val trim: String = binding.etEnter.text.toString().trim()
            submitName(trim)
        }
    }


    /**
     * The untrimmed text is checked here, so a field holding only spaces gets the non-empty color
     * even though submitName rejects it.
     */
    private fun updateSaveButtonColor() {
        val isEmpty = binding.etEnter.text?.toString().isNullOrEmpty()
        binding.toolbar.rightTitleColor = if (isEmpty) {
            ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_03_b)
        } else {
            ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_01_a)
        }
    }

    companion object {
        const val EXTRA_NAME = "name"
        const val EXTRA_NAME_TIP = "nameTip"
        const val EXTRA_PET_NAME = "petName"
        const val EXTRA_KEY = "key"

        /**
         * Puts the name, tip and pet name extras on the intent and launches with startActivity;
         * petName may be null.
         */
        fun start(context: Context, name: String, nameTip: String, petName: String?) {
            val starter = Intent(context, NameChangeActivity::class.java)
            starter.putExtra(EXTRA_NAME, name)
            starter.putExtra(EXTRA_NAME_TIP, nameTip)
            starter.putExtra(EXTRA_PET_NAME, petName)
            context.startActivity(starter)
        }
    }

    /**
     * ViewModelProvider(this) scopes the view model to this activity.
     */
    override fun createViewModel(activity: FragmentActivity): CommonViewModel {
        return ViewModelProvider(this).get(CommonViewModel::class.java)
    }
}
