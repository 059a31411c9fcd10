/*
 * Shows a two-choice confirmation dialog with an optional title, a content text, a negative button
 * and a positive button drawn in one of two styles. create sets up the window, configure supplies
 * the texts and picks the style, and the two listener setters attach callbacks. All of them return
 * the same instance for chaining, and the view handler reads these fields when the views are
 * bound.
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

class CommonSelectDialog : BaseDialog<CommonSelectDialog>() {

    private var title: String?= null
    private var content: String? = null
    private var negativeText: String? = null
    private var positiveText: String? = null
    /**
     * Chooses which of the two positive buttons is visible. Both buttons carry positiveText and
     * call the same positiveListener.
     */
    private var isDeleteStyle: Boolean = false
    private var positiveListener: (() -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null


    override fun getLayoutId(): Int = R.layout.pet_account_common_select_dialog

    override fun getCustomView(): View? = null

    override fun createViewHandler(): ViewHandlerListener = object : ViewHandlerListener() {
        override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
            // also returns title itself, so the elvis branch runs only when title is null. For
            // example, title = null hides tv_title with GONE, while title = "Delete" shows it and
            // sets its text and content description.
            title?.also {
                holder.getView<TextView>(R.id.tv_title).visibility = View.VISIBLE
                holder.setText(R.id.tv_title, it)
                holder.getView<TextView>(R.id.tv_title).contentDescription = it
            } ?: holder.getView<TextView>(R.id.tv_title).apply {
                visibility = View.GONE
            }
            holder.setText(R.id.tv_content, content ?: "")
            holder.getView<TextView>(R.id.tv_content).contentDescription = content
            holder.setText(R.id.btn_negative, negativeText ?: "")
            holder.setText(R.id.btn_positive, positiveText ?: "")
            // The delete-style button gets the same label even while hidden, so switching
            // isDeleteStyle needs no other text change.
            holder.setText(R.id.btn_positive_delete, positiveText ?: "")
            holder.getView<Button>(R.id.btn_negative)
                .apply {
                    // Each button dismisses first and then calls its listener. An unset listener
                    // leaves a plain dismiss.
                    setOnClickListener {
                        this@CommonSelectDialog.dismiss()
                        negativeListener?.invoke()
                    }
                    this.contentDescription = negativeText
                }
            holder.getView<Button>(R.id.btn_positive)
                .apply {
                    // Exactly one positive button is visible. isDeleteStyle = true makes
                    // btn_positive GONE and btn_positive_delete VISIBLE, and false does the
                    // reverse.
                    this.visibility = if (isDeleteStyle) View.GONE else View.VISIBLE
                    setOnClickListener {
                        this@CommonSelectDialog.dismiss()
                        positiveListener?.invoke()
                    }
                    this.contentDescription = positiveText
                }
            holder.getView<Button>(R.id.btn_positive_delete)
                .apply {
                    this.visibility = if (isDeleteStyle) View.VISIBLE else View.GONE
                    setOnClickListener {
                        this@CommonSelectDialog.dismiss()
                        positiveListener?.invoke()
                    }
                    this.contentDescription = positiveText
                }
        }
    }

    /**
     * title is the only nullable argument, so passing null is how a caller hides the title row.
     * isDeleteStyle defaults to the plain positive button.
     */
    fun configure(
        title: String?,
        content: String,
        negativeText: String,
        positiveText: String,
        isDeleteStyle: Boolean = false
    ): CommonSelectDialog {
        this.title = title
        this.content = content
        this.negativeText = negativeText
        this.positiveText = positiveText
        this.isDeleteStyle = isDeleteStyle
        return this
    }

    fun setPositiveListener(listener: () -> Unit): CommonSelectDialog {
        this.positiveListener = listener
        return this
    }

    fun setNegativeListener(listener: () -> Unit): CommonSelectDialog {
        this.negativeListener = listener
        return this
    }

    companion object {
            private const val WIDTH_RATIO = 0.76f

        fun create(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner? = null,
            cancelOutside: Boolean = true
        ): CommonSelectDialog {
            return CommonSelectDialog().apply {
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
