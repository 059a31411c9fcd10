/*
 * Builds a popup with a title and up to two buttons on top of BaseDialog. FACTORY.create makes and
 * configures an instance, and setTexts and the two listener setters then store state on it, each
 * returning the same instance so calls can be chained. The view handler reads that stored state
 * and binds it to the layout's title and button views. A button whose label is null is hidden, and
 * tapping a shown button dismisses the dialog before running its listener, if one is set.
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

class PetPop01Dialog : BaseDialog<PetPop01Dialog>() {
    /**
     * Defaults to an empty string, so the title view always receives text even when setTexts is
     * never called.
     */
    private var title: String = ""
    /**
     * A null label hides its button in the view handler, while an empty string still shows an
     * empty button.
     */
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var positiveListener: (() -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null

    override fun createViewHandler() = object : ViewHandlerListener() {
        // Binds every stored field into the holder's views, so all texts and listeners must be
        // stored on the instance before this runs.
        override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
            holder.setText(R.id.tv_title, title)
            holder.getView<TextView>(R.id.tv_title).contentDescription = title
            holder.setText(R.id.btn_negative, negativeText ?: "")
            holder.setText(R.id.btn_positive, positiveText ?: "")
            holder.getView<Button>(R.id.btn_negative).apply {
                setOnClickListener {
                    // Dismissal comes first and the listener is optional, so a button with no
                    // listener just closes the dialog.
                    dismiss()
                    negativeListener?.invoke()
                }
                contentDescription = negativeText
                // For example, setTexts("Title", null, "OK") leaves only the positive button
                // visible.
                visibility = if (negativeText == null) View.GONE else View.VISIBLE
            }
            holder.getView<Button>(R.id.btn_positive).apply {
                setOnClickListener {
                    dismiss()
                    positiveListener?.invoke()
                }
                contentDescription = positiveText
                visibility = if (positiveText == null) View.GONE else View.VISIBLE
            }

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.pet_widget_pop_01_dialog
    }

    override fun getCustomView(): View? {
        return null
    }


    companion object FACTORY {

        /**
         * Width fraction handed to setWidthRatio for every dialog built by create.
         */
        const val WIDTH_RATIO = 0.76F

        /**
         * Applies the lifecycle owner, width ratio, outside-touch cancel flag (true by default),
         * dim and gravity, then returns the instance for setTexts and the listener setters.
         */
        fun create(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner?,
            cancel: Boolean = true,
        ): PetPop01Dialog {
            return PetPop01Dialog().also { d ->
                d.setLifecycleOwner(owner)
                d.showDialog(fragmentManager)
                d.setWidthRatio(WIDTH_RATIO)
                d.setOutCancel(cancel)
                d.setDimEnabled(true)
                d.setGravity(Gravity.NO_GRAVITY)
                d.showDialog(fragmentManager)
            }
        }

    }

    /**
     * Replaces all three texts in one call, so a label passed as null hides its button even if it
     * was set before.
     */
    fun setTexts(
        title: String,
        negativeText: String?,
        positiveText: String?,
    ): PetPop01Dialog {
        this.title = title
        this.negativeText = negativeText
        this.positiveText = positiveText
        return this
    }

    fun setPositiveListener(listener: () -> Unit): PetPop01Dialog {
        positiveListener = listener
        return this
    }

    fun setNegativeListener(listener: () -> Unit): PetPop01Dialog {
        negativeListener = listener
        return this
    }
}
