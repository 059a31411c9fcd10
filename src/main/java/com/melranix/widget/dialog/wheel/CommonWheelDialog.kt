/*
 * Bottom-sheet dialog that shows a wheel picker of WheelItem values, built from a Config giving
 * the title, list and starting index. The view handler fills the layout and feeds the picker each
 * item's display text. Scrolling reports through onWheelSelected, and the confirm button posts to
 * selectionLiveData and dismisses. picker stays null until the view handler runs, so before that
 * selectPosition does nothing and updateData only swaps the list.
 */
package com.melranix.widget.dialog.wheel

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.melranix.common.framework.mvvm.SingleLiveEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.widget.R
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

/**
 * Description: 通用滚轮dialog
 */
class CommonWheelDialog<T : WheelItem>(config: Config<T>) :
    BaseBottomSheetDialog<CommonWheelDialog<T>>() {

    private val config: Config<T>
    var onWheelSelected: (WheelSelection<T>) -> Unit = { _ -> }
    var selectionLiveData: SingleLiveEvent<WheelSelection<T>> = SingleLiveEvent()
    private var dataList: List<T> = config.dataList
    /**
     * Built eagerly, so initialPosition must be a valid index into config.dataList; an empty list
     * or an out-of-range index throws here.
     */
    private var selectedItem: WheelSelection<T> = WheelSelection(config.initialPosition, dataList[config.initialPosition])
    private var picker: WheelPicker<String>? = null

    fun selectPosition(position: Int) {
        picker?.setCurrentPosition(position)
    }

    override fun getCustomView(): View? = null

    override fun getLayoutId(): Int = R.layout.widget_dialog_common_wheel

    override fun createViewHandler(): BottomSheetViewHandlerListener = object : BottomSheetViewHandlerListener() {
        override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
            val titleText = holder.getView<AppCompatTextView>(R.id.tv_title)
            picker = holder.getView(R.id.wheel_time_setting)
            val confirmButton = holder.getView<AppCompatButton>(R.id.btn_time_setting_confirm)
            titleText.text = config.title
            picker?.apply {
                setInCanScrollView(true)
                // Picker indexes match dataList indexes, so a wheel position maps straight back to
                // its item.
                setDataList(this@CommonWheelDialog.dataList.map { it.tansToWheelShowText() })
                setCurrentPosition(config.initialPosition)
                setOnWheelChangeListener { _, position ->
                    getSelectedItem().apply {
                        this.position = position
                        item = this@CommonWheelDialog.dataList[position]
                    }
                    onWheelSelected.invoke(getSelectedItem())
                }
            }
            confirmButton.setOnClickListener { v ->
                selectionLiveData.postValue(getSelectedItem())
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    fun getSelectedItem(): WheelSelection<T> {
        // Keeps the last stored position when the view has not been created yet.
        selectedItem.position = picker?.getCurrentPosition() ?: selectedItem.position
        selectedItem.item = dataList[selectedItem.position]
        return selectedItem
    }

    fun updateData(dataList: List<T>, position: Int? = null) {
        this.dataList = dataList
        picker?.apply {
            setDataList(dataList.map { it.tansToWheelShowText() })
            // A single-item list always resets to index 0 without animation, ignoring the position
            // argument.
            if (this@CommonWheelDialog.dataList.size == 1) {
                scrollToPosition(0, false)
            } else {
                position?.let {
                    // Negative positions clamp to 0; positions past the end pass through
                    // unchanged.
                    setCurrentPosition(if (it >= 0) it else 0)
                }
                if (position == null) {
                    // With no position given, the index is kept unless the list shrank below it;
                    // at index 7 with a new 5-item list, the wheel moves to 4.
                    if (getCurrentPosition() > this@CommonWheelDialog.dataList.size - 1) {
                        setCurrentPosition(this@CommonWheelDialog.dataList.size - 1)
                    }
                }

            }
        }
    }

    companion object {
        @JvmStatic
        fun <T : WheelItem> create(
            fragmentManager: FragmentManager,
            config: Config<T>
        ): CommonWheelDialog<T> {
            val dialog = CommonWheelDialog(config)
            dialog.showDialog(fragmentManager)
            dialog.setAnimStyle(R.style.WidgetDialogAnimationOfPicker)
            return dialog
        }
    }

    init {
        this.config = config
    }

    class Config<T : WheelItem>(
        var title: String,
        var dataList: List<T>,
        var initialPosition: Int = 0
    )
}
