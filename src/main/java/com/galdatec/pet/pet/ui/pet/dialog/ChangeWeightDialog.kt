/*
 * Shows a bottom sheet with a ruler for picking a pet's weight between minValue and maxValue,
 * starting at currentValue. When the view handler runs, it binds the ruler, the buttons and the
 * labels, and fills the unit label from UnitConverter. It also wires ValueChangeListener so that
 * each ruler move updates the one-decimal readout. The positive button passes the ruler's selected
 * value to the confirm callback and then dismisses; the negative button only dismisses.
 */
package com.galdatec.pet.pet.ui.pet.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.widget.RulerRangeView
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import pet.PetInfoFormatter
import app.settings.UnitConverter

class ChangeWeightDialog(val currentValue: Float, val minValue: Int, val maxValue: Int) :
    BaseBottomSheetDialog<ChangeWeightDialog>() {

    /**
     * Read only when the positive button is clicked, so it may be set after newInstance has
     * already shown the dialog.
     */
    private var onConfirmListener: ((Float) -> Unit)? = null

    fun setOnConfirmListener(onConfirmListener: (Float) -> Unit): ChangeWeightDialog {
        this.onConfirmListener = onConfirmListener
        return this
    }

    /**
     * Filled in by the view handler and read by ValueChangeListener to move a zero selection up to
     * 0.1.
     */
    private var ruler: RulerRangeView? = null
    private var positiveButton: AppCompatButton? = null
    private var negativeButton: AppCompatButton? = null
    private var ruleUnitView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.pet_dialog_weight
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {

            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                ruler = holder.getView(R.id.ruler) as RulerRangeView
                positiveButton = holder.getView(R.id.btn_positive) as AppCompatButton
                negativeButton = holder.getView(R.id.btn_negative) as AppCompatButton

                val tvCurrentValueView = holder.getView(R.id.tv_last) as TextView
                ruleUnitView = holder.getView(R.id.rule_unit) as TextView
                ruleUnitView?.text = UnitConverter.getPetWeightUnit()

                // Registered before the range and starting value are applied, so any change
                // callback those setters raise already updates the readout.
                ruler?.setOnValueChangeListener(ValueChangeListener(this@ChangeWeightDialog, tvCurrentValueView))

                ruler?.apply {
                    setMinValue(this@ChangeWeightDialog.minValue)
                    setMaxValue(this@ChangeWeightDialog.maxValue)
                    setBgColor(ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_02_a))
                    setSelectedValue(currentValue)
                }
                positiveButton?.setOnClickListener {
                    // The callback runs only if the ruler was bound, and it receives the ruler's
                    // selectValue as a Float.
                    ruler?.let { rulerRangeView ->
                        onConfirmListener?.invoke(rulerRangeView.selectValue)
                    }
                    dismiss()
                }
                negativeButton?.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    /**
     * Reaches the ruler through the dialog, because that field is assigned only once the view
     * handler has run.
     */
    class ValueChangeListener(private val dialog: ChangeWeightDialog, private val textView: TextView) :
        RulerRangeView.OnValueChangeListener {

        override fun onValueChanged(value: Float) {
            // A weight of zero is not selectable; move the ruler to the smallest step instead
            if (value == 0f) {
                dialog.ruler?.setSelectedValue(0.1f)
            }
            // Writes the value with the pattern %.1f, so the readout always shows one digit after
            // the point.
            textView.text = PetInfoFormatter.formatFloat("%.1f", value)
        }
    }

    companion object {

        /**
         * Builds the dialog and shows it at once through the given FragmentManager; the returned
         * instance is where setOnConfirmListener gets chained.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            value: Float, minValue: Int, maxValue: Int
        ): ChangeWeightDialog {
            val dialog = ChangeWeightDialog(value, minValue, maxValue)
            dialog.showDialog(fragmentManager)
            return dialog
        }
    }
}
