/*
 * Offers a wheel of pet status names for a given species, translated for the account's accept
 * language, and reports the chosen PetTranslation to a listener. create stores the species and the
 * current status in the arguments bundle. handle reads both, fetches the cached status list from
 * the app config data bus, and preselects the entry whose name equals the current status. When no
 * species is stored, handle sets nothing up.
 */
package com.galdatec.pet.pet.ui.pet.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.logging.LogHelper
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.PetTranslation
import com.galdatec.pet.pet.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import android.os.Bundle

class ChangeStatusDialog : BaseBottomSheetDialog<ChangeStatusDialog>() {
    override fun getLayoutId(): Int {
        return R.layout.pet_dialog_change_status
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {

                val selectedStatus = arguments?.getString(KEY_CURRENT_STATUS)
                arguments?.getString(KEY_SPECIES) ?.let {
                    // Looks up the status list for this species from the config cache, passing the
                    // account's accept language. That language is null when getAccountInfo returns
                    // null.
                    val translations = DataBusManager.getAppConfigDataBus().getPetStatusListFromCacheByLanguage(
                        it,
                        DataBusManager.getAccountInfoDataBus().getAccountInfo()?.acceptLanguage
                    )
                    if (translations.isEmpty()) {
                        LogHelper.logVerboseOther("ChangeStatusDialog", "statusTranslationList is empty")
                        dismiss()
                    }
                    // Matching uses each entry's name while the wheel shows its translation, so
                    // the stored status is a name rather than display text. A missing or unknown
                    // status falls back to position 0.
                    var selectedIndex = translations.map { transation ->
                        transation.name
                    }.indexOf(selectedStatus)

                    if (selectedIndex == -1) {
                        selectedIndex = 0
                    }
                    val picker = holder.getView<WheelPicker<String>>(R.id.view_picker)
                    picker.setDataList (translations.map { transation ->
                        transation.translation
                    })
                    picker.setCurrentPosition(selectedIndex)
                    // Only the index is tracked. Confirm looks up translations[selectedIndex], so
                    // wheel positions map one to one onto the translations list.
                    picker.setOnWheelChangeListener { _, position  ->
                        selectedIndex = position
                    }
                    picker.setInCanScrollView(true)
                    // Confirm hands the whole PetTranslation, name and translation together, to
                    // the listener before dismissing.
                    holder.getView<AppCompatButton>(R.id.btn_positive).setOnClickListener { view ->
                        statusListener?.onStatusSelected(translations[selectedIndex])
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
    }

    /**
     * This listener is optional, and without it confirm only dismisses.
     */
    private var statusListener: OnStatusSelectedListener? = null

    fun setStatusListener(listener: OnStatusSelectedListener) :ChangeStatusDialog {
        this.statusListener = listener
        return this
    }


    interface OnStatusSelectedListener {
        fun onStatusSelected(petTranslation: PetTranslation)
    }

    companion object {
        private const val KEY_SPECIES = "key_species"
        private const val KEY_CURRENT_STATUS = "key_current_status"
        fun create(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            species: String? = null,
            currentStatus: String? = null
        ):ChangeStatusDialog {
            return ChangeStatusDialog().apply {
                setLifecycleOwner(lifecycleOwner)
                showDialog(fragmentManager)
                // Both keys are private to the companion, so these values can only be supplied
                // through create. A null species leaves handle with nothing to set up.
                arguments = Bundle().apply {
                    putString(KEY_CURRENT_STATUS,currentStatus)
                    putString(KEY_SPECIES,species)
                }
            }
        }
    }
}
