/*
 * Carries one config change as a category, a key and a ConfigValueInfo value; the companion
 * constants hold the category and key strings.
 */
package com.galdatec.pet.databus.model

data class UpdateUnitRealRequest(var category: String, var configKey: String,var configValue:ConfigValueInfo)
{
    companion object{
        const val CATEGORYUNIT="unit"
        const val CATEGORYLEGAL="legal"
        const val CONFIGKEYFOODWEIGHT="foodWeightUnit"
        const val CONFIGKEYWEIGHTUNIT="petWeightUnit"
        const val CONFIGKEYWATERBULK="waterBulkUnit"
        const val CONFIG_KEY_USER_EXPERIENCE_IMPROVEMENT_PROGRAM_STATUS="userExperienceImprovementProgramStatus"
    }
}
