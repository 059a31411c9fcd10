/*
 * Shows a bottom sheet with two wheel pickers, each displaying a list of WheelItem values as text,
 * and reports the chosen pair. A Config supplies the title, both lists, the starting indices and
 * optional styling for a middle label and a right-wheel indicator. createViewHandler binds the
 * views once the dialog is built, fills both pickers and wires their change listeners. leftValue
 * and rightValue turn each picker's position back into an item. The confirm button posts both
 * selections through resultLiveData and dismisses the dialog.
 */
package com.melranix.widget.dialog.wheel

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.widget.util.IconStyle
import com.melranix.common.framework.mvvm.SingleLiveEvent
import com.blankj.utilcode.util.SizeUtils
import com.melranix.widget.R
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

/**
 * T types the left wheel's items and S the right wheel's items, so each side keeps its own item
 * type in selections and results.
 */
class CommonTwoWheelDialog<T : WheelItem, S : WheelItem>(config: Config<T, S>) :
    BaseBottomSheetDialog<CommonTwoWheelDialog<T, S>>() {

    /**
     * Both pickers stay null until the view handler runs, and every use of them is null-safe, so
     * setters called before then only replace the stored lists.
     */
    private var leftPicker: WheelPicker<String>? = null
    private var rightPicker: WheelPicker<String>? = null

    private val config = config

    /**
     * Called on every scroll of the left wheel with the shared leftValue instance, which is
     * updated in place, so listeners that keep it see later changes.
     */
    var leftChangeListener: (WheelSelection<T>) -> Unit = { _ -> }
    var rightChangeListener: (WheelSelection<S>) -> Unit = { _ -> }

    /**
     * Written only by the confirm button, carrying the left and right selections at the moment of
     * the click.
     */
    var resultLiveData = SingleLiveEvent<WheelValues<T, S>>()
    /**
     * Replaced by the setters and indexed by the value getters and wheel listeners, so picker
     * positions must stay within the current list.
     */
    private var leftDataList: List<T> = config.leftDataList
    private var rightDataList: List<S> = config.rightDataList

    fun setLeftDataList(dataList: List<T>, currentIndex: Int? = null) {
        this.leftDataList = dataList
        leftPicker?.apply {
            setDataList(dataList.map { it.tansToWheelShowText() })
            // Branch order matters: a one-item list always goes to 0, else an explicit index wins,
            // else an out-of-range position is clamped.
            when {
                this@CommonTwoWheelDialog.leftDataList.size == 1 -> scrollToPosition(0, false)
                // A negative index such as -1 becomes 0; an index is otherwise passed on as given.
                currentIndex != null -> setCurrentPosition(if (currentIndex < 0) 0 else currentIndex)
                // For example, with the wheel at 5 and a new list of 3 items, the position becomes
                // 2.
                getCurrentPosition() > this@CommonTwoWheelDialog.leftDataList.size - 1 -> {
                    setCurrentPosition(this@CommonTwoWheelDialog.leftDataList.size - 1)
                }
            }
        }
    }

    fun setLeftCurrentPosition(index: Int) {
        leftPicker?.setCurrentPosition(index)
    }

    /**
     * Same steps as setLeftDataList, applied to the right wheel and rightDataList.
     */
    fun setRightDataList(dataList: List<S>, currentIndex: Int? = null) {
        this.rightDataList = dataList
        rightPicker?.apply {
            setDataList(dataList.map { it.tansToWheelShowText() })
            when {
                this@CommonTwoWheelDialog.rightDataList.size == 1 -> scrollToPosition(0, false)
                currentIndex != null -> setCurrentPosition(if (currentIndex < 0) 0 else currentIndex)
                getCurrentPosition() > this@CommonTwoWheelDialog.rightDataList.size - 1 -> {
                    setCurrentPosition(this@CommonTwoWheelDialog.rightDataList.size - 1)
                }
            }
        }
    }

    fun setRightCurrentPosition(index: Int) {
        rightPicker?.setCurrentPosition(index)
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_dialog_common_two_wheel
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                val titleTv = holder.getView<AppCompatTextView>(R.id.tv_title)
                val middleDescTv = holder.getView<AppCompatTextView>(R.id.tv_middle_text)
                // The views are cast unchecked to WheelPicker<String> because they receive only
                // display strings from tansToWheelShowText.
                leftPicker = holder.getView(R.id.wheel_time_setting_left) as WheelPicker<String>
                rightPicker = holder.getView(R.id.wheel_time_setting_right) as WheelPicker<String>
                val confirmBtn = holder.getView<AppCompatButton>(R.id.btn_time_setting_confirm)
                titleTv.text = config.title
                config.textConfig?.let {
                    // The label's size is passed to textSize unchanged, and its colour comes from
                    // a colour resource.
                    middleDescTv.text = resources.getString(it.labelRes)
                    it.size?.let { middleDescTv.textSize = it.toFloat() }
                    it.colorRes?.let {
                        middleDescTv.setTextColor(resources.getColor(it))
                    }
                }
                leftPicker?.apply {
                    setInCanScrollView(true)
                    setDataList(this@CommonTwoWheelDialog.leftDataList.map { it.tansToWheelShowText() })
                    // The starting position comes from config.leftIndex, not from any index later
                    // passed to the setters.
                    setCurrentPosition(this@CommonTwoWheelDialog.config.leftIndex)
                    setOnWheelChangeListener { text, position ->
                        leftValue.apply {
                            this.position = position
                            item = this@CommonTwoWheelDialog.leftDataList[position]
                            leftChangeListener.invoke(leftValue)
                        }
                    }
                }
                rightPicker?.apply {
                    setInCanScrollView(true)
                    setDataList(this@CommonTwoWheelDialog.rightDataList.map { it.tansToWheelShowText() })
                    setCurrentPosition(this@CommonTwoWheelDialog.config.rightIndex)
                    this@CommonTwoWheelDialog.config.indicatorConfig?.let {
                        setIndicatorText(resources.getString(it.textConfig.labelRes))
                        // The configured size goes through SizeUtils.i before reaching the picker,
                        // whereas the middle label's size is used as given.
                        it.textConfig.size?.let { setIndicatorTextSize(SizeUtils.sp2px(it.toFloat())) }
                        it.textConfig.colorRes?.let {
                            setIndicatorTextColor(resources.getColor(it))
                        }
                        // The indicator's margin is taken from IndicatorConfig.position.
                        setIndicatorTextMargin(it.position)
                    }
                    setOnWheelChangeListener { text, position ->
                        rightValue.apply {
                            this.position = position
                            item = rightDataList[position]
                            rightChangeListener.invoke(rightValue)
                        }
                    }
                }

                confirmBtn.setOnClickListener {
                    // Reading leftValue and rightValue here syncs both to the pickers' current
                    // positions before they are wrapped.
                    resultLiveData.postValue(WheelValues(leftValue, rightValue))
                    dialog.dismiss()
                }
            }
        }
    }

    // Reading the value first syncs it with the picker's current position.
    val leftValue: WheelSelection<T> =
        WheelSelection(config.leftIndex, leftDataList[config.leftIndex])
        get() = field.apply {
            // Before the views exist, the stored position is kept, so config.leftIndex must be a
            // valid index of leftDataList at construction.
            position = leftPicker?.getCurrentPosition() ?: position
            item = leftDataList[position]
        }

    val rightValue: WheelSelection<S> =
        WheelSelection(config.rightIndex, rightDataList[config.rightIndex])
        get() = field.apply {
            position = rightPicker?.getCurrentPosition() ?: position
            item = rightDataList[position]
        }

    /**
     * All fields are mutable, but the dialog reads the lists and indices only at construction and
     * when the views are built.
     */
    class Config<T : WheelItem, S : WheelItem>(
        var title: String,
        var leftDataList: List<T>,
        var rightDataList: List<S>,
        var leftIndex: Int = 0,
        var rightIndex: Int = 0,
        var textConfig: IconStyle? = null,
        var indicatorConfig: IndicatorConfig? = null
    )

    class IndicatorConfig(var textConfig: IconStyle, var position: Int)

    /**
     * Holds the same selection objects the dialog keeps updating, not copies.
     */
    data class WheelValues<T, S>(val leftWheelValue: WheelSelection<T>, val rightWheelValue: WheelSelection<S>)

    companion object {
        @JvmStatic
        fun <T : WheelItem, S : WheelItem> create(
            fragmentManager: FragmentManager,
            config: Config<T, S>
        ): CommonTwoWheelDialog<T, S> {
            // The dialog is shown first and its animation style is set afterwards.
            return CommonTwoWheelDialog(config).apply {
                showDialog(fragmentManager)
                setAnimStyle(R.style.WidgetDialogAnimationOfPicker)
            }
        }
    }
}
