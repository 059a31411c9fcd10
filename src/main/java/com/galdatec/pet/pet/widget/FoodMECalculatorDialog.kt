/*
 * A bottom sheet that takes five percentages (crude protein, fat, fiber, moisture and ash),
 * computes the food's metabolizable energy and hands the inputs and result to a callback.
 * newInstance stores optional prefill values and the callback on the instance before it is shown.
 * createViewHandler builds a handler that fills the fields, attaches a shared input filter, and
 * wires the calculate and cancel buttons. Calculate logs a tracking event, validates the fields,
 * computes the energy, invokes the callback and dismisses. Invalid input only shows a toast and
 * leaves the sheet open.
 */
package com.galdatec.pet.pet.widget

import app.analytics.PlanPopupClickEvent
import android.annotation.SuppressLint
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import app.widget.util.ToastUtils2
import app.tracking.SensorsTracker
import com.galdatec.pet.pet.R as PetR

/**
 * @Desc 食物的代谢能 计算器 Dialog
 *
 */
class FoodMECalculatorDialog : BaseBottomSheetDialog<FoodMECalculatorDialog>() {

    companion object {
        fun newInstance(
            fragmentManager: FragmentManager,
            crudeProtein: Double? = null,
            crudeFat: Double? = null,
            crudeFiber: Double? = null,
            moisture: Double? = null,
            ash: Double? = null,
            confirmClick: (crudeProtein: Double, crudeFat: Double, crudeFiber: Double?, moisture: Double, ash: Double, foodME: Double) -> Unit
        ): FoodMECalculatorDialog {
            // Prefill values and the callback are kept in plain fields of this instance and are
            // read when the view handler runs.
            return FoodMECalculatorDialog().apply {
                setFragmentManager(fragmentManager)
                confirmCallback = confirmClick
                this.crudeProtein = crudeProtein
                this.crudeFat = crudeFat
                this.crudeFiber = crudeFiber
                this.moisture = moisture
                this.ash = ash
            }
        }

        /**
         * Per-percent multipliers for protein, fat and the remaining carbohydrate share; the
         * weighted sum is multiplied by SCALE_FACTOR.
         */
        const val PROTEIN_FACTOR = 3.5f
        const val FAT_FACTOR = 8.5f
        const val NFE_FACTOR = 3.5f // 无氮提取物系数 (100 - 水分 - 灰分 - 蛋白质 - 脂肪 - 粗纤维 = 碳水).
        const val SCALE_FACTOR = 10 // 放大系数
        const val MAX_PERCENT = 100.0 // 100%
    }

    private var crudeProtein: Double? = null
    private var crudeFat: Double? = null
    private var crudeFiber: Double? = null
    private var moisture: Double? = null
    private var ash: Double? = null
    private var confirmCallback: ((crudeProtein: Double, crudeFat: Double, crudeFiber: Double?, moisture: Double, ash: Double, foodME: Double) -> Unit)? =
        null

    override fun getLayoutId() = PetR.layout.pet_dialog_food_me_calculator

    override fun getCustomView(): View? {
        return null
    }

    // 输入过滤：0~99，最多一位小数
    @SuppressLint("SetTextI18n")
    override fun createViewHandler(): BottomSheetViewHandlerListener {
        // A single filter array is shared by all five fields. Every edit is rebuilt into the text
        // that would result and rejected unless it still matches the pattern.
        val inputFilters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // 0~99，最多一位小数
                val regex = "^(([0-9])|([1-9][0-9])|(99))(\\.\\d?)?$"
                // 已输入的
                val sourceText = dest.toString()
                // dstart..dend is the span of existing text being replaced, so the text before it,
                // the new source and the text after it together give the would-be value.
                val beforeText = sourceText.substring(0, dstart)
                // 替换区间之后的
                val deletedText = sourceText.substring(dend)
                val text = "${beforeText}${source}${deletedText}"
                // Returning "" drops the inserted characters, and null accepts them. For example
                // "12.5" passes, while "12.55", "05" and "100" are refused.
                if (!Regex(regex).matches(text)) {
                    return ""
                }
                return null
            }
        })
        return object : BottomSheetViewHandlerListener() {
            override fun handle(
                holder: ViewHolder,
                bottomSheetDialog: BaseBottomSheetDialog<*>
            ) {
                val etCrudeProtein = holder.getView<EditText>(PetR.id.et_crude_protein)
                val etCrudeFat = holder.getView<EditText>(PetR.id.et_crude_fat)
                val etCrudeFiber = holder.getView<EditText>(PetR.id.et_crude_fiber)
                val etMoisture = holder.getView<EditText>(PetR.id.et_moisture)
                val etAsh = holder.getView<EditText>(PetR.id.et_ash)
                val views = listOf(etCrudeProtein, etCrudeFat, etCrudeFiber, etMoisture, etAsh)
                val btCalculator = holder.getView<Button>(PetR.id.bt_calculator)

                // Prefills are written before the filters are attached, so they bypass the
                // pattern. A Double always renders with a decimal point, for example "30.0".
                crudeProtein?.apply { etCrudeProtein.setText("$this") }
                crudeFat?.apply { etCrudeFat.setText("$this") }
                crudeFiber?.apply { etCrudeFiber.setText("$this") }
                moisture?.apply { etMoisture.setText("$this") }
                ash?.apply { etAsh.setText("$this") }

                views.forEach {
                    it.filters = inputFilters
                }

                // 计算
                ClickUtils.applySingleDebouncing(
                    btCalculator
                ) {
                    // 埋点
                    SensorsTracker.trackEvent(
                        PlanPopupClickEvent(
                            "feeding_calculator_food_information_page",
                            "me_calculator_window",
                            "calculate" // 计算
                        )
                    )
                    // Any empty field is an error. Non-empty text has passed the filter, so it
                    // parses; "5." parses as 5.0.
                    if (views.any { it.text.isNullOrEmpty() }) {
                        // 输入异常
                        showInputError()
                    } else {
                        // 蛋白质 粗脂肪 粗纤维 水分 灰分
                        val moistureNum = etMoisture.text.toString().toDouble()
                        val ashNum = etAsh.text.toString().toDouble()
                        val crudeProteinNum = etCrudeProtein.text.toString().toDouble()
                        val crudeFatNum = etCrudeFat.text.toString().toDouble()
                        val crudeFiberNum = etCrudeFiber.text.toString().toDouble()
                        // Each value must lie strictly between 0 and 100, and the five must sum to
                        // below 100. This guarantees that the carbohydrate remainder (nfe) is
                        // positive.
                        val isInputErrorRange =
                            moistureNum <= 0 || moistureNum >= MAX_PERCENT ||
                                    ashNum <= 0 || ashNum >= MAX_PERCENT ||
                                    crudeProteinNum <= 0 || crudeProteinNum >= MAX_PERCENT ||
                                    crudeFatNum <= 0 || crudeFatNum >= MAX_PERCENT ||
                                    crudeFiberNum <= 0 || crudeFiberNum >= MAX_PERCENT ||
                                    (moistureNum + ashNum + crudeProteinNum +
                                            crudeFatNum + crudeFiberNum >= MAX_PERCENT)
                        if (!isInputErrorRange) {
                            // 计算食物代谢能=PROTEIN_FACTOR × 粗蛋白含量+FAT_FACTOR × 粗脂肪含量+(100-水分-灰分-粗蛋白-粗脂肪-粗纤维）× NFE_FACTOR
                            val nfe =
                                (MAX_PERCENT - moistureNum - ashNum - crudeProteinNum - crudeFatNum - crudeFiberNum)
                            // 食物代谢能 = (PROTEIN_FACTOR × 粗蛋白+FAT_FACTOR × 粗脂肪+无氮提取物(100-水分-灰分-蛋白质-脂肪-粗纤维) × NFE_FACTOR）× SCALE_FACTOR
                            val foodME =
                                (PROTEIN_FACTOR * crudeProteinNum + FAT_FACTOR * crudeFatNum + nfe * NFE_FACTOR) * SCALE_FACTOR

                            // Fiber is always passed as a non-null number here, even though the
                            // callback type allows null.
                            confirmCallback?.invoke(
                                crudeProteinNum,
                                crudeFatNum,
                                crudeFiberNum,
                                moistureNum,
                                ashNum,
                                foodME,
                            )
                            // The sheet closes only after a successful calculation; the error
                            // branch keeps it open for correction.
                            dismiss()
                        } else {
                            showInputError()
                        }
                    }
                }

                holder.getView<Button>(PetR.id.bt_cancel).setOnClickListener {
                    // 取消
                    // 埋点
                    SensorsTracker.trackEvent(
                        PlanPopupClickEvent(
                            "feeding_calculator_food_information_page",
                            "me_calculator_window",
                            "cancel" // 取消
                        )
                    )
                    // Cancel logs its own tracking event and closes without invoking the callback.
                    dismiss()
                }
            }
        }
    }

    // 输入错误的 Toast
    private fun showInputError() {
        // 输入错误
        context?.apply {
            // The toast needs a context, so nothing is shown once the dialog has no context.
            ToastUtils2.show(this, ResourceUtils.getString(R.string.pet_feedingCalculator_calcaulator_11))
        }
    }

}
