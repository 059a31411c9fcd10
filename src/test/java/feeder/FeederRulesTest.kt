/*
 * Checks feeder rules in the app's view models and helpers under Robolectric. These are the
 * five-minute spacing between meals of a plan, the round trip of repeat days through a plan's bit
 * mask, the seven-plan limit and how a recorded meal call is counted in whole seconds. Each test
 * builds its own view model or recorder on the Robolectric application. The plan-count test writes
 * FeederRepository's planListLiveData and FeedingPlanViewModel reads the same list from it.
 */
package feeder

import com.galdatec.pet.device.model.feeder.FeedUnitModel
import com.galdatec.pet.device.model.feeder.FeedingPlanItem
import com.galdatec.pet.device.model.feeder.RepeatDateItem
import com.galdatec.pet.device.repository.FeederRepository
import com.galdatec.pet.device.ui.device.feeder.feedingplan.AddOrEditFeedingPlanViewModel
import com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanViewModel
import com.galdatec.pet.device.ui.device.feeder.settings.voice.VoiceRecordPlayer
import com.galdatec.pet.device.utils.RepeatDateUtil
import api.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** The rules that the feeder's plans, meals and meal call rest on. */
@RunWith(RobolectricTestRunner::class)
class FeederRulesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun mealsWithinFiveMinutesClashButAMealNeverClashesWithItself() {
        val plan = AddOrEditFeedingPlanViewModel(app)
        // The list starts empty, so the two meals added below sit at indexes 0 and 1.
        plan.mealItems.value = mutableListOf()
        plan.addMeal(8 * 3600, FeedUnitModel(0f, 20, null))
        plan.addMeal(12 * 3600, FeedUnitModel(0f, 20, null))

        // Index -1 checks a new time against every meal. 8:00 plus 299 s and 8:00 minus 300 s
        // clash, while plus 301 s does not, so the window is five minutes.
        assertTrue(plan.isTimeConflict(-1, 8 * 3600 + 299))
        assertTrue(plan.isTimeConflict(-1, 8 * 3600 - 300))
        assertFalse(plan.isTimeConflict(-1, 8 * 3600 + 301))
        // Moving the first meal by two minutes only compares it with the other meal.
        assertFalse(plan.isTimeConflict(0, 8 * 3600 + 120))
        // Index 0 skips the meal being edited, but 11:59 is only 60 s from the 12:00 meal, so it
        // clashes.
        assertTrue(plan.isTimeConflict(0, 12 * 3600 - 60))

        plan.updateMeal(0, 9 * 3600, FeedUnitModel(0f, 30, null))
        plan.removeMeal(1)
        // After the update at index 0 and the removal of index 1, only the 9:00 meal with weight
        // 30 is left.
        assertEquals(listOf(9 * 3600 to 30), plan.mealItems.value!!.map { it.schedule!!.timeSec to it.schedule!!.weight })
    }

    @Test
    fun repeatDaysRoundTripThroughThePlansBitsAndAllWeekIsEvenBits() {
        // Each mask goes to a list of day items and back unchanged. 0b11111110 is seven set bits
        // above bit 0, and 0b10000000 is bit 7 alone.
        listOf(0b0000010, 0b1010100, 0b11111110, 0b10000000).forEach { repeat ->
            assertEquals(repeat, RepeatDateItem.getRepeat(RepeatDateUtil.buildRepeatDates(repeat)))
        }
        // Selecting every item built from 0 gives 0b11111110: the seven days use bits 1 to 7, and
        // bit 0 stays clear.
        val allWeek = RepeatDateUtil.buildRepeatDates(0).onEach { it.isSelect = true }
        assertEquals(0b11111110, RepeatDateItem.getRepeat(allWeek))
    }

    @Test
    fun aFeederWithoutItsOwnLimitTakesSevenPlans() {
        val plans = FeedingPlanViewModel(app)
        val list = ApiFactory.create(FeederRepository::class.java).planListLiveData
        // Six plans leave room, and a seventh plan fills the list.
        list.value = MutableList(6) { FeedingPlanItem(it + 1, "Plan $it", 1, 254, 40) }
        assertFalse(plans.isPlanCountFull())
        list.value = MutableList(7) { FeedingPlanItem(it + 1, "Plan $it", 1, 254, 40) }
        assertTrue(plans.isPlanCountFull())
    }

    @Test
    fun aMealCallCountsWholeSecondsAndAnEmptyOneCountsNone() {
        val file = File(app.filesDir, "call.pcm").path
        // Advancing ShadowSystemClock between start and stop is what lengthens each recording
        // here.
        val recorder = VoiceRecordPlayer(file, 32000)
        recorder.startRecording()
        ShadowSystemClock.advanceBy(Duration.ofMillis(2700))
        recorder.stopRecording()
        // 2700 ms counts as 2 seconds: the fraction is dropped, not rounded up.
        assertEquals(2, recorder.getRecordedSeconds())

        recorder.startRecording()
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        recorder.stopRecording()
        // 400 ms is under one second, so it counts as 0.
        assertEquals(0, recorder.getRecordedSeconds())
        // Stopping again without a recording keeps the last length.
        recorder.stopRecording()
        assertEquals(0, recorder.getRecordedSeconds())
    }
}
