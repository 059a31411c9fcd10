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

    var listener: DialogCallback? = null


    override fun getLayoutId(): Int {
        return R.layout.firmware_dailog_new_version
    }

    override fun getCustomView(): View? = null

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                val confirm = holder.getView<View>(R.id.btn_firmware_update)
                val cancel = holder.getView<View>(R.id.btn_firmware_cancel)
                // Both buttons notify the listener before dismissing; with no listener set they
                // only close the dialog.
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
            // Shown before the options are applied, so each setter below acts on a dialog already
            // queued in the fragment manager.
            val dialog = NewVersionDialog()
            dialog.show(fragmentManager)
            // Not cancelable: the user can leave only through the update or cancel button.
            dialog.cancelable(false)
            dialog.lifeCycleOwner(lifecycleOwner)
            // Fully opaque dim behind the card.
            dialog.dimAmount(1.0f)
            dialog.progress(0.0f)
            dialog.fullWidth(true)
            dialog.gravity(Gravity.BOTTOM)
            dialog.style(R.style.firmware_dialog_animation_of_card_page)
            return dialog
        }


    }


}
