/*
 * Runs the shared widgets under a plain Application, so no app start-up code runs. It covers
 * CalendarDateUtils' week labels, WheelPicker's change callback and bounds, and PetPop01Dialog's
 * positive button. Each test builds its widget directly, and idles the main looper wherever the
 * widget's work is posted.
 */
package widget

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.galdatec.pet.widget.R
import com.galdatec.pet.widget.dialog.PetPop01Dialog
import com.melranix.widget.WheelPicker
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.WeekModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Rules the shared widgets' jobs rest on: week labels, wheel selection, a dialog's buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetRulesTest {

    @Test
    fun weekRangeShowsTheYearOnlyAcrossAYearBoundary() {
        val sameYear = listOf(WeekModel(year = 2024, month = 3, day = 3), WeekModel(year = 2024, month = 3, day = 9))
        val acrossYears = listOf(WeekModel(year = 2024, month = 12, day = 29), WeekModel(year = 2025, month = 1, day = 4))

        // Within one year the label drops the year and leaves the day unpadded (Mar. 3). Across
        // years both ends get a two-digit day and the year, as Jan. 04 shows, and an empty week
        // gives an empty string.
        assertEquals("Mar. 3-Mar. 9", CalendarDateUtils.formatWeekRange(sameYear))
        assertEquals("Dec. 29, 2024-Jan. 04, 2025", CalendarDateUtils.formatWeekRange(acrossYears))
        assertEquals("", CalendarDateUtils.formatWeekRange(emptyList()))
    }

    @Test
    fun wheelTellsItsListenerOnlyOfARealChangeAndKeepsInsideTheList() {
        val picker = WheelPicker<String>(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<Pair<String, Int>>()
        picker.dataList = listOf("AM", "PM")
        picker.setOnWheelChangeListener { item, position -> heard.add(item to position) }

        // Of the three moves, setting 0, scrolling to 5 past the two-item list and setting 1, only
        // one call may reach the listener, with PM at 1, and the wheel must end at 1, never at 5.
        picker.currentPosition = 0
        picker.scrollToPosition(5, false)
        picker.setCurrentPosition(1)

        assertEquals(listOf("PM" to 1), heard)
        assertEquals(1, picker.currentPosition)
    }

    @Test
    fun positiveButtonRunsItsListenerAndClosesTheDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var positive = 0
        var negative = 0
        // The dialog is committed through the fragment manager, so it is showing only after the
        // main looper idles.
        val dialog = PetPop01Dialog.create(activity.supportFragmentManager, activity)
            .setTexts("Delete?", "No", "Yes")
            .setPositiveListener { positive++ }
            .setNegativeListener { negative++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)

        // One click must run the positive listener once, leave the negative one untouched and
        // remove the fragment once the looper runs again.
        dialog.dialog!!.findViewById<Button>(R.id.btn_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, positive)
        assertEquals(0, negative)
        assertFalse(dialog.isAdded)
    }
}
