/*
 * Shows a bottom sheet where the user picks a whole number from 1 to maxDays on a wheel, then
 * confirms or cancels. newInstance stores the fragment manager, starting value, upper bound, title
 * and help text. When the view handler runs, it binds the views, fills the wheel through
 * populateOptions and attaches click handlers through bindListeners. The wheel's change listener
 * keeps selectedIndex current. Confirm reads the value at that index, dismisses the dialog and
 * passes the value to the ResetListener.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.bubble.popup.BubblePopup
import com.galdatec.pet.device.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class ResetDialog : BaseBottomSheetDialog<ResetDialog>() {

    interface ResetListener {
        fun onConfirm(value: Int, view: View)
        fun onCancel(view: View)
        fun onHelp(view: View)
    }

    private var title: String = ""
    private var listener: ResetListener? = null
    private var wheelPicker: WheelPicker<Int>? = null
    private var confirmButton: Button? = null
    private var cancelButton: Button? = null
    private var helpIcon: AppCompatImageView? = null
    private var titleView: TextView? = null
    private var bubbleText: String = ""
    private var options : MutableList<Int> = mutableListOf()
    private var selectedValue: Int = 30
    /**
     * Starts from the default 30 as index 29; populateOptions recomputes it once the real bound is
     * known.
     */
    private var selectedIndex: Int = selectedValue - 1
    private var maxDays = 30

    override fun getLayoutId(): Int = R.layout.device_dialog_desiccant_reset

    override fun getCustomView(): View? = null

    /**
     * Builds options as 1..maxDays, clamps selectedValue to the bound and positions the wheel on
     * it. Example: maxDays 14 and selectedValue 30 give options 1..14, selectedValue 14 and index
     * 13. newInstance keeps only positive values, so the lookup lands inside the list.
     */
    private fun populateOptions() {
        options.clear()
        // Values 1..maxDays
        options = mutableListOf<Int>().apply {
            repeat(maxDays) { i ->
                add(i + 1)
            }
        }
        wheelPicker?.setDataList(options)
        if (selectedValue > maxDays) {
            selectedValue = maxDays
        }
        selectedIndex = options.indexOf(selectedValue)
        wheelPicker?.setCurrentPosition(selectedIndex)
    }

    private fun bindListeners() {
        confirmButton?.setOnClickListener {
            dismiss()
            // The value comes from options at the index the change listener last stored, not from
            // the wheel directly.
            listener?.onConfirm(options[selectedIndex], it)
        }
        cancelButton?.setOnClickListener {
            dismiss()
            listener?.onCancel(it)
        }
        helpIcon?.setOnClickListener {
            // The popup is shown only while the dialog has a context; onHelp is called either way.
            context?.let { ctx ->
                BubblePopup(ctx)
                    .setText(bubbleText)
                    .setGap(BUBBLE_MARGIN)
                    .showAt(it)
            }
            listener?.onHelp(it)
        }
        wheelPicker?.setOnWheelChangeListener { _, i -> selectedIndex = i }
    }

    fun setListener(listener: ResetListener): ResetDialog {
        this.listener = listener
        return this
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                wheelPicker = holder.getView(R.id.wheel_picker)
                helpIcon = holder.getView(R.id.img_help)
                confirmButton = holder.getView(R.id.bt_confirm)
                cancelButton = holder.getView(R.id.bt_cancel)
                titleView = holder.getView(R.id.tv_title)
                // The help icon is hidden when no help text was supplied.
                helpIcon?.apply { isVisible = bubbleText.isNotEmpty() }
                titleView?.text = title
                wheelPicker?.apply {
                    setInCanScrollView(true)
                }
                // Runs after the views are fetched, because both steps work through the fields
                // assigned above.
                populateOptions()
                bindListeners()
            }
        }
    }

    companion object {
        private const val BUBBLE_MARGIN = 8f

        fun newInstance(
            fragmentManager: FragmentManager,
            selectedValue: Int? = null,
            maxDays: Int? = null,
            bubbleCopywriter: String = "",
            title: String = ResourceUtils.getString(com.galdatec.resource.R.string.device_desiccant_reset_01)
        ): ResetDialog =
            ResetDialog().apply {
                setFragmentManager(fragmentManager)
                // Zero, negative or null arguments keep the defaults of 30 for both the value and
                // the bound.
                selectedValue?.let { if (it > 0) this.selectedValue = it }
                maxDays?.let { if (it > 0) this.maxDays = it }
                this.title = title
                this.bubbleText = bubbleCopywriter
            }
    }

}
