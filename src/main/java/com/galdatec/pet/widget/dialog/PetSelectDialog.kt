/*
 * Builds a confirmation dialog on BaseDialog with an optional title, a content body and up to two
 * buttons. FACTORY.create makes and configures the instance. setContent or setContentText then
 * stores the texts and a delete-style flag, and the listener setters store callbacks, each
 * returning the instance for chaining. The view handler reads these fields. It hides the title and
 * either button when their text is null, and it swaps the positive button's background when delete
 * style is on. Each button dismisses the dialog before calling its listener.
 */
package com.galdatec.pet.widget.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.widget.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.melranix.widget.dialog.base.setText

class PetSelectDialog : BaseDialog<PetSelectDialog>() {
    private var title: String? = null
    /**
     * Typed as CharSequence so spanned, styled text can be shown. setContentText stores a plain
     * String here instead.
     */
    private var content: CharSequence? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * Only changes the positive button's background. The negative button is never restyled.
     */
    private var deleteStyle: Boolean = false
    private var positiveListener: (() -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null

    override fun createViewHandler() = object : ViewHandlerListener() {
        override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
            // A null title hides the title view entirely, while any non-null title, even an empty
            // one, makes it visible and sets it as both text and content description.
            title?.let {
                holder.getView<TextView>(R.id.tv_title).visibility = View.VISIBLE
                holder.setText(R.id.tv_title, it)
                holder.getView<TextView>(R.id.tv_title).contentDescription = it
            } ?: let {
                holder.getView<TextView>(R.id.tv_title).visibility = View.GONE
            }
            // content stays null only if neither setter was called. The view then shows empty text
            // while its content description stays null.
            holder.setText(R.id.tv_content, content ?: "")
            holder.getView<TextView>(R.id.tv_content).contentDescription = content
            holder.setText(R.id.btn_negative, negativeText ?: "")
            holder.setText(R.id.btn_positive, positiveText ?: "")
            holder.getView<Button>(R.id.btn_negative).apply {
                setOnClickListener {
                    dismiss()
                    negativeListener?.invoke()
                }
                contentDescription = negativeText
                // Same rule as the title: only a null label hides its button, so passing "" shows
                // an empty button.
                visibility = if (negativeText == null) View.GONE else View.VISIBLE
            }
            holder.getView<Button>(R.id.btn_positive).apply {
                setOnClickListener {
                    dismiss()
                    positiveListener?.invoke()
                }
                contentDescription = positiveText
                visibility = if (positiveText == null) View.GONE else View.VISIBLE
                // When deleteStyle is false the layout's own background is left in place.
                if (deleteStyle) {
                    setBackgroundResource(com.galdatec.resource.R.drawable.resource_selector_galdatec_brand_05_a_radius15)
                }
            }

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.pet_widget_common_select_dialog
    }

    override fun getCustomView(): View? {
        return null
    }


    companion object FACTORY {

        const val WIDTH_RATIO = 0.76F

        fun create(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner?,
            cancelable: Boolean = true,
        ): PetSelectDialog {
            return PetSelectDialog().also { d ->
                d.setLifecycleOwner(owner)
                d.showDialog(fragmentManager)
                d.setWidthRatio(WIDTH_RATIO)
                d.setOutCancel(cancelable)
                // The cancelable flag is applied both through setOutCancel and through the
                // isCancelable property, whereas PetPop01Dialog's create only calls setOutCancel.
                d.isCancelable = cancelable
                d.setDimEnabled(true)
                d.setGravity(Gravity.NO_GRAVITY)
                d.showDialog(fragmentManager)
            }
        }

    }

    /**
     * Overwrites all five fields, so leaving out isDeleteStyle resets a previously set delete
     * style to false.
     */
    fun setContent(
        title: String?,
        content: CharSequence,
        negativeText: String?,
        positiveText: String?,
        isDeleteStyle: Boolean = false,
    ): PetSelectDialog {
        this.title = title
        this.content = content
        this.negativeText = negativeText
        this.positiveText = positiveText
        this.deleteStyle = isDeleteStyle
        return this
    }

    /**
     * Does the same as setContent but takes the body as a String.
     */
    fun setContentText(
        title: String?,
        content: String,
        negativeText: String?,
        positiveText: String?,
        isDeleteStyle: Boolean = false,
    ): PetSelectDialog {
        this.title = title
        this.content = content
        this.negativeText = negativeText
        this.positiveText = positiveText
        this.deleteStyle = isDeleteStyle
        return this
    }


    /**
     * Only one listener is kept per button, so a second call replaces the first.
     */
    fun setPositiveListener(listener: () -> Unit): PetSelectDialog {
        positiveListener = listener
        return this
    }

    fun setNegativeListener(listener: () -> Unit): PetSelectDialog {
        negativeListener = listener
        return this
    }

}
