/*
 * Supplies the goal screen with its ruler range, lower-bound clamping and saving. The pet is found
 * once, lazily, by selectedPetId. saveGoal sends whole millilitres through petRepository, showing
 * loading meanwhile, then reports on saveSucceeded or through postError.
 */
package com.galdatec.pet.pet.ui.drink

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.databus.model.WaterBulkUnitType
import com.galdatec.pet.pet.base.BasePetVM
import app.settings.UnitConverter
import kotlin.math.roundToInt

class CustomDrinkingGoalViewModel(application: Application) : BasePetVM(application) {
    val tag: String = "CustomDrinkingGoalViewModel"

    /**
     * Set to true after a successful save; the activity observes it.
     */
    val saveSucceeded: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    var selectedPetId: Int? = null

    val pet: Pet?
        get() = petLazy.value

    /**
     * lazy caches its first result, null included, so later changes to selectedPetId are ignored.
     */
    private val petLazy: Lazy<Pet?> = lazy {
        DataBusManager.getPetInfoDataBus().getPetList()
            .firstOrNull { pet -> pet.petId == selectedPetId }
    }

    /**
     * Recomputed from the account's unit setting on every read.
     */
    val rulerRange: Triple<Int, Int, Int>
        get() {
            val maxValue: Int
            val scale: Int
            if (DataBusManager.getAccountInfoDataBus().getUserUnitInfo().waterBulkUnit == WaterBulkUnitType.WATER_BULK_UNIT_ML.raw) { // ml
                maxValue = MAX_GOAL_ML
                scale = STEP_ML
            } else { // oz
                maxValue = MAX_GOAL_OZ
                scale = DEFAULT_STEP
            }
            return Triple(
                MIN_SCALE_ML,
                maxValue,
                scale
            )
        }

    /**
     * Clamp goal within valid range and convert to display unit.
     */
    fun clampGoal(weightDrinkingGoalML: Float): Float {
        // Bounds are in ml: 1 becomes 3 and 9000 becomes 6800 before display conversion.
        var weightDrinkingGoalML = weightDrinkingGoalML
        if (weightDrinkingGoalML < MIN_GOAL_ML) {
            weightDrinkingGoalML = MIN_GOAL_ML
        }
        if (weightDrinkingGoalML > MAX_GOAL_ML) {
            weightDrinkingGoalML = MAX_GOAL_ML.toFloat()
        }
        return UnitConverter.displayWaterBulk(weightDrinkingGoalML)
    }

    /**
     * Clamp goal to minimum goal value based on unit.
     */
    fun clampToMin(goal: Float): Float {
        // Only a lower bound applies; the ruler's max caps the top. In ml 2 becomes 3.
        if (UnitConverter.getWaterBulkUnit() == WaterBulkUnitType.WATER_BULK_UNIT_ML.raw) { // ml
            if (goal < MIN_GOAL_ML) return MIN_GOAL_ML
        } else { // oz
            if (goal < MIN_GOAL_OZ) return MIN_GOAL_OZ
        }
        return goal
    }

    /**
     * Save the goal. Converts from display unit to ml, persists it and posts success to [saveSucceeded].
     */
    fun saveGoal(goal: Float) {
        // With no matching pet, nothing is saved and saveSucceeded never fires.
        val currentPet = this.pet ?: return
        showLoading()
        val single = petRepository.setDrinkingGoal(
            currentPet.petId,
            UnitConverter.waterBulkToMl(clampToMin(goal)).roundToInt()
        )
        (
            single.subscribe(
                { onSaveSuccess(this) },
                { throwable: Throwable ->
                    dismissLoading()
                    // Loading is dismissed first, and saveSucceeded stays unset on failure.
                    postError(throwable)
                })
        ).addDisposable()
    }


    private fun onSaveSuccess(viewModel: CustomDrinkingGoalViewModel) {
        viewModel.saveSucceeded.value = true
        viewModel.dismissLoading()
    }

    companion object {
        const val DEFAULT_STEP = 1
        const val MIN_SCALE_ML = 0
        const val MAX_GOAL_ML: Int = 6800
        const val STEP_ML = 10
        const val MIN_GOAL_ML: Float = 3f

        const val MIN_SCALE_OZ = 0
        const val MAX_GOAL_OZ = 300
        const val MIN_GOAL_OZ = 0.1f
    }
}
