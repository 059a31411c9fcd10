/*
 * Defines a firmware update dialog on top of BaseDialog, using a layout resource and a view
 * handler that wires its update and cancel buttons. Each button first reports to the optional
 * DialogCallback listener and then dismisses the dialog. With no listener set, the buttons only
 * close it. Factory.create configures a new instance, and the caller shows it afterwards.
 */
package com.galdatec.firmware.widget

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.firmware.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class NewVersionDialog : BaseDialog<NewVersionDialog>() {

    /**
     * The listener is optional; if it is still null when a button is tapped, the safe calls skip
     * the callback and the dialog just closes.
     */
    var listener: DialogCallback? = null


    override fun getLayoutId(): Int {
        return R.layout.firmware_dailog_new_version
    }

    override fun getCustomView(): View? = null

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                // Both views are looked up by id in the inflated layout, so these ids must exist
                // in that layout resource.
                val confirm = holder.getView<View>(R.id.btn_firmware_update)
                val cancel = holder.getView<View>(R.id.btn_firmware_cancel)
                confirm.setOnClickListener {
                    listener?.onConfirm()
                    dismiss()
                }
                cancel.setOnClickListener {
                    listener?.onCancel()
                    dismiss()
                }
            }

        }
    }

    companion object Factory {

        /**
         * Builds the non-cancelable, bottom-anchored update dialog.
         */
        fun create(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner
        ): NewVersionDialog {
            // The options are applied before the caller shows the dialog on this fragment manager.
            val dialog = NewVersionDialog()
            dialog.setFragmentManager(fragmentManager)
            // With cancel turned off, the two buttons remain the intended way for the user to
            // close the dialog.
            dialog.isCancelable = false
            dialog.setLifecycleOwner(lifecycleOwner)
            // Android dim amounts range from 0 to 1, so 1.0 is the darkest setting.
            dialog.setDimAmount(1.0f)
            dialog.setHeightRatio(0.0f)
            dialog.setWidthRatio(1.0f)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setAnimStyle(R.style.firmware_dialog_animation_of_card_page)
            return dialog
        }


    }


}
