/*
 * Reads category-grouped user settings and extracts unit choices and one legal flag. Both methods
 * scan every category, match the category name, then match config keys inside it, and a later
 * match overwrites an earlier one.
 */
package com.galdatec.pet.databus.model

data class GetUserUnitInfoResponse(
    val categoryInfoList: List<CategoryInfoList>
) {
    fun unitInfo(): UserUnitInfo {
        // A key that never appears stays blank; the unit defaults below apply only when the key
        // exists with a null value.
        var petWeightUnit = ""
        var foodWeightUnit = ""
        var waterBulkUnit = ""
        categoryInfoList.forEach {
            // Only the unit category counts, so the same keys under another category are ignored.
            if (it.category == "unit") {
                it.configKeyInfoList.forEach { child ->
                    when (child.configKey) {
                        "petWeightUnit" -> {
                            petWeightUnit = child.configValue.value ?: PetWeightUnitType.PET_WEIGHT_UNIT_LB.raw
                        }
                        "foodWeightUnit" -> {
                            foodWeightUnit = child.configValue.value ?: FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw
                        }
                        "waterBulkUnit" -> {
                            waterBulkUnit = child.configValue.value ?: WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw
                        }
                    }
                }
            }
        }

        return UserUnitInfo(
            petWeightUnit = petWeightUnit,
            foodWeightUnit = foodWeightUnit,
            waterBulkUnit = waterBulkUnit
        )
    }

    fun userExperienceImprovementProgramStatus(): Boolean {
        var status = false
        categoryInfoList.forEach {
            if (it.category == "legal") {
                it.configKeyInfoList.forEach { child ->
                    if (child.configKey == "userExperienceImprovementProgramStatus") {
                        // A present key with null status reads as false, the same as a missing
                        // key.
                        status = child.configValue.status ?: false
                    }
                }
            }
        }

        return status
    }
}
