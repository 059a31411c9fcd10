/*
 * Shows an app-upgrade prompt whose text comes from an AppUpgradeResponse. setUpgradeInfo stores
 * the response and shows the dialog. onCreateView inflates the layout through data binding and
 * keeps the binding, and onResume then fills the content view from the stored response, so the
 * text is set only after the view exists. The upgrade button calls AppUtils.gotoUpdate with the
 * host activity and dismisses; the cancel button only dismisses.
 */
package com.galdatec.pet.platform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.melranix.common.util.AppUtils
import com.galdatec.pet.platform.model.AppUpgradeLevel
import com.galdatec.pet.platform.model.AppUpgradeResponse
import com.melranix.platform.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import app.platform.binding.DialogAppUpgradeBinding

/**
 * 显示升级弹窗
 */
class AppUpgradeDialog : BaseDialog<AppUpgradeDialog>(){

    private var upgradeInfo: AppUpgradeResponse? = null

    var binding: DialogAppUpgradeBinding? = null

    override fun getLayoutId(): Int = R.layout.platform_dialog_app_upgrade

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                // Both click listeners are attached only when the dialog has an activity; without
                // one, neither button responds.
                activity?.apply {
                    holder.getView<AppCompatButton>(R.id.btn_upgrade).setOnClickListener {
                        AppUtils.gotoUpdate(this)
                        dismiss()
                    }
                    holder.getView<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingTemp: ViewDataBinding = DataBindingUtil.inflate(
            inflater, getLayoutId(), container, false)
        // This cast throws ClassCastException if the layout's generated binding is not
        // DialogAppUpgradeBinding.
        binding = bindingTemp as DialogAppUpgradeBinding
        return bindingTemp.root
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the text is refreshed from the response stored most
        // recently.
        updateReleaseContent()
    }
    
    private fun updateReleaseContent() {
        // Does nothing if no response has been stored or the binding is null. For the
        // UPGRADE_LEVEL_WITHOUT level it shows releaseContent, or an empty string when that is
        // null; any other level shows pageContent.
        upgradeInfo?.let {
            binding?.tvContent?.let { contentView ->
                contentView.text = if (it.upgradeLevel == AppUpgradeLevel.UPGRADE_LEVEL_WITHOUT.level) {
                    it.releaseContent ?: ""
                } else {
                    it.pageContent
                }
            }
        }
    }

    fun setUpgradeInfo(upgradeInfo: AppUpgradeResponse) {
        this.upgradeInfo = upgradeInfo
        // The response is stored before the dialog is shown, so onResume can read it.
        showDialog()
    }

    companion object {
        const val DIM_AMOUNT = .7f

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager): AppUpgradeDialog {
            return newInstanceWithOwner(fragmentManager, null)
        }

        @JvmStatic
        fun newInstanceWithOwner(fragmentManager: FragmentManager, owner: LifecycleOwner?): AppUpgradeDialog {
            val dialog = AppUpgradeDialog()
            dialog.setLifecycleOwner(owner)
            dialog.setFragmentManager(fragmentManager)
            dialog.setDimAmount(DIM_AMOUNT)
            dialog.setOutCancel(false)
            // The back key cannot close the dialog, so the upgrade and cancel buttons are the ways
            // out.
            dialog.setCancelable(false)
            dialog.setGravity(Gravity.CENTER)
            dialog.setAnimStyle(0)
            return dialog
        }
    }
}
