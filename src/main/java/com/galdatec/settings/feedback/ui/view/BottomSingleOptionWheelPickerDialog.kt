/*
 * A bottom-sheet dialog that shows a list of questions on a wheel and, when confirm is tapped,
 * passes the chosen index to a listener and closes. The setters only store the list, title, unit
 * and starting item in fields. The view handler then binds the layout's views, gives the list to
 * the wheel, and calls scrollToSelected and updateViews. Those two are called only from the
 * handler, so the fields must be set before it runs. Scrolling the wheel keeps selectedIndex in
 * step, and confirm reports that index.
 */
package com.galdatec.settings.feedback.ui.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.galdatec.settings.R
import com.galdatec.settings.network.model.QuestionNameWithId
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class BottomSingleOptionWheelPickerDialog :
    BaseBottomSheetDialog<BottomSingleOptionWheelPickerDialog>() {
    private var questionList: ArrayList<QuestionNameWithId>? = null

    /**
     * Position in questionList reported on confirm. It starts at 0, is set by setSelectedItem and
     * is updated on every wheel change.
     */
    private var selectedIndex = 0

    /**
     * Passed to the wheel as its indicator text.
     */
    private var contentUnit = ""

    /**
     * A null or blank title hides the title view instead of showing empty text.
     */
    private var title: String? = ""

    private var listener: OnOptionSelectedListener? = null

    private var wheelPicker: WheelPicker<QuestionNameWithId>? = null

    private var titleView: TextView? = null

    fun setQuestionList(dataList: ArrayList<QuestionNameWithId>) {
        this.questionList = dataList
    }

    /**
     * Copies the stored title and unit into the bound views. The ?.let calls skip any view that is
     * still null because the handler has not bound it yet.
     */
    private fun updateViews() {
        titleView?.let {
            it.text = title
            if (title.isNullOrBlank()) {
                it.visibility = View.GONE
            } else
                it.visibility = View.VISIBLE
        }
        wheelPicker?.let {
            it.setIndicatorText(contentUnit)
        }
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setListener(listener: OnOptionSelectedListener): BottomSingleOptionWheelPickerDialog {
        this.listener = listener
        return this
    }

    private fun scrollToSelected() {
        wheelPicker?.let {
            it.setCurrentPosition(selectedIndex)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.settings_layout_bottom_single_option_wheel_picker_dialog
    }

    /**
     * Looks the item up by equals in the current list, so the list must be set first. With no list
     * the index falls back to 0, and an item missing from the list gives -1 from indexOf.
     */
    fun setSelectedItem(curSelectedItem: QuestionNameWithId) {
        selectedIndex = questionList?.indexOf(curSelectedItem) ?: 0
    }

    override fun getCustomView(): View? {
        return null
    }

    fun setContentUnit(contentUnit: String) {
        this.contentUnit = contentUnit
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener? {
        return object : BottomSheetViewHandlerListener() {
            @SuppressLint("ClickableViewAccessibility")
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                // The wheel and title references are kept in fields so that updateViews and
                // scrollToSelected can reach them later.
                wheelPicker = holder.getView(R.id.wp_content)
                titleView = holder.getView(R.id.tv_dialog_title)
                wheelPicker?.setDataList(questionList)

                // keep the parent from intercepting the wheel's touch events
                wheelPicker?.setOnTouchListener { v, _ ->
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // Returning false leaves the event unconsumed, so the wheel still receives it
                    // and scrolls.
                    return@setOnTouchListener false
                }

                wheelPicker?.setOnWheelChangeListener { item, _ ->
                    questionList?.let {
                        // Maps the shown item back to a position by equals. If the list holds
                        // equal items, the first match wins.
                        selectedIndex = it.indexOf(item)
                    }
                }


                holder.getView<Button>(R.id.btn_confirm).setOnClickListener {
                    // The listener receives only the index into the list given to setQuestionList,
                    // not the item itself.
                    listener?.onOptionSelected(selectedIndex)
                    dismiss()
                }

                // Runs after setDataList so the wheel already holds the items it is asked to
                // scroll to.
                scrollToSelected()
                updateViews()

            }
        }
    }

    interface OnOptionSelectedListener {
        fun onOptionSelected(index: Int)
    }

    companion object {
        /**
         * Lets Java callers call create on the class without going through Companion.
         */
        @JvmStatic
        fun create(fragmentManager: FragmentManager): BottomSingleOptionWheelPickerDialog {
            val dialog = BottomSingleOptionWheelPickerDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }
}
