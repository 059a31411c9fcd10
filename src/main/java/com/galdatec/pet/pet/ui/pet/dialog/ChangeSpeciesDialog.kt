/*
 * Lets the user pick a PetSpecies from a wheel showing the localized names of speciesList, with
 * the constructor's species preselected. Scrolling updates a local selection. Confirming reports
 * that selection to the listener only when its species string differs from the starting one, and
 * both buttons dismiss the dialog.
 */
package com.galdatec.pet.pet.ui.pet.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.databus.model.PetSpecies
import com.galdatec.pet.pet.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class ChangeSpeciesDialog(
    val currentSpecies: String? = null
):BaseBottomSheetDialog<ChangeSpeciesDialog>() {

    private var positiveButton: AppCompatButton? = null
    private var negativeButton: AppCompatButton? = null
    private var picker: WheelPicker<String>? = null

    /**
     * This list is public and mutable, so a caller can narrow or reorder the choices before the
     * view is built. Wheel positions index straight into it, and labels are produced from it in
     * the same order.
     */
    var speciesList: MutableList<PetSpecies> = PetSpecies.values().toMutableList()
    override fun getLayoutId() = R.layout.pet_dialog_change_species

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener(){
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                picker = holder.getView(R.id.view_picker)
                positiveButton =  holder.getView(R.id.btn_positive)
                negativeButton = holder.getView(R.id.btn_negative)

                // With no current species the first list entry is preselected. Otherwise the
                // string is resolved through PetSpecies.fromSpecies.
                var selectedSpecies = if (currentSpecies.isNullOrEmpty()) speciesList.first() else PetSpecies.fromSpecies(currentSpecies)

                picker?.let {
                    it.setDataList(speciesList.map { species->
                        it.context.getString(species.showResId)
                    })
                    it.setCurrentPosition(speciesList.indexOf(selectedSpecies))
                    it.setOnWheelChangeListener { _, position ->
                        selectedSpecies = speciesList[position]
                    }
                    it.setInCanScrollView(true)
                }

                // Compares the species string with the constructor value, so confirming the
                // unchanged starting species calls no listener.
                positiveButton?.setOnClickListener { view ->
                    selectedSpecies?.let { species->
                        if (species.species != currentSpecies){
                            listener?.onSpeciesSelected(species)
                        }
                    }
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                negativeButton?.setOnClickListener {  view ->
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

        }
    }

    private var listener: OnSpeciesSelectedListener? = null

    fun setListener(listener: OnSpeciesSelectedListener) :ChangeSpeciesDialog {
        this.listener = listener
        return this
    }

    interface OnSpeciesSelectedListener {
        fun onSpeciesSelected(petSpecies: PetSpecies)
    }

    companion object {

        fun create(
            fragmentManager: FragmentManager,
            currentSpecies: String? = null
        ) = ChangeSpeciesDialog(currentSpecies).apply {
            // Unlike the other two dialogs here, the current species is passed as a constructor
            // argument rather than in the arguments bundle.
            showDialog(fragmentManager)
        }
    }
}
