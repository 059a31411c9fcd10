/*
 * Computes a pet's daily drinking goal from body weight, formats it in the user's water unit, and
 * saves it through the pet repository. The `pet` property looks up the pet only on its first read,
 * using whatever `petId` holds at that moment, so `petId` must be set before then. The two format
 * methods display a goal, and `saveDrinkingGoal` stores one. Saving shows a loading state, then
 * either sets `saveSuccess` to true or hides loading and posts the error.
 */
package com.galdatec.pet.pet.ui.drink

import android.app.Application
import androidx.lifecycle.MutableLiveData
import pet.PetWeightHelper
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.databus.model.WaterBulkUnitType
import com.galdatec.pet.pet.base.BasePetVM
import app.settings.UnitConverter
import kotlin.math.roundToInt

class PetDrinkingGoalViewModel(application: Application) : BasePetVM(application) {

    companion object {
        // 饮水量需要的权重公式
        const val WEIGHT_MULTIPLIER = 50F
        const val WEIGHT_DIVISOR = 1000F

        // 大于3ml或0.1oz
        const val MIN_DRINK_AMOUNT = 3F
        /**
         * These floors apply only to the displayed goal in `formatGoalFromWeight`;
         * `saveDrinkingGoal` stores the goal without them.
         */
        const val MIN_OZ_AMOUNT = 0.1F
    }

    /**
     * 保存成功
     */
    val saveSuccess = MutableLiveData<Boolean>()

    var drinkGoal = 0

    // petId
    var petId = -1

    /**
     * Evaluated once; if no pet matched at that time it stays null, and saving silently does
     * nothing.
     */
    val pet: Pet? by lazy { findPetById() }


    fun findPetById(): Pet? {
        // Returns the first pet in the list whose id equals `petId`, or null when none matches.
        return DataBusManager.getPetInfoDataBus().getPetList().find { it.petId == petId }
    }

    /**
     * 通过体重计算饮水量
     * weight：转化为克(g)的体重，结果为ml
     */
    fun calcDrinkGoal(weight: Float) =
        (weight * WEIGHT_MULTIPLIER) / WEIGHT_DIVISOR

    fun formatDrinkingGoal(drinkingGoal: Float): String {
        val unitType = UnitConverter.getWaterBulkUnit()
        // Ounces are formatted by the converter; millilitres are rounded to a whole number, ties
        // going up, so 2.5 becomes "3".
        return if (unitType == WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw) {
            UnitConverter.formatFlOz(drinkingGoal)
        } else {
            drinkingGoal.roundToInt().toString()
        }
    }

    /**
     * 根据传递进来的体重计算饮水量
     * 最后格式化显示
     */
    fun formatGoalFromWeight(weight: Float): String {
        // Goal is 50 ml per kg of body weight, in ml from a weight in grams: 4000 g gives
        // 4000 * 50 / 1000 = 200.
        val goal = calcDrinkGoal(weight)
        var ml = goal
        val userUnitInfo = DataBusManager.getAccountInfoDataBus().getUserUnitInfo()
        val unitType = userUnitInfo.waterBulkUnit
        // The millilitre floor is applied before converting, and the ounce floor after converting.
        // For example, 40 g gives 2 ml, which is raised to 3 ml before any conversion.
        if (ml < MIN_DRINK_AMOUNT) {
            ml = MIN_DRINK_AMOUNT
        }
        if (unitType == WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw) {
            var oz = UnitConverter.mlToFlOz(ml)
            if (oz < MIN_OZ_AMOUNT) {
                oz = MIN_OZ_AMOUNT
            }
            return PetWeightHelper.formatWeight(oz)
        }
        return ml.roundToInt().toString()
    }


    /**
     * `weight` is converted to grams through `UnitConverter.petWeightToGrams`. A non-null
     * `drinkTarget` replaces the weight-based goal.
     */
    fun saveDrinkingGoal(weight: Float, drinkTarget: Float? = null) {
        pet?.let {
            showLoading()
            val goal = drinkTarget ?: calcDrinkGoal(UnitConverter.petWeightToGrams(weight).toFloat())
            // The goal is rounded to whole units before it is sent, and the weight in grams is
            // sent along with it.
            val drinkingGoal = goal.roundToInt()
            val converter = UnitConverter.petWeightToGrams(weight)
            petRepository.setDrinkingGoal(it.petId, drinkingGoal, converter)
                .subscribe({
                    saveSuccess.value = true
                    dismissLoading()
                }) {
                    // Loading is hidden before the error is posted, so a failure never leaves the
                    // loading state showing.
                    dismissLoading()
                    postError(it)
                }.addDisposable()
        }
    }
}
