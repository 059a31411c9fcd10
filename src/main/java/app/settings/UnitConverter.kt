package app.settings

import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.FoodWeightUnitType
import com.galdatec.pet.databus.model.PetWeightUnitType
import com.galdatec.pet.databus.model.WaterBulkUnitType
import kotlin.math.roundToInt
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Canonical storage is grams for weight and mL for volume; every helper here converts to or from
 * the unit the account's userUnitInfo selects at call time.
 */
object UnitConverter {

    /** Conversion factor from grams to ounces (1 g ≈ 0.035274 oz) */
    const val GRAM_TO_OZ = 0.035274f
    /** Conversion factor from grams to pounds (1 g ≈ 0.002205 lb) */
    const val GRAM_TO_LB = 0.002205f

    /** Conversion factor from millilitres to fluid ounces */
    const val ML_TO_FL_OZ = 0.033814

    const val DASH_PLACEHOLDER = "--"
    const val ONE_DECIMAL_FORMAT = "%.1f"
    const val GRAMS_PER_KG = 1000.0F

    /**
     * Rounds to one decimal by formatting with Locale.ENGLISH and parsing back, so the '.'
     * separator always parses; 1000 g gives 2.205 and becomes 2.2.
     */
    fun gramsToLb(grams: Int): Float {
        return String.format(Locale.ENGLISH, ONE_DECIMAL_FORMAT, grams * GRAM_TO_LB).toFloat()
    }

    /**
     * Formats grams as a locale-aware lb display string with 1 decimal place.
     * Returns [DASH_PLACEHOLDER] for null input.
     */
    fun formatGramsAsLb(grams: Int?): String =
        grams?.let { String.format(AppLanguageUtil.resolveLocale(), ONE_DECIMAL_FORMAT, it * GRAM_TO_LB) } ?: DASH_PLACEHOLDER

    fun gramsToOz(grams: Int): Float {
        return String.format(Locale.ENGLISH, ONE_DECIMAL_FORMAT, grams * GRAM_TO_OZ).toFloat()
    }

    fun formatGramsAsOz(grams: Int): String =
        String.format(AppLanguageUtil.resolveLocale(), ONE_DECIMAL_FORMAT, grams * GRAM_TO_OZ)

    /**
     * Only the oz unit converts; grams or any other unit string returns the raw gram value
     * unchanged.
     */
    fun toDisplayFoodWeight(grams: Int): Float = when (getFoodWeightUnit()) {
        FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw -> gramsToOz(grams)
        else -> grams.toFloat()
    }

    fun formatFoodWeight(grams: Int?): String = when {
        grams == null -> DASH_PLACEHOLDER
        getFoodWeightUnit() == FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw -> String.format(AppLanguageUtil.resolveLocale(), ONE_DECIMAL_FORMAT, gramsToOz(grams))
        else -> grams.toString()
    }

    fun formatFoodWeightWithUnit(grams: Int?, delimiter: String = ""): String = when {
        // A null weight still carries the current unit string, e.g. "--" + " " + "g".
        grams == null -> DASH_PLACEHOLDER + delimiter + getFoodWeightUnit()
        getFoodWeightUnit() == FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw -> formatGramsAsOz(grams) + delimiter + FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw
        getFoodWeightUnit() == FoodWeightUnitType.FOOD_WEIGHT_UNIT_G.raw -> grams.toString() + delimiter + FoodWeightUnitType.FOOD_WEIGHT_UNIT_G.raw
        else -> DASH_PLACEHOLDER + delimiter + getFoodWeightUnit()
    }

    fun getFoodWeightUnit() = DataBusManager.getAccountInfoDataBus().getUserUnitInfo().foodWeightUnit

    /**
     * Any unit other than lb is treated as kg, including an unset or unknown value.
     */
    fun toPetWeightValue(grams: Int): Float = when (getPetWeightUnit()) {
        PetWeightUnitType.PET_WEIGHT_UNIT_LB.raw -> gramsToLb(grams)
        else -> gramsToKg(grams)
    }

    /**
     * Inverse of toPetWeightValue, but lb input bypasses the one-decimal rounding, so a round trip
     * can drift by a few grams.
     */
    fun petWeightToGrams(value: Float): Int = when (getPetWeightUnit()) {
        PetWeightUnitType.PET_WEIGHT_UNIT_LB.raw -> lbToGrams(value)
        else -> (value * GRAMS_PER_KG).roundToInt()
    }

    fun formatPetWeight(grams: Int?): String = grams?.let {
        String.format(AppLanguageUtil.resolveLocale(), ONE_DECIMAL_FORMAT, toPetWeightValue(it))
    } ?: DASH_PLACEHOLDER

    fun getPetWeightUnit() = DataBusManager.getAccountInfoDataBus().getUserUnitInfo().petWeightUnit

    /**
     * Uses Float.toString rather than the locale format, so the separator is always '.' here,
     * unlike formatPetWeight.
     */
    fun formatPetWeightWithUnit(grams: Int?, delimiter: String = ""): String = when (grams) {
        null -> DASH_PLACEHOLDER + delimiter + getPetWeightUnit()
        else -> toPetWeightValue(grams).toString() + delimiter + getPetWeightUnit()
    }

    fun getWaterBulkUnit() = DataBusManager.getAccountInfoDataBus().getUserUnitInfo().waterBulkUnit

    /**
     * Converts a mill-litre value to the unit the user has configured for display.
     * Use this wherever a water-bulk value is shown in the UI.
     * Do NOT use this to convert user-input back to canonical mL; use [waterBulkToMl] for that.
     */
    fun displayWaterBulk(mlValue: Float): Float = when (getWaterBulkUnit()) {
        WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw -> mlToFlOz(mlValue)
        else -> mlValue // default & ml
    }

    /**
     * Converts a user-display-unit value back to canonical mL for storage or API calls.
     * Use this when the user submits a water-bulk target or serving size.
     */
    fun waterBulkToMl(displayValue: Float): Float = when (getWaterBulkUnit()) {
        WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw -> flOzToMl(displayValue)
        else -> displayValue
    }

    /**
     * Formats a mL water-bulk value for display in the user's configured unit.
     * ml → integer string; oz → 1 decimal place.
     */
    fun formatWaterBulk(mlValue: Float): String = when (getWaterBulkUnit()) {
        WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw -> formatFlOz(mlValue)
        else -> mlValue.roundToInt().toString()
    }

    /**
     * An unknown unit yields just "--" with no delimiter or unit, unlike the null case.
     */
    fun formatWaterBulkWithUnit(ml: Int?, delimiter: String = ""): String = when {
        ml == null -> DASH_PLACEHOLDER + delimiter + getWaterBulkUnit()
        getWaterBulkUnit() == WaterBulkUnitType.WATER_BULK_UNIT_ML.raw -> ml.toString() + delimiter + WaterBulkUnitType.WATER_BULK_UNIT_ML.raw
        getWaterBulkUnit() == WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw -> formatFlOz(ml.toFloat()) + delimiter + WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw
        else -> DASH_PLACEHOLDER
    }

    fun gramsToKg(grams: Int): Float =
        String.format(Locale.ENGLISH, ONE_DECIMAL_FORMAT, grams / GRAMS_PER_KG).toFloat()

    /**
     * setScale only rounds the fraction; toInt then truncates it, so 2.2 lb gives 997.73 and
     * becomes 997 g.
     */
    fun lbToGrams(lb: Float): Int = BigDecimal(lb / GRAM_TO_LB.toDouble()).setScale(2, RoundingMode.HALF_UP).toInt()

    // Formats a mL value as fl oz with one decimal place in the app's locale.
    fun formatFlOz(ml: Float): String =
        String.format(AppLanguageUtil.resolveLocale(), ONE_DECIMAL_FORMAT, mlToFlOz(ml))

    // Weight/volume conversions rounded to one decimal place
    fun ozToGrams(oz: Float): Float =
        String.format(Locale.ENGLISH, ONE_DECIMAL_FORMAT, oz / GRAM_TO_OZ).toFloat()

    /**
     * Dividing by the rounded factor and re-rounding means flOzToMl(mlToFlOz(x)) may differ from x
     * by about 1.5 mL.
     */
    fun flOzToMl(flOz: Float): Float =
        String.format(Locale.ENGLISH, ONE_DECIMAL_FORMAT, flOz / ML_TO_FL_OZ).toFloat()

    fun mlToFlOz(ml: Float): Float =
        String.format(Locale.ENGLISH, ONE_DECIMAL_FORMAT, ml * ML_TO_FL_OZ).toFloat()
}
