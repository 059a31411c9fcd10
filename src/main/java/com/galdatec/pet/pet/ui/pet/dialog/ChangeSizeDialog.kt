/*
 * Shows a bottom sheet with a wheel of three size labels and reports the chosen PetBreedSize to a
 * registered listener. create attaches the lifecycle owner, shows the dialog and stores the
 * current size string in the arguments, and handle reads that string back to choose the starting
 * wheel position. Scrolling only updates a local selection, and the listener hears of it only when
 * the positive button is pressed.
 */
package com.galdatec.pet.pet.ui.pet.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.galdatec.pet.databus.model.PetBreedSize
import com.galdatec.pet.pet.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class ChangeSizeDialog(
) : BaseBottomSheetDialog<ChangeSizeDialog>() {

    override fun getLayoutId(): Int {
        return R.layout.pet_dialog_change_size
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                var tempSize = PetBreedSize.fromSize(arguments?.getString(CURRENT_SIZE_KEY))
                val sizeNameList = listOf(
                    getString(com.galdatec.resource.R.string.pet_addpet_size_dialog_01),
                    getString(com.galdatec.resource.R.string.pet_addpet_size_dialog_02),
                    getString(com.galdatec.resource.R.string.pet_addpet_size_dialog_03),
                )
                // The enum index is also used as the wheel position, so the label order in
                // sizeNameList must match the order of PetBreedSize.values(). A size that is
                // missing or not found gives -1 and falls back to position 0, which is the first
                // label.
                var temInx = PetBreedSize.values().indexOf(tempSize)
                if (temInx == -1) {
                    temInx = 0
                }
                tempSize = PetBreedSize.values()[temInx]

                val picker = holder.getView<WheelPicker<String>>(R.id.view_picker)
                picker.setDataList(sizeNameList)
                picker.setCurrentPosition(temInx)
                // Turns the shown label back into a size through toSizeValue, which gives null for
                // any text other than the three labels.
                picker.setOnWheelChangeListener { name, _ ->
                    tempSize = PetBreedSize.fromSize(toSizeValue(name))
                }
                picker.setInCanScrollView(true)
                // Confirm calls the listener only when a size is held and then closes the sheet,
                // while cancel only closes it.
                holder.getView<AppCompatButton>(R.id.btn_positive).setOnClickListener { view ->
                    tempSize?.let { sizeListener?.onSizeSelected(it) }
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                holder.getView<AppCompatButton>(R.id.btn_negative).setOnClickListener { view ->
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

        }
    }

    // Maps a displayed size label back to its PetBreedSize value.
    private fun toSizeValue(size: String):String? {
        // Labels are compared with freshly resolved string resources, the same ones used to fill
        // the wheel, so the second label, for example, yields PetBreedSize.MEDIUM.size.
        return when(size){
            getString(com.galdatec.resource.R.string.pet_addpet_size_dialog_01) -> PetBreedSize.SMALL.size
            getString(com.galdatec.resource.R.string.pet_addpet_size_dialog_02) -> PetBreedSize.MEDIUM.size
            getString(com.galdatec.resource.R.string.pet_addpet_size_dialog_03) -> PetBreedSize.LARGE.size
            else -> null
        }
    }

    private var sizeListener: OnSizeSelectedListener? = null
    fun setSizeListener(listener: OnSizeSelectedListener): ChangeSizeDialog {
        sizeListener = listener
        return this
    }

    interface OnSizeSelectedListener {
        fun onSizeSelected(petBreedSize: PetBreedSize)
    }
    companion object {
        const val CURRENT_SIZE_KEY = "key_current_size"

        fun create(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            currentSize: PetBreedSize? = null
        ): ChangeSizeDialog {
            return ChangeSizeDialog(
            ).apply {
                setLifecycleOwner(lifecycleOwner)
                showDialog(fragmentManager)
                // The size is stored as its size string, or null when none was given, under
                // CURRENT_SIZE_KEY.
                arguments = Bundle().apply {
                    putString(CURRENT_SIZE_KEY, currentSize?.size)
                }
            }
        }
    }
}
