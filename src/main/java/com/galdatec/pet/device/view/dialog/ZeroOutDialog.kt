/*
 * A confirmation dialog built on BaseDialog that inflates the zero-out layout and reports which
 * button was pressed. Callers get an instance from create, chain setConfirmListener and
 * setCancelListener, then show it. When the views are ready, the view handler binds each button to
 * its stored callback, and every click then dismisses the dialog.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.device.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class ZeroOutDialog : BaseDialog<ZeroOutDialog>() {

    /**
     * Both listeners stay null until set, so a click with no listener only dismisses the dialog.
     */
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    companion object {
        fun create(fragmentManager: FragmentManager, owner: LifecycleOwner?): ZeroOutDialog {
            return ZeroOutDialog().apply {
                setLifecycleOwner(owner)
                setFragmentManager(fragmentManager)
                setOutCancel(true)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.device_dialog_zero_out

    override fun getCustomView(): View? = null

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                // The callback runs before dismiss(), so it fires while the dialog is still
                // attached.
                holder.getView<Button>(R.id.bt_zero).setOnClickListener {
                    confirmListener?.invoke()
                    dismiss()
                }
                holder.getView<AppCompatTextView>(R.id.bt_cancel).setOnClickListener {
                    cancelListener?.invoke()
                    dismiss()
                }
            }
        }
    }

    /**
     * Returns this so calls can be chained after create. Calling it again replaces the earlier
     * listener.
     */
    fun setConfirmListener(listener: () -> Unit): ZeroOutDialog {
        this.confirmListener = listener
        return this
    }

    fun setCancelListener(listener: () -> Unit): ZeroOutDialog {
        this.cancelListener = listener
        return this
    }
}
