/*
 * Holds the food-calculator state for one pet and brand. It loads the stored brand record, copies
 * its nutrient figures into nutrientValues, and saves them back with a brand name and ME.
 * getBrandME fills brandLiveData and then the map through updateNutrients. addOrUpdateBrandME
 * reads the protein, fat, ash, fiber and moisture entries from the map, so whatever the map holds
 * at call time is what gets saved. petId and brandId should be set before either call, and both
 * the success and failure paths close the loading indicator.
 */
package com.galdatec.pet.pet.ui.feed.calculator

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.PetBrand
import kotlin.math.round
import pet.FromSource
import pet.PageFrom
import livedata.StateLiveData

class CalculatorFoodViewModel(application: Application) : BasePetVM(application) {

    /**
     * Both ids go to the repository unchanged for loading and saving, and null values are not
     * checked here.
     */
    var petId: Int? = null
    var brandId: String? = null

    // 营养成分数据
    val nutrientValues = mutableMapOf<String, Double?>()

    // 事件和数据
    val resultEvent = StateLiveData<Boolean>()
    val brandLiveData = MutableLiveData<PetBrand>()

    // 从仓库获取的数据
    val pageFrom: String = petRepository.pageFrom
    /**
     * Both values are read once, when the view model is built, so later repository changes are not
     * seen here.
     */
    val source: FromSource = petRepository.fromSource

    // 宠物食品 ME，修改时同步写入仓库
    var savedPetFoodME: Int? = petRepository.savedPetFoodME
        set(value) {
            petRepository.savedPetFoodME = value
            field = value
        }

    companion object {
        const val KEY_CALCULATED_ME = "calculatedME"
        const val KEY_PROTEIN = "protein"
        const val KEY_FAT = "fat"
        const val KEY_ASH = "ash"
        const val KEY_FIBER = "fiber"
        const val KEY_MOISTURE = "moisture"
    }

    /**
     * 保存品牌的代谢能 (ME) 及营养成分数据。
     *
     * @param brandName 品牌名称
     * @param petFoodME 代谢能值
     */
    fun addOrUpdateBrandME(brandName: String?, petFoodME: Int?) {
        showLoading()

        // Arguments are positional, so the nutrient order follows the PetBrand constructor (ash
        // before fiber and moisture), not the parameter order of updateNutrients.
        val dbBrand = PetBrand(
            petId,
            brandId,
            brandName,
            petFoodME,
            nutrientValues[KEY_PROTEIN],
            nutrientValues[KEY_FAT],
            nutrientValues[KEY_ASH],
            nutrientValues[KEY_FIBER],
            nutrientValues[KEY_MOISTURE]
        )
        // The subscription is tracked with addDisposable; a success reaches observers as
        // resultEvent true, and a failure goes to postError.
        petRepository.saveBrand(dbBrand)
            .subscribe({ saveSucceeded() },
                { error ->
                    dismissLoading()
                    postError(error)
                })
            .addDisposable()
    }

    private fun saveSucceeded() {
        dismissLoading()
        resultEvent.value = true
    }

    /**
     * Returns true only when all four conditions hold: the page came from food management, the
     * loaded brand has no ME (a null brand or null ME counts as 0), a brand name is given, and the
     * calorie text is null or empty.
     */
    fun isEmptyFoodRecord(
        pageFrom: Int,
        foodBrand: String?,
        foodCalorie: String?
    ): Boolean {
        return pageFrom == PageFrom.FOOD_MANAGEMENT.code &&
                (brandLiveData.value?.petFoodME ?: 0) == 0 &&
                !foodBrand.isNullOrEmpty() &&
                foodCalorie.isNullOrEmpty()
    }

    /**
     * Clears every nutrient, not only ME, whenever the value differs from the stored one. The
     * stored ME is rounded, so 350.4 against a stored 350.0 counts as a change and empties the
     * map.
     */
    fun resetOnMeChange(currentME: Double?) {
        if (currentME != nutrientValues[KEY_CALCULATED_ME]) {
            nutrientValues.clear()
        }
    }

    /**
     * 加载品牌的代谢能 (ME) 及营养成分数据。
     */
    fun getBrandME() {
        showLoading()

        petRepository.getBrand(petId, brandId)
            .subscribe(
                { brand ->
                    dismissLoading()
                    // The live data is set before the map is synced, so observers see the record
                    // first and the map is filled right after.
                    brandLiveData.value = brand

                    // 同步营养成分数据
                    updateNutrients(
                        brand.petFoodME?.toDouble(),
                        brand.protein,
                        brand.fat,
                        brand.fiber,
                        brand.moisture,
                        brand.ash
                    )
                },
                { error ->
                    dismissLoading()
                    postError(error)
                }
            )
            .addDisposable()
    }

    /**
     * 同步营养成分数据到内部变量。
     *
     * @param me 计算得出的代谢能 (ME)
     * @param protein 蛋白质 (Protein)
     * @param fat 脂肪 (Fat)
     * @param fiber 纤维 (Fiber)
     * @param moisture 水分 (Moisture)
     * @param ash 灰分 (Ash)
     */
    fun updateNutrients(
        me: Double?,
        protein: Double?,
        fat: Double?,
        fiber: Double?,
        moisture: Double?,
        ash: Double?
    ) {
        // ME is rounded to a whole number with ties going to the even neighbour: 350.5 becomes
        // 350.0 and 351.5 becomes 352.0.
        nutrientValues[KEY_CALCULATED_ME] = me?.let { round(it) }
        nutrientValues[KEY_PROTEIN] = protein
        nutrientValues[KEY_FAT] = fat
        nutrientValues[KEY_MOISTURE] = moisture
        nutrientValues[KEY_ASH] = ash
        nutrientValues[KEY_FIBER] = fiber
    }
}
