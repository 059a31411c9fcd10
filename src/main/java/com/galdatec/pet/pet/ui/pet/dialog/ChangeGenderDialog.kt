/*
 * Shows a bottom-sheet wheel picker of three gender labels and reports the confirmed label to a
 * GenderSelectListener. When the dialog's views are bound, the handler fills genderList from
 * string resources, finds the label matching the initial gender and scrolls the wheel there.
 * Confirm passes the label at the wheel's current position and dismisses; cancel only dismisses.
 */
package com.galdatec.pet.pet.ui.pet.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.pet.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import pet.PetInfoFormatter

class ChangeGenderDialog(gender: String? = null) :
    BaseBottomSheetDialog<ChangeGenderDialog>() {
    /**
     * Read in the view handler to choose the starting wheel position.
     */
    var gender: String? = gender
    private var listener: GenderSelectListener? = null
    private var wheelPicker: WheelPicker<String>? = null
    private var positiveButton: AppCompatButton? = null
    private var negativeButton: AppCompatButton? = null

    /**
     * The view handler appends three labels in resource order 01, 03, 02, and wheel positions
     * index straight into this list.
     */
    var genderList: MutableList<String> = ArrayList<String>()

    companion object {

        //提供便捷显示方法
        fun show(
            fragmentManager: FragmentManager,
            gender: String? = null,
        ): ChangeGenderDialog {
            val dialog = ChangeGenderDialog(gender)
            dialog.showDialog(fragmentManager)
            return dialog
        }
    }

    fun setListener(listener: GenderSelectListener): ChangeGenderDialog {
        this.listener = listener
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_dialog_gender
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(
                viewHolder: ViewHolder,
                dialog: BaseBottomSheetDialog<*>
            ) {
                genderList.add(getString(com.galdatec.resource.R.string.pet_addpet_genderdialog_01))
                genderList.add(getString(com.galdatec.resource.R.string.pet_addpet_genderdialog_03))
                genderList.add(getString(com.galdatec.resource.R.string.pet_addpet_genderdialog_02))

                wheelPicker = viewHolder.getView<WheelPicker<String>>(R.id.view_picker)
                positiveButton = viewHolder.getView<AppCompatButton>(R.id.btn_positive)
                negativeButton = viewHolder.getView<AppCompatButton>(R.id.btn_negative)

                // Index 0 is used when no gender is given. Otherwise the gender is mapped to its
                // label by PetInfoFormatter and compared ignoring case; indexOfFirst gives -1 when
                // no label matches, and that value goes to setCurrentPosition as it is. The elvis
                // on gender is needed because a mutable property cannot be smart-cast after the
                // null check.
                var index = 0
                if (!gender.isNullOrEmpty()) {
                    index = genderList.indexOfFirst {
                        it.equals(
                            PetInfoFormatter.genderToLabel(gender ?: ""),
                            true
                        )
                    }
                }

                wheelPicker?.let {
                    it.setDataList(genderList)
                    it.setCurrentPosition(index)
                    it.setInCanScrollView(true)
                }

                positiveButton?.setOnClickListener {
                    onConfirmClick(it)
                }

                negativeButton?.setOnClickListener {
                    onCancelClick(it)
                }
            }
        }
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(view: View) {
        // With no wheelPicker the first label is reported; otherwise currentPosition indexes
        // genderList directly.
        listener?.onGenderSelected(
            genderList[wheelPicker?.currentPosition ?: 0]
        )
        dismiss()
    }

    @SensorsDataInstrumented
    private fun onCancelClick(it: View) {
        dismiss()
    }

    interface GenderSelectListener {
        fun onGenderSelected(gender: String)
    }
}
