/*
 * Checks the numbers behind the pet charts and goals through the app's own helpers. It covers the
 * weight axis that PetGraphsChartFactory builds from RectRegion records, SpeedRangeUtil's ordering
 * of a speed range, and PetDrinkingGoalViewModel's goal text. It also checks what WeightLineView
 * actually paints once setupLineChart has fed it. The @Before step runs ahead of every test, so
 * each expectation holds in the units of a signed-out app. The drawing tests render with native
 * graphics into a bitmap and read single pixels, so they depend on the 700 by 400 size that
 * drawWeek lays the chart out at.
 */
package chart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import api.ApiFactory
import app.chart.RectRegion
import com.galdatec.pet.databus.repository.AccountRepository
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.galdatec.pet.pet.ui.chart.view.WeightLineView
import com.galdatec.pet.pet.ui.drink.PetDrinkingGoalViewModel
import com.melranix.util.SpeedRangeUtil
import com.melranix.widget.calendar.DateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The rules that the charts and goals rest on: scales, speed ranges, the drinking goal's floor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartRulesTest {

    @Before
    fun signedOut() {
        // The units below are those of no signed-in user, whatever an earlier test signed in.
        ApiFactory.create(AccountRepository::class.java).logoutClearLocal()
        // logoutClearLocal can post work to the main thread; idling the looper runs it now, so the
        // unit change is in place before any test reads a number.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theWeightScaleGrowsUntilTheHighestWeightFillsTwoThirds() {
        // Without a signed-in user the units are lb and fl oz: the pound scale grows in steps of 10.
        assertEquals(listOf("0", "2", "4", "6", "8", "10") to 10f,
            PetGraphsChartFactory.buildWeightAxis(mutableListOf(region(1f, 3f))))
        // 7 lb is more than two thirds of 10, so the scale reaches 20.
        assertEquals(20f, PetGraphsChartFactory.buildWeightAxis(mutableListOf(region(1f, 2f), region(3f, 7f))).second)
        // buildAxisLabels gives a top of 15 for the same highest weight of 7, so it does not round
        // up in the tens that buildWeightAxis gave 20 for above.
        assertEquals(15f, PetGraphsChartFactory.buildAxisLabels(7f).second)
    }

    @Test
    fun aSpeedRangeIsOrderedAndAMissingEndTakesTheOther() {
        // applyRange hands its result to a callback; the helper captures it, and the !! fails the
        // test if applyRange returns without having called back at once.
        fun range(max: Int?, min: Int?): Pair<Int, Int> {
            var result: Pair<Int, Int>? = null
            SpeedRangeUtil.applyRange(max, min) { high, low -> result = high to low }
            return result!!
        }
        assertEquals(300 to 100, range(300, 100))
        // Reversed ends are swapped, so the higher value always comes first.
        assertEquals(300 to 100, range(100, 300))
        // A missing maximum takes the minimum's value, which gives a range of zero width.
        assertEquals(120 to 120, range(null, 120))
        // With both ends missing, the range is 0 and 0 instead of a failure.
        assertEquals(0 to 0, range(null, null))
    }

    @Test
    fun theDrinkingGoalIsFiftyMlAKiloWithAThreeMlFloor() {
        val model = PetDrinkingGoalViewModel(RuntimeEnvironment.getApplication())
        // In fl oz (no signed-in user): 4 kg drink 200 ml, 6.8 fl oz; 20 g would drink 1 ml, below the
        // 3 ml floor, which shows as 0.1 fl oz.
        assertEquals("6.8", model.formatGoalFromWeight(4000f))
        // Traced: 4 kg times 50 ml is 200 ml, which over 29.57 ml per fluid ounce is about 6.76,
        // shown to one decimal as 6.8; 20 g gives 1 ml, which is raised to 3 ml, about 0.10 fl oz.
        assertEquals("0.1", model.formatGoalFromWeight(20f))
    }

    @Test
    fun theWeightChartDrawsItsLineWhereTheRecordsAre() {
        // On a week, x runs 0 to 14: the record at x 7 sits in the middle of the chart, and the
        // area under the line is filled down to the bottom there.
        val week = drawWeek(mutableListOf(region(1f, 2f), region(7f, 4f), region(13f, 3f)))
        // A new ARGB_8888 bitmap is all zeros, so any non-zero pixel was painted: x 350 is half of
        // 700, and y 395 is 5 pixels above the bottom of 400.
        assertNotEquals(0, week.getPixel(350, 395))
        // Near the top at the same x nothing is painted, so the fill stops at the line below it.
        assertEquals(0, week.getPixel(350, 5))
        // With no records, the chart paints nothing near the bottom.
        assertEquals(0, drawWeek(mutableListOf()).getPixel(350, 395))
    }

    @Test
    fun theTargetWeightLineSitsAtTheTargetInTheChartsUnit() {
        // A 4000 g target is 8.8 lb, under the scale's top of 10 lb.
        val chart = WeightLineView(RuntimeEnvironment.getApplication())
        PetGraphsChartFactory.setupLineChart(chart, 0, mutableListOf(region(1f, 3f)), DateType.WEEK_TYPE, 7, 4000f, chart.context)
        // The marker holds the target in lb: 4000 g is about 8.82 lb, within the 0.05 tolerance of
        // 8.8.
        assertEquals(8.8f, chart.line.marker!!.weightValue, 0.05f)
    }

    private fun drawWeek(records: MutableList<RectRegion>): Bitmap {
        val chart = WeightLineView(RuntimeEnvironment.getApplication())
        PetGraphsChartFactory.setupLineChart(chart, 0, records, DateType.WEEK_TYPE, 7, null, chart.context)
        // Exact measure specs and a layout at 700 by 400 give the view the size its drawing works
        // in; an unmeasured view would have no width or height to draw into.
        chart.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 700, 400)
        return Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
    }

    /**
     * Only x and y of a RectRegion are set: x is the position along the chart and y the value that
     * the axis is scaled to.
     */
    private fun region(x: Float, y: Float) = RectRegion().apply { this.x = x; this.y = y }
}
