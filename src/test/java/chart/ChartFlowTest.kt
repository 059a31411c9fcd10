/*
 * Runs the pet chart screens end to end. Before each test Ann is signed in against CloudStandIn
 * with two pets, Rex (id 7, 4000 g) and Mia (id 8, 3000 g), and each test puts records into her
 * account's cloud state before reaching a screen from the pet tab, a provider or a deep link.
 * Screens are launched by taking their intents off Robolectric's record of started activities in
 * open, read through their bindings and view models by reflection, and laid out or drawn at 1080
 * by 1920 so lists, rulers and dialogs take their values. Shown values are asserted against
 * numbers worked out from the records, and after each save the cloud's copy of Rex or of the
 * records is checked.
 */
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
import app.databinding3.PetDrinkingGoalBinding
import app.databinding3.DrinkingGoalBindingBase
import app.databinding3.FeedDetailChartBinding
import app.databinding3.PetHomeFragmentBinding
import app.databinding3.PetActivityFeedingCalculatorFoodBinding
import app.databinding3.WeightManageActivityBinding
import app.databinding3.WeightManualInputBinding
import app.databinding3.WeightRecordListActivityBinding
import app.bootstrap.DeepLinkHandler
import app.main.MainTab
import app.route3.CompProviders
import app.settings.sha256
import cloud.Account
import cloud.CloudStandIn
import cloud.petIntakes
import cloud.pets
import cloud.supportedCategories
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.pet.repository.PetRepository
import com.galdatec.pet.pet.model.GoalCardTypeEnum
import com.galdatec.pet.pet.ui.home.GoalViewAdapter
import com.galdatec.pet.pet.ui.home.PetHomeFragment
import com.galdatec.pet.pet.ui.weight.WeightManageViewModel
import com.galdatec.pet.pet.ui.weight.WeightRecordListActivity
import com.galdatec.pet.pet.ui.weight.WeightRecordListViewModel
import com.galdatec.pet.ui.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.pet.ui.drink.CustomDrinkingGoalActivity
import com.galdatec.pet.pet.ui.drink.PetDrinkingGoalActivity
import com.galdatec.pet.pet.ui.drink.chart.DrinkDetailChartActivity
import com.galdatec.pet.pet.ui.feed.FeedDetailChartActivity
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorFoodActivity
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorIntroduceActivity
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorReportActivity
import com.galdatec.pet.pet.ui.pet.AddOrEditPetActivity
import app.databinding3.FeedingCalculatorIntroduceBinding
import app.databinding3.CalculatorReportActivityBinding
import pet.FromSource
import com.galdatec.pet.pet.ui.weight.WeightChartManageActivity
import com.galdatec.pet.pet.ui.weight.WeightManualInputActivity
import com.galdatec.pet.pet.ui.weight.WeightTargetRecordActivity
import com.google.gson.JsonObject
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.Launcher
import start.Launcher.waitFor

/** The pet chart jobs, each on the screen that the pet tab opens, against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartFlowTest {
    /**
     * One day in seconds, 86400; every timestamp here is in seconds, as the records are built from
     * System.currentTimeMillis() / 1000.
     */
    private val DAY = 24 * 3600L

    /**
     * Ann's cloud account; the tests change its pets and state directly and read back what the app
     * saved there.
     */
    private lateinit var account: Account
    /**
     * Rex's JSON inside Ann's pet list, kept so the tests can read the weight, goals and targets
     * the app writes to him.
     */
    private lateinit var rex: JsonObject

    @Before
    fun signInWithTwoPets() {
        CloudStandIn.start()
        // Clears what an earlier sign-in left on the device before signing in again.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // The stored password is the SHA-256 of secret1, the same digest the log-in request below
        // gets from sha256Password.
        account = Account("acc-1", "ann@example.com", "secret1".sha256(), "Ann")
        CloudStandIn.store.accounts[account.accountId] = account
        // Rex is added first, which home() relies on when it waits for the ids 7 then 8 and for
        // Rex's name.
        rex = pet(7, "Rex", 4000)
        account.pets.add(rex)
        account.pets.add(pet(8, "Mia", 3000))
        // Ann's units, as her settings keep them in the cloud.
        account.state("appConfig") { linkedMapOf<String, MutableMap<String, JsonObject>>() }["unit"] =
            linkedMapOf("petWeightUnit" to unit("kg"), "foodWeightUnit" to unit("g"), "waterBulkUnit" to unit("ml"))
        // The sign-in must finish before the pet list and units are loaded; any error is rethrown
        // from the subscriber.
        var done: Boolean? = null
        DataBusManager.getAccountInfoDataBus().login(LogInRequest(account.email, "secret1").apply { sha256Password() })
            .subscribe({ done = true }, { throw it })
        waitFor { done }
        var pets: Int? = null
        // The count is only used to end the wait once the pet list has arrived.
        DataBusManager.getPetInfoDataBus().getPetListForce(false, true).subscribe({ pets = it.petList?.size }, { throw it })
        waitFor { pets }
        var units: Any? = null
        // Loaded here so the values asserted below read in Ann's kg, g and ml.
        DataBusManager.getAccountInfoDataBus().getUserUnitInfoForce().subscribe({ units = it }, { throw it })
        waitFor { units }
        // Remembered so home() can wait for a list object other than this one.
        staleList = pets().petListData.value
    }

    /** The pet list that an earlier sign-in left in the app's pet repository, which sign-out keeps. */
    private var staleList: Any? = null

    /**
     * The app's pet repository, made through ApiFactory like the account repository above.
     */
    private fun pets() = ApiFactory.create(PetRepository::class.java)

    /**
     * A unit setting as the cloud keeps it, for example {"value": "kg"}.
     */
    private fun unit(value: String) = JsonObject().apply { addProperty("value", value) }

    @After
    fun stopCloud() {
        // A main screen left behind would still observe the app's events in the next test.
        Launcher.close()
        // Stopped only after Launcher.close, once the screens are gone.
        CloudStandIn.stop()
    }


    @Test
    fun theWeightChartShowsThePetsRecordsAndARecordIsAddedFromIt() {
        val now = System.currentTimeMillis() / 1000
        // Rex's two records give an average of (4200 + 4000) / 2 = 4100 g, least 4000, most 4200
        // and change 4000 - 4200 = -200, shown in kg as 4.1, 4.0, 4.2 and -0.2; Mia's record is
        // left out.
        weights.add(weight(7, now - 2 * DAY, 4200))
        weights.add(weight(7, now - DAY, 4000))
        weights.add(weight(8, now - DAY, 3000))
        // The third action of the pet tab opens the weight chart.
        home().thirdActionInclude.layout.performClick()
        val chart = open<WeightChartManageActivity>()
        val page = binding<WeightManageActivityBinding>(chart)
        // Rex's two records of the week: their average, least, most and change.
        waitFor { page.weightText.subTitle.takeIf { it == "4.1" } }
        assertEquals("4.0", page.dateText.subTitle)
        assertEquals("4.2", page.bmiText.subTitle)
        assertEquals("-0.2", page.targetText.subTitle)
        // Two bars, one for each of Rex's records that week.
        assertEquals(2, viewModel<WeightManageViewModel>(chart).chartList.value!!.first().colorBarData.size)
        start.assertControlsShow(chart.window.decorView)
        start.assertNoOverlaps(chart.window.decorView)
        // Rex has no goal: the goal card shows no progress bar.
        assertFalse(page.includedItem.seekBar.isShown)

        page.saveButton.performClick()
        val input = open<WeightManualInputActivity>()
        val form = binding<WeightManualInputBinding>(input)
        assertEquals("Rex", form.petWeightText.text.toString())
        start.assertNoOverlaps(input.window.decorView)
        // 5 on the ruler is 5 kg, saved to Rex as 5000 g; the ruler takes the value only once
        // drawn.
        form.weightRuleInclude.ruler.setSelectedValue(5f)
        draw(input)
        // The tool bar's right title saves the record.
        form.toolbar.findViewById<View>(com.melranix.widget.R.id.tool_bar_tv_right_title).performClick()
        // Rex goes from two records to three once the cloud has the new one.
        waitFor { weights.filter { it.get("petId").asInt == 7 }.takeIf { it.size == 3 } }
        assertEquals(5000, rex.get("weightInG").asInt)
        // Saving returns to the weight chart.
        open<WeightChartManageActivity>()
    }

    @Test
    fun aWeightRecordIsDeletedFromTheRecordList() {
        val now = System.currentTimeMillis() / 1000
        // Two days, each a header row and one record; the newer one, 4100 g, is deleted.
        weights.add(weight(7, now - DAY, 4100))
        weights.add(weight(7, now - 2 * DAY, 4200))
        val list = recordList()
        // Each day is a header row followed by its records.
        waitFor { recordRow(list, "4.2") }
        start.assertControlsShow(list.window.decorView)
        deleteRow(list, waitFor { recordRow(list, "4.1") })
        // One record is left in the cloud, and it is the 4200 g one.
        waitFor { weights.takeIf { it.size == 1 } }
        assertEquals(4200, weights.single().get("weightInG").asInt)
        // The deleted row leaves the list, while the other day's row stays.
        waitFor { (recordRow(list, "4.1") == null).takeIf { it } }
        assertTrue(recordRow(list, "4.2") != null)
    }

    @Test
    fun aRecordThatTheCloudNoLongerHasStaysListed() {
        weights.add(weight(7, System.currentTimeMillis() / 1000 - DAY, 4100))
        val list = recordList()
        val row = waitFor { recordRow(list, "4.1") }
        // Emptied without the app knowing, so the delete request meets a record the cloud no
        // longer has.
        weights.clear()
        deleteRow(list, row)
        // The cloud refuses, and the row is only taken off once the cloud has deleted it.
        waitFor { viewModel<WeightRecordListViewModel>(list).getUiEvents().getErrorLiveData().value }
        assertTrue(recordRow(list, "4.1") != null)
    }

    /** The weight record list, opened from the weight chart's tool bar. */
    private fun recordList(): WeightRecordListActivity {
        home().thirdActionInclude.layout.performClick()
        binding<WeightManageActivityBinding>(open<WeightChartManageActivity>()).toolBar
            .findViewById<View>(com.melranix.widget.R.id.tool_bar_right_icon_container).performClick()
        // The type argument of open is inferred from the return type, so the list's intent is
        // taken and launched.
        return open()
    }

    /** The row of the record list that shows the weight [text], if the list shows it. */
    private fun recordRow(list: WeightRecordListActivity, text: String): View? {
        val rows = binding<WeightRecordListActivityBinding>(list).recyclerView
        // Laying out makes the recycler create rows, but only rows that fit in 1920 pixels become
        // children, so a record further down is not found.
        layOut(rows)
        // Null when no row shows the text, which lets waitFor poll for a row to appear or,
        // compared with null, to go.
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(com.galdatec.pet.pet.R.id.pet_weight)?.text?.toString() == text }
    }

    /** Long-presses a record and confirms its deletion. */
    private fun deleteRow(list: WeightRecordListActivity, row: View) {
        // The long press opens a confirmation dialog; its positive button starts the deletion.
        row.performLongClick()
        waitFor { dialog(list) }.requireView().findViewById<View>(com.galdatec.pet.widget.R.id.btn_positive).performClick()
    }

    @Test
    fun aWeightTargetIsSetFromTheWeightChart() {
        home().thirdActionInclude.layout.performClick()
        val chart = open<WeightChartManageActivity>()
        val page = binding<WeightManageActivityBinding>(chart)
        // The current weight text is empty until Rex's data has loaded.
        waitFor { page.includedItem.currentText.text.toString().takeIf { it.isNotEmpty() } }
        page.includedItem.currentText.performClick()
        val screen = open<WeightTargetRecordActivity>()
        val form = binding<ActivityWeightRecordBinding>(screen)
        assertEquals(View.VISIBLE, form.weightCurrentLayout.visibility)
        start.assertNoOverlaps(screen.window.decorView)
        // 3.5 kg on the second ruler is saved as Rex's target of 3500 g.
        form.weightRuleSecond.ruler.setSelectedValue(3.5f)
        draw(screen)
        form.btnConfirm.performClick()
        // The target appears on Rex only once the cloud has saved it.
        waitFor { rex.get("targetWeightInG")?.asInt }
        assertEquals(3500, rex.get("targetWeightInG").asInt)
        // Once saved the chart opens again; the goal starts from Rex's weight, which stays.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?.takeIf { it.component?.className == WeightChartManageActivity::class.java.name } }
        // The starting weight is taken from Rex's weight, 4000 g, and his weight itself does not
        // change.
        assertEquals(listOf(4000, 4000), listOf(rex.get("initialWeightInG").asInt, rex.get("weightInG").asInt))
    }

    @Test
    fun theWeightGoalShowsTheShareOfThePlannedLossAlreadyLost() {
        // Rex planned to go from 5000 g to 4000 g, a loss of 1000 g, and now weighs 4500 g: 500 g
        // lost of 1000 is 50%.
        rex.addProperty("initialWeightInG", 5000)
        rex.addProperty("targetWeightInG", 4000)
        rex.addProperty("weightInG", 4500)
        weights.add(weight(7, System.currentTimeMillis() / 1000 - DAY, 4500))
        home().thirdActionInclude.layout.performClick()
        val chart = open<WeightChartManageActivity>()
        val page = binding<WeightManageActivityBinding>(chart)
        val goal = page.includedItem
        waitFor { goal.labelText.text.toString().takeIf { it == "50%" } }
        assertEquals(50, goal.seekBar.progress)
        assertEquals(View.VISIBLE, goal.contentLayout.visibility)
        // The set-goal hint is hidden with its section.
        assertFalse(goal.unitText.isShown)
        start.assertNoOverlaps(chart.window.decorView)
        // The date selector opens the calendar.
        page.dateSelectView.performClick()
        // The calendar is a dialog whose view holds the calendar widget.
        waitFor { calendar(chart) }
    }

    @Test
    fun aCustomDrinkingGoalBelowTheLeastIsRaisedToIt() {
        // A fountain's page opens the custom goal through the pet part's provider.
        main()
        CompProviders.getPetProvider()!!.intentToCustomDrinkingGoal(7, null)
        val screen = open<CustomDrinkingGoalActivity>()
        val form = binding<DrinkingGoalBindingBase>(screen)
        // 0 on the ruler is below the least goal, so the saved goal is raised to 3 ml.
        form.rulerView.setSelectedValue(0f)
        draw(screen)
        form.confirmButton.performClick()
        // The least goal is 3 ml.
        assertEquals(3, waitFor { rex.get("targetDrinkInML")?.asInt })
        // The screen finishes itself after saving.
        waitFor { screen.isFinishing.takeIf { it } }
    }

    @Test
    fun theFeedingChartShowsTheWeeksMealsAndTurnsToTheMonth() {
        // Midnight today in local time, in seconds, so the records below fall on today and
        // yesterday.
        val today = startOfToday()
        // Rex eats 30 + 20 = 50 g today and 10 g yesterday, while Mia's 99 g is not his; the first
        // value is the average of the two days, (50 + 10) / 2 = 30 g, the second matches the
        // larger day and the third the smaller.
        account.petIntakes.add(meal(7, today + 3600, 30, 100))
        account.petIntakes.add(meal(7, today + 7200, 20, 300))
        account.petIntakes.add(meal(7, today - DAY + 3600, 10, 200))
        account.petIntakes.add(meal(8, today + 3600, 99, 50))
        goalCard(GoalCardTypeEnum.EAT).performClick()
        val screen = open<FeedDetailChartActivity>()
        val page = binding<FeedDetailChartBinding>(screen)
        // Two days: 50 g today and 10 g yesterday.
        waitFor { page.amountChartSecond.dataText.text.toString().takeIf { it == "50 g" } }
        assertEquals("30 g", page.amountChartFirst.dataText.text.toString())
        assertEquals("10 g", page.amountChartThird.dataText.text.toString())
        assertTrue(page.speedChart.dataText.text.toString().isNotEmpty())
        // The tab reading pet_chart_chart_09 turns the amount pager to its second page.
        tab(page.amountTabLayout, screen.getString(com.galdatec.resource.R.string.pet_chart_chart_09)).performClick()
        waitFor { page.amountViewPager.currentItem.takeIf { it == 1 } }
        assertEquals("30 g", page.amountChartFirst.dataText.text.toString())
        start.assertNoOverlaps(screen.window.decorView)
    }

    @Test
    fun theDrinkingGoalIsSavedFromThePetsWeight() {
        // The drink card shows where fountains are sold.
        CloudStandIn.store.supportedCategories.add(JsonObject().apply { addProperty("categoryName", "fountain"); add("modelList", com.google.gson.JsonArray()) })
        // The supported model list is loaded before the pet tab opens, so the drink card can read
        // the fountain category.
        var loaded: Boolean? = null
        DataBusManager.getAppConfigDataBus().getSupportedModelList().subscribe({ loaded = true }, { throw it })
        waitFor { loaded }
        goalCard(GoalCardTypeEnum.DRINK).performClick()
        val screen = open<PetDrinkingGoalActivity>()
        val goal = binding<PetDrinkingGoalBinding>(screen)
        // A weight of 0 is refused and moved to the smallest step.
        goal.goalRulerView.setSelectedValue(0f)
        draw(screen)
        // The smallest step, 0.1, is shown on the third tip.
        assertEquals("0.1", goal.tipTextThird.text.toString())
        goal.goalRulerView.setSelectedValue(4f)
        draw(screen)
        // 50 ml a kilo.
        assertEquals("200", goal.tipText.text.toString())
        // decreaseButton's click saves the goal shown, 200 ml, to Rex.
        goal.decreaseButton.performClick()
        assertEquals(200, waitFor { rex.get("targetDrinkInML")?.asInt })
        waitFor { screen.isFinishing.takeIf { it } }
    }

    @Test
    fun theDrinkChartShowsTheWeeksWater() {
        val today = startOfToday()
        // Rex drinks 40 + 60 = 100 ml today and 50 ml yesterday: the average, (100 + 50) / 2 = 75
        // ml, comes first, then the two day totals, 100 and 50.
        account.petIntakes.add(drink(7, today + 3600, 40))
        account.petIntakes.add(drink(7, today + 7200, 60))
        account.petIntakes.add(drink(7, today - DAY, 50))
        // A message's link to the pet's drinking data (dataDetails, type 1) opens the drink chart.
        DeepLinkHandler.handleSchemeUrl(main(), "pet://app/pet/dataDetails?petId=7&type=1")
        val screen = open<DrinkDetailChartActivity>()
        val page = binding<DrinkDetailChartBinding>(screen)
        waitFor { page.chartDataSecond.dataText.text.toString().takeIf { it == "100 ml" } }
        assertEquals("75 ml", page.chartDataFirst.dataText.text.toString())
        assertEquals("50 ml", page.chartDataThird.dataText.text.toString())
        // Drunk twice today and once yesterday: once a day, on average.
        assertEquals(screen.getString(com.galdatec.resource.R.string.pet_chart_drink_09, 1), page.chartDataFourth.dataText.text.toString())
        // The amount's date selector opens the calendar; the month picked there turns the amount chart to it.
        page.amountDateSelect.performClick()
        val calendar = waitFor { calendar(screen) }
        // The calendar's tab with the same month string as the feeding chart's month tab.
        tab(calendar.findViewById(com.galdatec.pet.widget.R.id.calendar), screen.getString(com.galdatec.resource.R.string.pet_chart_chart_09)).performClick()
        // The current month, formatted as the calendar's date text shows it.
        val month = com.melranix.widget.calendar.CalendarDateUtils.formatMonthInfo(com.melranix.widget.calendar.CalendarDateUtils.getCurrentMonth())
        waitFor { calendar.findViewById<TextView>(com.galdatec.pet.widget.R.id.tv_date).text.toString().takeIf { it == month } }
        // btn_negative closes the calendar, after which the amount selector reads the month picked
        // and the pager shows its second page.
        calendar.findViewById<View>(com.galdatec.pet.widget.R.id.btn_negative).performClick()
        waitFor { page.amountDateSelect.dateString.takeIf { it == month } }
        assertEquals(1, page.amountPager.currentItem)
        start.assertNoOverlaps(screen.window.decorView)
        // The frequency's date selector opens a calendar of its own.
        page.frequencyDateSelect.performClick()
        // A calendar other than the first must show, so each selector opens its own.
        waitFor { calendar(screen)?.takeIf { it !== calendar } }
    }

    @Test
    fun theFoodCalculatorKeepsTheFoodsEnergyAndRefusesAnImpossibleOne() {
        // A feeder's page opens the calculator's introduction through the pet part's provider.
        main()
        // Rex, id 7, and the feeder go with the call; the screen it starts is the introduction.
        CompProviders.getPetProvider()!!.recordWeight(FromSource.NORMAL, 7, "feeder-1", "", null)
        binding<FeedingCalculatorIntroduceBinding>(open<CalculatorIntroduceActivity>()).btnContinue.performClick()
        val screen = open<CalculatorFoodActivity>()
        val food = binding<PetActivityFeedingCalculatorFoodBinding>(screen)
        food.foodBrandEdit.setText("Crunchy")
        // 500 is refused with the food_10 toast, whose text is read from the toast's first text
        // view.
        food.foodCalorieEdit.setText("500")
        food.continueButton.performClick()
        val toast = findIn(ShadowToast.getLatestToast().view!!, TextView::class.java)!!
        assertEquals(screen.getString(com.galdatec.resource.R.string.pet_feedingCalculator_food_10), toast.text.toString())

        // 3600 is accepted, and the pet's profile opens next.
        food.foodCalorieEdit.setText("3600")
        food.continueButton.performClick()
        // Saved, the pet's profile opens to take the rest of the calculation.
        open<AddOrEditPetActivity>()
        // A copy of the food screen's intent opens it again; brand and energy come back as saved.
        val again = Launcher.open(CalculatorFoodActivity::class.java, Intent(screen.intent))
        waitFor { binding<PetActivityFeedingCalculatorFoodBinding>(again).foodCalorieEdit.text.toString().takeIf { it == "3600" } }
        assertEquals("Crunchy", binding<PetActivityFeedingCalculatorFoodBinding>(again).foodBrandEdit.text.toString())

        // The report of the pet's intake, which leads back to the introduction.
        CompProviders.getPetProvider()!!.recordFoodIntake(7, "feeder-1", 3600)
        val report = open<CalculatorReportActivity>()
        val page = binding<CalculatorReportActivityBinding>(report)
        waitFor { page.infoList.adapter?.itemCount?.takeIf { it == 6 } }
        page.continueButton.performClick()
        open<CalculatorIntroduceActivity>()
    }

    /**
     * java.util.Calendar in the default time zone, cut to midnight and returned in seconds.
     */
    private fun startOfToday(): Long = java.util.Calendar.getInstance().run {
        set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0)
        set(java.util.Calendar.MILLISECOND, 0); timeInMillis / 1000
    }

    /**
     * A meal for the account's intake list: grams eaten and speedSec, at a time in seconds.
     */
    private fun meal(petId: Int, at: Long, foodG: Int, speedSec: Int) = JsonObject().apply {
        addProperty("petId", petId); addProperty("timestamp", at); addProperty("foodG", foodG); addProperty("speedSec", speedSec)
    }

    /**
     * A drink for the same intake list, in millilitres, at a time in seconds.
     */
    private fun drink(petId: Int, at: Long, waterML: Int) = JsonObject().apply {
        addProperty("petId", petId); addProperty("timestamp", at); addProperty("waterML", waterML)
    }

    /**
     * Read from Ann's state on each access; the tests add records here and see the app's saves and
     * deletions in the same list.
     */
    private val weights: MutableList<JsonObject> get() = account.state("weights") { mutableListOf<JsonObject>() }

    private fun weight(petId: Int, at: Long, grams: Int) = JsonObject().apply {
        // The id is the timestamp, so records at different times never share an id.
        addProperty("weightId", at.toInt()); addProperty("petId", petId); addProperty("timestamp", at); addProperty("weightInG", grams)
    }

    /**
     * One main screen per test, opened on first use and closed through Launcher.close in
     * stopCloud.
     */
    private var mainScreen: MainActivity? = null

    private fun main(): MainActivity = mainScreen ?: Launcher.open(MainActivity::class.java).also { mainScreen = it }

    /** The pet tab of the main screen, with Rex shown. */
    private fun home(): PetHomeFragmentBinding {
        val main = main()
        // Selecting the pet tab brings up PetHomeFragment; the wait takes the first one whose view
        // exists.
        main.findViewById<BottomNavigationView>(com.galdatec.pet.R.id.navigate_view).selectedItemId = MainTab.PET.id
        val tab = waitFor { main.supportFragmentManager.fragments.filterIsInstance<PetHomeFragment>().firstOrNull { it.view != null } }
        val page = tab.binding!!
        // The tab shows Ann's own pets once her list has come, not the list an earlier sign-in left.
        waitFor { pets().petListData.value?.takeIf { it !== staleList && it.map { pet -> pet.petId } == listOf(7, 8) } }
        // Rex is the first pet, so his name on the status card marks the tab as ready.
        waitFor { page.statusInclude.petNameText.text.toString().takeIf { it == "Rex" } }
        return page
    }

    /** The goal card of the given kind on the pet tab. */
    private fun goalCard(type: GoalCardTypeEnum): View {
        val cards = home().healthList
        val adapter = cards.adapter as GoalViewAdapter
        // indexOfFirst gives -1 until the card is in the adapter, and takeIf turns that into null
        // to keep waiting.
        val position = waitFor { adapter.items.indexOfFirst { it.type.type == type }.takeIf { it >= 0 } }
        return holder(cards, position)
    }

    /** The tab of a tab row that reads text. */
    private fun tab(row: View, text: String): View = when {
        row is TextView && row.text.toString() == text -> row
        // Searches depth first: a child without the tab throws, runCatching turns that into null,
        // and when no child has it firstNotNullOf throws NoSuchElementException upward.
        row is ViewGroup -> (0 until row.childCount).firstNotNullOf { runCatching { tab(row.getChildAt(it), text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }

    private fun holder(list: RecyclerView, position: Int): View {
        layOut(list)
        // Only a position that was laid out has a view holder.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun layOut(list: RecyclerView) {
        // Exactly 1080 wide and at most 1920 high, as a screen would give, then placed at that
        // size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
    }

    private fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null && it.isAdded }

    /** The calendar that a chart's date selector opens, once it shows. */
    private fun calendar(activity: FragmentActivity): View? =
        dialog(activity)?.view?.takeIf { it.findViewById<View>(com.galdatec.pet.widget.R.id.calendar) != null }

    @Suppress("UNCHECKED_CAST")
    private fun <M> viewModel(activity: Activity): M =
        BaseMvvmActivity::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(activity) as M

    /** The first view of type V inside view. */
    private fun <V : View> findIn(view: View, type: Class<V>): V? = when {
        // The view itself counts first, then its children depth first.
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
        start.layOut(root)
        // An ARGB_8888 bitmap of 1080 by 1920 takes the whole window's drawing.
        root.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
    }

    private inline fun <reified A : Activity> open(): A {
        // Each nextStartedActivity call takes one intent off Robolectric's record, so intents for
        // other screens seen while waiting are dropped; A is then launched from the intent that
        // names it.
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?.takeIf { it.component?.className == A::class.java.name } }
        return Launcher.open(A::class.java, intent)
    }


    /**
     * Reads the activity's binding through BaseMvvmActivity's getBinding by reflection; the
     * unchecked cast is only as right as the type argument the caller names.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> binding(activity: Activity): B =
        BaseMvvmActivity::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(activity) as B
}
