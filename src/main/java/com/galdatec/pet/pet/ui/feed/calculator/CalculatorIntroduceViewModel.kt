/*
 * Keeps the intro page's entry values. The setters for singleWeightG, source and pageFrom also
 * write each value into the pet repository before storing it, and getCurrentPet uses petId to look
 * up the pet.
 */
package com.galdatec.pet.pet.ui.feed.calculator

import android.app.Application
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.pet.base.BasePetVM
import pet.FromSource

class CalculatorIntroduceViewModel(application: Application) : BasePetVM(application) {

    var petId: Int? = null

    var singleWeightG = 0
        set(value) {
            petRepository.singleWeightG = value
            field = value
        }

    var source = FromSource.NORMAL
        set(value) {
            petRepository.fromSource = value
            field = value
        }

    var pageFrom: String = ""
        set(value) {
            petRepository.pageFrom = value
            field = value
        }

    /**
     * 获取宠物数据
     */
    fun getCurrentPet(): Pet? {
        // Searches the full pet list on every call and returns the first pet whose id equals
        // petId, or null if none does.
        return DataBusManager.getPetInfoDataBus().getPetList().find {
            it.petId == petId
        }
    }
}
