/*
 * Shows a fixed-layout confirmation dialog with a title, an email, a before/after pair of texts
 * and a single OK button. Callers build it with create, fill the texts with configure and attach a
 * callback with setListener, all chaining on the same instance. The view handler reads those
 * fields when the dialog's views are bound.
 */
package com.galdatec.pet.account.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.account.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.melranix.widget.dialog.base.setText

class CommonChangeDialog : BaseDialog<CommonChangeDialog>() {

    /**
     * All four texts stay null until configure runs. A null text shows as an empty string but
     * leaves that view's content description null.
     */
    private var title: String? = null
    private var email: String? = null
    private var beforeText: String? = null
    private var afterText: String? = null
    private var listener: (() -> Unit)? = null


    override fun getLayoutId(): Int {
        return R.layout.pet_account_common_change_dialog
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                holder.setText(R.id.tv_title, title ?: "")
                holder.getView<TextView>(R.id.tv_title).contentDescription = title
                holder.setText(R.id.tv_email, email ?: "")
                holder.getView<TextView>(R.id.tv_email).contentDescription = email
                holder.setText(R.id.tv_before, beforeText ?: "")
                holder.getView<TextView>(R.id.tv_before).contentDescription = beforeText
                holder.setText(R.id.tv_after, afterText ?: "")
                holder.getView<TextView>(R.id.tv_after).contentDescription = afterText
                // The dialog is dismissed before the listener runs, so the callback runs with the
                // dialog already closing. With no listener set, OK only dismisses.
                holder.getView<Button>(R.id.btn_ok).setOnClickListener {
                    this@CommonChangeDialog.dismiss()
                    listener?.invoke()
                }
            }
        }
    }

    fun configure(
        title: String,
        email: String,
        beforeText: String,
        afterText: String,
    ): CommonChangeDialog {
        this.title = title
        this.email = email
        this.beforeText = beforeText
        this.afterText = afterText
        return this
    }

    fun setListener(listener: () -> Unit): CommonChangeDialog {
        this.listener = listener
        return this
    }

    companion object {
        private const val WIDTH_RATIO = 0.76f

        /**
         * With the defaults, the dialog closes on an outside tap, dims what is behind it and has
         * no lifecycle owner. The width comes from the shared WIDTH_RATIO constant.
         */
        fun create(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner? = null,
            cancelOutside: Boolean = true
        ): CommonChangeDialog {
            return CommonChangeDialog().apply {
                setLifecycleOwner(owner)
                setFragmentManager(fragmentManager)
                setWidthRatio(WIDTH_RATIO)
                setOutCancel(cancelOutside)
                setDimEnabled(true)
                setGravity(Gravity.NO_GRAVITY)
                setFragmentManager(fragmentManager)
            }
        }
    }
}
