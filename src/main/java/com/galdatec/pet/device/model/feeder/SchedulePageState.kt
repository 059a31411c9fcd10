/*
 * Bundles the observable species, BCS and meal LiveData with two mutable meal-gram totals for a
 * schedule page.
 */
package com.galdatec.pet.device.model.feeder

import androidx.lifecycle.MutableLiveData

data class SchedulePageState(
    val speciesState: MutableLiveData<PetSpeciesState> = MutableLiveData(PetSpeciesState.NO_PET),
    val bcsState: MutableLiveData<BCSState> =  MutableLiveData<BCSState>(),
    val mealState: MutableLiveData<MealState> =  MutableLiveData<MealState>(),

    var totalMealG : Int = -1,
    var recommendMealG : Int = -1,
)
