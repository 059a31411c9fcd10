/*
 * Builds a text-entry dialog with an optional title, an input field with a clear icon, and
 * optional negative and positive buttons. The chained setters only store values in fields, and
 * handle reads those fields when the dialog's view is created, so settings count only if they are
 * made before that point. While the user types, a TextWatcher toggles the clear icon and decides
 * whether the positive button is enabled. bindButtons passes the entered text to the
 * ConfirmClickListener. EditDialogFactory creates instances preset for keyboard input on the
 * field.
 */
package com.galdatec.pet.widget.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.widget.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class PetEditDialog : BaseDialog<PetEditDialog>() {

    override fun getLayoutId(): Int {
        return R.layout.pet_widget_layout_message_edit_dialog
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                val titleTv = holder.getView<TextView>(R.id.title_tv)
                // The title stays hidden unless setTitle was called.
                titleTv.visibility = if (hasTitle) View.VISIBLE else View.GONE
                titleTv.text = title
                val editText = holder.getView<EditText>(R.id.et_enter)
                val clearView = holder.getView<View>(R.id.iv_clear)
                val positiveTv = holder.getView<TextView>(R.id.pos_btn)
                // Clearing goes through setText, so the watcher below runs, hides the icon and
                // updates the positive button.
                clearView.setOnClickListener { editText.setText("") }
                // The watcher is attached before setText applies the initial text, so the starting
                // text already sets the clear icon and the button state.
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence, start: Int, count: Int, after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence, start: Int, before: Int, count: Int
                    ) {
                        if (s.isEmpty()) {
                            clearView.visibility = View.GONE
                        } else {
                            clearView.visibility = View.VISIBLE
                        }
                        // By default the button is enabled only if the text has a non-blank
                        // character; for example, "  " disables it.
                        positiveTv.isEnabled = s.trim().isNotEmpty()
                        // A custom watcher replaces the default rule, and its return value alone
                        // decides whether the button is enabled.
                        textWatcher?.let {
                            positiveTv.isEnabled = it.onTextChanged(s, start, before, count)
                        }
                    }

                    override fun afterTextChanged(s: Editable) {
                    }
                })
                editText.hint = hint
                editText.setText(text)
                // The cursor goes to the end of the text, capped at maxLength: with 250 characters
                // and maxLength 200 it lands at position 200.
                editText.setSelection(if (text.length < maxLength) text.length else maxLength)
                // Filters are set after setText, so the initial text is not passed through them;
                // they apply only to later edits.
                editText.filters = filters.toTypedArray()
                inputType?.let { editText.inputType = it }
                // Buttons are bound last, after the watcher has already set the positive button's
                // starting enabled state.
                bindButtons(holder, positiveTv)
            }
        }
    }

    /**
     * Null keeps the input type defined in the layout.
     */
    private var inputType: Int? = null
    private var hasTitle: Boolean = false
    private var title: CharSequence = ""
    private var hint: CharSequence = ""
    /**
     * Used only to cap the initial cursor position, and changed by addFilter when a LengthFilter
     * is added.
     */
    private var maxLength = 200
    private var text: CharSequence = ""
    private var hasNegative: Boolean = false
    private var negativeText: CharSequence = ""
    private var positiveText: CharSequence = ""
    private var hasPositive: Boolean = false
    private var negativeClickListener: View.OnClickListener? = null
    /**
     * Called with the entered text when the positive button is tapped.
     */
    private var inputListener: ConfirmClickListener? = null
    /**
     * When false, tapping the positive button leaves the dialog open, so whoever receives
     * onConfirm must dismiss it.
     */
    private var autoDismiss: Boolean = true
    private var textWatcher: TextChangedListener? = null
    private var filters: ArrayList<InputFilter> = ArrayList()

    fun setInputType(inputType: Int): PetEditDialog {
        this.inputType = inputType
        return this
    }

    fun setAutoDismiss(autoDismiss: Boolean): PetEditDialog {
        this.autoDismiss = autoDismiss
        return this
    }

    fun setHint(hint: CharSequence): PetEditDialog {
        this.hint = hint
        return this
    }

    fun setText(text: CharSequence?): PetEditDialog {
        this.text = text ?: ""
        return this
    }

    @JvmOverloads
    fun setNegativeButton(
        text: CharSequence,
        listener: View.OnClickListener? = null
    ): PetEditDialog {
        hasNegative = true
        negativeText = text
        negativeClickListener = listener
        return this
    }

    @JvmOverloads
    fun setPositiveButton(
        text: CharSequence, listener: ConfirmClickListener? = null
    ): PetEditDialog {
        hasPositive = true
        positiveText = text
        inputListener = listener
        return this
    }

    fun setTitle(title: CharSequence): PetEditDialog {
        hasTitle = true
        this.title = title
        return this
    }

    fun setTextWatcher(watcher: TextChangedListener): PetEditDialog {
        textWatcher = watcher
        return this
    }

    fun addFilter(filter: InputFilter): PetEditDialog {
        filters.add(filter)
        if (filter is InputFilter.LengthFilter) {
            // If several LengthFilters are added, this keeps the max of the last one, while all of
            // them stay in filters.
            maxLength = filter.max
        }
        return this
    }

    private fun bindButtons(holder: ViewHolder, positiveBtn: TextView) {
        val negBtn = holder.getView<TextView>(R.id.neg_btn)
        negBtn.visibility = if (hasNegative) View.VISIBLE else View.GONE
        negBtn.text = negativeText
        negBtn.setOnClickListener {
            // Dismisses first and then runs the listener; the negative button always dismisses,
            // whatever autoDismiss is set to.
            dialog?.dismiss()
            negativeClickListener?.onClick(it)
        }
        positiveBtn.visibility = if (hasPositive) View.VISIBLE else View.GONE
        positiveBtn.text = positiveText
        positiveBtn.setOnClickListener {
            if (autoDismiss) {
                dialog?.dismiss()
            }
            // The text is read from the field at the moment of the tap, so it is always a non-null
            // String, possibly empty.
            inputListener?.onConfirm(it, holder.getView<EditText>(R.id.et_enter).text.toString())
        }
    }

    /**
     * Factory
     * */
    companion object EditDialogFactory {
        const val HEIGHT_RATIO = 0.76f

        fun show(fragmentManager: FragmentManager): PetEditDialog {
            // Same as showWithLifecycle with no lifecycle owner and dimming turned on.
            return showWithLifecycle(fragmentManager, null)
        }

        fun showWithLifecycle(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner?,
            dim: Boolean = true
        ): PetEditDialog {
            return PetEditDialog().apply {
                setLifecycleOwner(lifecycleOwner)
                setFragmentManager(fragmentManager)
                // Presets the dialog for input: a 0.76 height ratio, the keyboard shown
                // automatically with focus on et_enter, and no gravity.
                setHeightRatio(HEIGHT_RATIO)
                setDimEnabled(dim)
                setAutoShowKeyboard(true)
                setFocusViewId(R.id.et_enter)
                setGravity(Gravity.NO_GRAVITY)
            }
        }
    }

    /**
     * Listeners
     * */
    interface ConfirmClickListener {
        /**
         * text is the field's content at the moment the positive button is tapped.
         */
        fun onConfirm(view: View, text: String?)
    }

    interface TextChangedListener {
        /**
         * Return true to enable the positive button or false to disable it; the result overrides
         * the default non-blank check.
         */
        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int): Boolean
    }
}
