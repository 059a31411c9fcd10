/*
 * A confirm-style dialog with a title, a message, up to two buttons and a remind checkbox. Callers
 * build it with Factory.create, fill the text and style with configure, and attach callbacks with
 * the listener setters. The view handler's handle method reads those fields when it binds the
 * layout, so values set after binding have no effect on the views already shown. Each button first
 * dismisses the dialog and then passes the checkbox's current state to its listener.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.device.R
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.melranix.widget.dialog.base.setText

class BalanceModeTipDialog : BaseDialog<BalanceModeTipDialog>() {

    private var title: String? = null
    private var content: String? = null
    private var negativeText: String? = null
    private var positiveText: String? = null
    private var isDeleteStyle: Boolean = false

    /**
     * Each listener receives the checkbox state read at click time. If a listener is null, that
     * button only dismisses the dialog.
     */
    private var positiveListener: ((isRemindChecked: Boolean) -> Unit)? = null
    private var negativeListener: ((isRemindChecked: Boolean) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.device_dialog_balance_mode_tip

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                // A null title hides the title view. Any non-null title, even an empty one, shows
                // the view and also sets its content description.
                title?.let {
                    holder.getView<TextView>(R.id.tv_title).visibility = View.VISIBLE
                    holder.setText(R.id.tv_title, it)
                    holder.getView<TextView>(R.id.tv_title).contentDescription = it
                } ?: run {
                    holder.getView<TextView>(R.id.tv_title).visibility = View.GONE
                }
                // A null content shows empty text, but the content description is set to the raw
                // value, which may be null.
                holder.setText(R.id.tv_content, content?:"")
                holder.getView<TextView>(R.id.tv_content).contentDescription = content
                holder.setText(R.id.btn_negative, negativeText?:"")
                holder.setText(R.id.btn_positive, positiveText?:"")
                // The checkbox is looked up once and captured by both click lambdas. They read
                // isChecked when clicked, not when the dialog is bound.
                val rbRemindTip = holder.getView<CheckBox>(R.id.rb_remind_tip)
                holder.getView<Button>(R.id.btn_negative).apply {
                    setOnClickListener {
                        // The dialog is dismissed before the listener runs, so a listener that
                        // opens another dialog does so after this one is already closing.
                        this@BalanceModeTipDialog.dismiss()
                        negativeListener?.invoke(rbRemindTip.isChecked)
                    }
                    contentDescription = negativeText

                    // Only null hides the button. An empty string keeps it visible with no label,
                    // because setText above received "" either way.
                    visibility = if (negativeText == null) View.GONE else View.VISIBLE
                }
                holder.getView<Button>(R.id.btn_positive).apply {
                    setOnClickListener {
                        this@BalanceModeTipDialog.dismiss()
                        positiveListener?.invoke(rbRemindTip.isChecked)
                    }
                    contentDescription = positiveText

                    visibility = if (positiveText == null) View.GONE else View.VISIBLE
                    // The style flag only swaps the positive button's background. When it is
                    // false, the layout's default background stays.
                    if (isDeleteStyle) {
                        setBackgroundResource(com.galdatec.resource.R.drawable.resource_selector_galdatec_brand_05_a_radius15)
                    }
                }
            }
        }
    }

    /**
     * Content is non-null here although the field is nullable. The apply block returns this
     * dialog, so calls can be chained with the listener setters before showing.
     */
    fun configure(
        title: String?,
        content: String,
        negativeText: String?,
        positiveText: String?,
        isDeleteStyle: Boolean = false
    ) = apply {
        this.title = title
        this.content = content
        this.negativeText = negativeText
        this.positiveText = positiveText
        this.isDeleteStyle = isDeleteStyle
    }

    fun setPositiveListener(listener: (isRemindChecked: Boolean) -> Unit) = apply {
        this.positiveListener = listener
    }

    fun setNegativeListener(listener: (isRemindChecked: Boolean) -> Unit) = apply {
        this.negativeListener = listener
    }


    companion object Factory {
        const val SIZE_RATIO = 0.76f

        // 创建并配置 DialogFragment
        fun create(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner?,
            isDeleteStyle: Boolean = true
        ): BalanceModeTipDialog {
            // The isDeleteStyle argument here only goes to setOutCancel and defaults to true. The
            // isDeleteStyle field is set separately by configure.
            return BalanceModeTipDialog().apply {
                setLifecycleOwner(owner)
                setFragmentManager(fragmentManager)
                setWidthRatio(SIZE_RATIO)
                setOutCancel(isDeleteStyle)
                setDimEnabled(true)
                setAnimStyle(0)
                setFragmentManager(fragmentManager)
            }
        }
    }
}
