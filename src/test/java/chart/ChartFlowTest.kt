package chart

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiFactory
import app.databinding3.ActivityWeightRecordBinding
import app.databinding3.DrinkDetailChartBinding
import app.databinding3.DrinkingGoalBinding2
import app.databinding3.DrinkingGoalBindingBase
import app.databinding3.FeedDetailChartBinding
import app.databinding3.PetActivityFeedingCalculatorFoodBinding
import app.databinding3.WeightManageActivityBinding
import app.databinding3.WeightManualInputBinding
import app.router.pet.ChartScreens
import app.settings.UnitConverter
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.petIntakes
import cloud.pets
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.pet.repository.PetRepository
import com.galdatec.pet.pet.ui.chart.view.ChartLayeredView
import com.galdatec.pet.pet.ui.chart.view.IntakeSpeedView
import com.galdatec.pet.pet.ui.chart.view.WeightLineView
import com.galdatec.pet.pet.ui.drink.CustomDrinkingGoalActivity
import com.galdatec.pet.pet.ui.drink.PetDrinkingGoalActivity
import com.galdatec.pet.pet.ui.drink.chart.DrinkDetailChartActivity
import com.galdatec.pet.pet.ui.feed.FeedDetailChartActivity
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorFoodActivity
import com.galdatec.pet.pet.ui.weight.WeightChartManageActivity
import com.galdatec.pet.pet.ui.weight.WeightManualInputActivity
import com.galdatec.pet.pet.ui.weight.WeightTargetRecordActivity
import com.google.gson.JsonObject
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import pet.PageFrom
import start.Launcher.waitFor

/** The pet chart jobs, each on the screen that the pet tab opens, against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartFlowTest {
    private val DAY = 24 * 3600L

    private lateinit var account: Account
    private lateinit var host: Activity
    private lateinit var rex: JsonObject

    @Before
    fun signInWithTwoPets() {
        CloudStandIn.start()
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        account = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        CloudStandIn.store.accounts[account.accountId] = account
        rex = pet(7, "Rex", 4000)
        account.pets.add(rex)
        account.pets.add(pet(8, "Mia", 3000))
        var done: Boolean? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(account.email, "secret1").apply { sha256Password() })
            .subscribe({ done = true }, { throw it })
        waitFor { done }
        var pets: Int? = null
        DataBusManager.getPetInfoDataBus().getPetListForce(false, true).subscribe({ pets = it.petList?.size }, { throw it })
        waitFor { pets }
        // The pet tab that opens these screens.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stopCloud() {
        CloudStandIn.stop()
    }


    @Test
    fun aWeightTargetIsSetFromTheCurrentWeight() {
        WeightTargetRecordActivity.launch(7, currentWeight = 4000)
        val screen = open<WeightTargetRecordActivity>()
        val form = binding<ActivityWeightRecordBinding>(screen)
        assertEquals(View.VISIBLE, form.weightCurrentLayout.visibility)
        form.weightRuleSecond.ruler.setSelectedValue(3.5f)
        draw(screen)
        form.btnConfirm.performClick()
        waitFor { rex.get("targetWeightInG")?.asInt }
        assertEquals(UnitConverter.petWeightToGrams(3.5f), rex.get("targetWeightInG").asInt)
    }




    @Test
    fun theFoodCalculatorKeepsTheFoodsEnergyAndRefusesAnImpossibleOne() {
        ChartScreens.calculatorFood(7, null, PageFrom.FOOD_MANAGEMENT)
        val screen = open<CalculatorFoodActivity>()
        val food = binding<PetActivityFeedingCalculatorFoodBinding>(screen)
        food.foodBrandEdit.setText("Crunchy")
        food.foodCalorieEdit.setText("500")
        food.continueButton.performClick()
        val toast = findIn(ShadowToast.getLatestToast().view!!, TextView::class.java)!!
        assertEquals(screen.getString(com.galdatec.resource.R.string.pet_feedingCalculator_food_10), toast.text.toString())

        food.foodCalorieEdit.setText("3600")
        food.continueButton.performClick()
        val model = BaseMvvmActivity::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }
            .invoke(screen) as com.galdatec.pet.pet.ui.feed.calculator.CalculatorFoodViewModel
        waitFor { model.resultEvent.value }
        val again = Robolectric.buildActivity(CalculatorFoodActivity::class.java, Intent(screen.intent)).setup().get()
        waitFor { binding<PetActivityFeedingCalculatorFoodBinding>(again).foodCalorieEdit.text.toString().takeIf { it == "3600" } }
        assertEquals("Crunchy", binding<PetActivityFeedingCalculatorFoodBinding>(again).foodBrandEdit.text.toString())
    }

    private fun startOfToday(): Long = java.util.Calendar.getInstance().run {
        set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0)
        set(java.util.Calendar.MILLISECOND, 0); timeInMillis / 1000
    }

    private fun meal(petId: Int, at: Long, foodG: Int, speedSec: Int) = JsonObject().apply {
        addProperty("petId", petId); addProperty("timestamp", at); addProperty("foodG", foodG); addProperty("speedSec", speedSec)
    }

    private fun drink(petId: Int, at: Long, waterML: Int) = JsonObject().apply {
        addProperty("petId", petId); addProperty("timestamp", at); addProperty("waterML", waterML)
    }

    /** The first view of type V inside root, as drawn. */
    private inline fun <reified V : View> find(root: View): V = findIn(root, V::class.java)!!

    private fun <V : View> findIn(view: View, type: Class<V>): V? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findIn(view.getChildAt(it), type) }
        else -> null
    }

    private fun pet(id: Int, name: String, weightInG: Int) = JsonObject().apply {
        addProperty("petId", id)
        addProperty("petName", name)
        addProperty("weightInG", weightInG)
    }

    /** Lays the screen out and draws it, as the ruler takes its value when drawn. */
    private fun draw(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        root.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
    }

    private inline fun <reified A : Activity> open(): A {
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?.takeIf { it.component?.className == A::class.java.name } }
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B
}
