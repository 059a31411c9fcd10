/*
 * Climbs the parent chain recursively to the nearest CalendarView ancestor. It starts at the
 * parent, never checking the view itself, and returns null once a parent isn't a View.
 */
package com.melranix.widget.calendar

import android.util.Log
import android.view.View

object ViewUtil {

    fun findCalendarView(child: View): CalendarView? {
        var view = child
        Log.w("","calendarView11111111111111111111111:${view.javaClass.name}")
        val calendarView: CalendarView?
        if (view.parent is View) {
            view = view.parent as View
            Log.w("","calendarView:${view.javaClass.name}")
            calendarView = if (view !is CalendarView) {
                findCalendarView(view)
            } else {
                view
            }
            return calendarView
        }
        return null
    }
}
