/*
 * Shows a list of WheelItem values on one wheel picker inside a bottom sheet and hands the chosen
 * item to the positive or negative button callback. The views are looked up only when the view
 * handler runs, so until then the view fields are null and the setters that touch views do
 * nothing. setData changes dataList even before binding, and the handler uses it. selection keeps
 * the last position and item: updateSelection refreshes it from the picker, and each button reads
 * it, calls its listener and dismisses.
 */
package com.galdatec.pet.pet.ui.pet.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import com.melranix.widget.dialog.wheel.WheelSelection
import com.melranix.widget.dialog.wheel.WheelItem
import com.galdatec.pet.pet.R
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class SingleWheelDialog<T : WheelItem>(
    config: Config<T>
) : BaseBottomSheetDialog<SingleWheelDialog<T>>() {

    private var titleView: TextView? = null
    private var wheelPicker: WheelPicker<String>? = null
    private var positiveButton: AppCompatButton? = null
    private var negativeButton: AppCompatButton? = null
    private var positiveListener: ((View, T) -> Unit)? = null
    private var negativeListener: ((View, T) -> Unit)? = null

    private var config = config
    /**
     * Starts as config's list; setData replaces this field only, leaving config.dataList as it
     * was.
     */
    private var dataList = config.dataList

    /**
     * Read at construction, so an empty list or an out-of-range initialPosition throws here.
     */
    private var selection: WheelSelection<T> =
        WheelSelection(config.initialPosition, dataList[config.initialPosition])


    // 更新选择结果并返回
    fun updateSelection(): WheelSelection<T> {
        // Keeps the stored position when the picker is not bound yet; that position must still
        // fall inside dataList, or the lookup below throws.
        selection.position = wheelPicker?.currentPosition ?: selection.position
        selection.item = dataList[selection.position]
        return selection
    }

    /**
     * Has an effect only once the buttons are bound; apply returns the dialog for chaining.
     */
    fun setButtonTitles(positiveBtnTitle: String, negativeBtnTitle: String) = apply {
        positiveButton?.text = positiveBtnTitle
        negativeButton?.text = negativeBtnTitle
    }

    fun setData(dataList: List<T>, position: Int? = null) {
        this.dataList = dataList
        wheelPicker?.run {
            setDataList(dataList.map { it.tansToWheelShowText() })
            // With a single item the wheel goes to 0 and the non-local return leaves setData,
            // ignoring position.
            if (this@SingleWheelDialog.dataList.size == 1) {
                scrollToPosition(0, false)
                return
            }
            // A negative position becomes 0, for example -3 to 0; other values pass through
            // unchanged.
            position?.run {
                currentPosition = if (this < 0) {
                    0
                } else {
                    this
                }
            } ?: run {
                // Without a position the current index is clamped to the new last index, for
                // example 7 with five items becomes 4.
                if (currentPosition > this@SingleWheelDialog.dataList.size - 1) {
                    currentPosition = this@SingleWheelDialog.dataList.size - 1
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_dialog_single_wheel
    }

    override fun getCustomView(): View? {
        return null
    }

    fun setNegativeListener(onNegativeBtnListener: (View, T) -> Unit) = apply {
        negativeListener = onNegativeBtnListener
    }

    fun setPositiveListener(onPositiveBtnListener: (View, T) -> Unit) = apply {
        positiveListener = onPositiveBtnListener
    }

    /**
     * Only moves a bound picker; selection catches up through the change listener or
     * updateSelection.
     */
    fun selectPosition(position: Int) = apply {
        wheelPicker?.run {
            currentPosition = position
        }
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                titleView = holder.getView(R.id.tv_title)
                wheelPicker = holder.getView(R.id.view_picker)
                positiveButton = holder.getView(R.id.btn_positive)
                negativeButton = holder.getView(R.id.btn_negative)

                titleView?.run {
                    text = config.title
                }
                wheelPicker?.run {
                    setInCanScrollView(true)
                    setDataList(this@SingleWheelDialog.dataList.map { it.tansToWheelShowText() })
                    currentPosition = config.initialPosition
                    // Writes the scrolled position and its item straight into selection, keeping
                    // it in step with the wheel.
                    setOnWheelChangeListener { wheelData, position ->
                        updateSelection().run {
                            this.position = position
                            item = this@SingleWheelDialog.dataList[position]
                        }
                    }
                }

                // The item reported is the one at the picker's position at click time.
                positiveButton?.setOnClickListener {
                    positiveListener?.invoke(it, updateSelection().item)
                    dismiss()
                }
                negativeButton?.setOnClickListener {
                    negativeListener?.invoke(it, updateSelection().item)
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Returns the dialog so setters can be chained, though views are bound later.
         */
        fun <T : WheelItem> show(
            fragmentManager: FragmentManager,
            config: Config<T>
        ): SingleWheelDialog<T> {
            return SingleWheelDialog(config).apply {
                showDialog(fragmentManager)
            }
        }
    }

    /**
     * initialPosition sets both the first selection and the wheel's starting position.
     */
    class Config<T : WheelItem>(
        var title: String,
        var dataList: List<T>,
        var initialPosition: Int = 0
    )

}
