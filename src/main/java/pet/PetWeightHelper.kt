/*
 * Formats pet weights to one decimal and builds slider defaults from the user's weight unit.
 * defaultWeightStep reads the unit through UnitConverter, while both range functions read it from
 * the account info data bus. weightRangeFor starts from zero to a fixed per-unit cap. Above a
 * threshold weight, it narrows to half to one and a half times the weight. No state is kept
 * between calls.
 */
package pet

import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.PetWeightUnitType
import app.settings.UnitConverter
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Helpers for pet weight formatting and unit-dependent
 * defaults / slider ranges.
 */
object PetWeightHelper {

    const val MIN_FACTOR = 0.5f
    const val MAX_FACTOR = 1.5f
    const val LB_THRESHOLD = 15.0f
    const val KG_THRESHOLD = 6.8f
    const val MAX_LB = 30
    const val MAX_KG = 13
    const val GRAMS_PER_KG = 1000.0f
    const val DECIMAL_PATTERN = "#0.0"
    const val LB_DEFAULT_STEP = 10.0f
    const val KG_DEFAULT_STEP = 4.5f

    fun formatWeight(weight: Float): String {
        // A new formatter is built on each call, and both fraction-digit bounds are pinned to one,
        // so 3 prints as "3.0" and 1.25 rounds HALF_UP to "1.3".
        val df = DecimalFormat(DECIMAL_PATTERN).apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
            roundingMode = RoundingMode.HALF_UP
        }
        return df.format(weight)
    }

    fun defaultWeightStep(): Float =
        if (UnitConverter.getPetWeightUnit() == PetWeightUnitType.PET_WEIGHT_UNIT_LB.raw) {
            LB_DEFAULT_STEP
        } else {
            KG_DEFAULT_STEP
        }

    /**
     * Full weight range for the user's weight unit.
     */
    fun defaultWeightRange(): Pair<Int, Int> {
        val lbMode = DataBusManager.getAccountInfoDataBus().getUserUnitInfo().petWeightUnit ==
            PetWeightUnitType.PET_WEIGHT_UNIT_LB.raw
        return if (lbMode) Pair(0, 300) else Pair(0, 136)
    }

    /**
     * Computes the (min, max) slider range for the given pet weight
     * value (in grams) based on the user's unit preference.
     */
    fun weightRangeFor(weightGrams: Int): Pair<Int, Int> {
        val lbMode = DataBusManager.getAccountInfoDataBus().getUserUnitInfo().petWeightUnit ==
            PetWeightUnitType.PET_WEIGHT_UNIT_LB.raw
        var min = 0
        var max = if (lbMode) MAX_LB else MAX_KG
        if (lbMode) {
            val lb = UnitConverter.toPetWeightValue(weightGrams)
            if (lb >= LB_THRESHOLD) {
                // Rounding min up and max down keeps both bounds inside the scaled span; for 15 lb
                // this gives ceil(7.5)=8 and floor(22.5)=22.
                min = ceil((lb * MIN_FACTOR).toDouble()).toInt()
                max = floor((lb * MAX_FACTOR).toDouble()).toInt()
            }
        } else {
            // For 10000 grams, kg is 10.0, which passes the threshold and gives (5, 15); 5000
            // grams gives 5.0 kg, which stays at (0, 13).
            val kg = weightGrams / GRAMS_PER_KG
            if (kg >= KG_THRESHOLD) {
                min = ceil((kg * MIN_FACTOR).toDouble()).toInt()
                max = floor((kg * MAX_FACTOR).toDouble()).toInt()
            }
        }
        return Pair(min, max)
    }
}
