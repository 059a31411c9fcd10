package app.router.pet

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import pet.FromSource
import pet.PageFrom

/**
 * The weight, feeding and drinking screens of the chart part, and the pet report that draws its
 * charts, opened by class name with the extras that their own start functions put, so the pet part builds and runs without that part's
 * classes. A screen that is not in the build is not opened, and its start gives false.
 */
object ChartScreens {
    private const val UI = "com.galdatec.pet.pet.ui."

    /** WeightChartManageActivity.REQUEST_CODE_DEFAULT */
    const val WEIGHT_CHANGE_DEFAULT = 100

    fun weightManualInput(fromPage: Boolean = false, defaultPetId: String? = null, currentWeight: Int? = null) =
        open(null, "weight.WeightManualInputActivity",
            "DEFAULT_PET_ID" to defaultPetId, "currentWeight" to currentWeight, "FROM_PAGE" to fromPage)

    fun weightChart(context: Context, petId: Int, changeType: Int) =
        open(context, "weight.WeightChartManageActivity", "DEFAULT_PET_ID" to petId, "weight_change_type" to changeType)

    fun weightChartWithPet(defaultPetId: Int? = null) =
        open(null, "weight.WeightChartManageActivity", "DEFAULT_PET_ID" to defaultPetId)

    fun feedDetailChart(context: Context, petId: Int) =
        open(context, "feed.FeedDetailChartActivity", "DEFAULT_SEL_PETID" to petId)

    fun drinkDetailChart(context: Context, petId: Int) =
        open(context, "drink.chart.DrinkDetailChartActivity", "DEFAULT_SEL_PETID" to petId)

    fun drinkingGoalForPet(petId: Int) = open(null, "drink.PetDrinkingGoalActivity", "key_pet_id" to petId)

    fun drinkingGoalForDevice(petId: Int, deviceId: String) =
        open(null, "drink.PetDrinkingGoalActivity", "key_device_id" to deviceId, "key_pet_id" to petId)

    /** CustomDrinkingGoalActivity's FROM_PAGE_CHECK (3) and FROM_PAGE_DEVICE (1). */
    fun customDrinkingGoalForCheck(petId: Int) =
        open(null, "drink.CustomDrinkingGoalActivity", "key_pet_id" to petId, "key_from_page" to 3)

    fun customDrinkingGoalForDevice(petId: Int, deviceId: String) =
        open(null, "drink.CustomDrinkingGoalActivity", "key_pet_id" to petId, "key_device_id" to deviceId, "key_from_page" to 1)

    fun calculatorFood(petId: Int?, deviceId: String?, from: PageFrom) =
        open(null, "feed.calculator.CalculatorFoodActivity",
            "key_pet_id" to petId, "key_device_id" to deviceId, "key_page_from" to from.code)

    fun calculatorIntroduce(from: FromSource, petId: Int, deviceId: String, pageFrom: String, singleWeightG: Int?) =
        open(null, "feed.calculator.CalculatorIntroduceActivity",
            "key_pet_id" to petId, "key_device_id" to deviceId, "key_from" to from,
            "key_page_from" to pageFrom, "key_single_weight_g" to singleWeightG)

    fun calculatorReport(petId: Int?, deviceId: String?, foodCal: Int?) =
        open(null, "feed.calculator.CalculatorReportActivity",
            "key_pet_id" to petId, "key_food_cal" to foodCal, "key_device_id" to deviceId)

    fun petReport(context: Context, petId: String, petName: String?) =
        open(context, "report.PetReportActivity", "PET_NAME" to petName, "PET_ID" to petId)

    private fun open(context: Context?, screen: String, vararg extras: Pair<String, Any?>): Boolean {
        val name = UI + screen
        if (runCatching { Class.forName(name) }.isFailure) return false
        val from = context ?: ActivityUtils.getTopActivity() ?: Utils.getApp()
        val intent = Intent().setClassName(from, name).putExtras(bundleOf(*extras))
        if (context != null) {
            context.startActivity(intent)
            return true
        }
        return ActivityUtils.startActivity(intent)
    }
}
