/*
 * Extends ViewPager so that swiping can be switched off through scrollable, and so that two kinds
 * of touch-dispatch exception are logged and swallowed. ScheduleView turns scrolling on only for
 * its three-page sunrise layout.
 */
package com.melranix.widget.scheduleview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import app.logging.LogHelper

class ScheduleViewPager : ViewPager {

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    /**
     * When false, both intercept and touch handling return false, so drags never change the page
     * while setCurrentItem still does.
     */
    var scrollable = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // IllegalArgumentException and ArrayIndexOutOfBoundsException from the base dispatch are
        // logged under TAG and reported as unhandled; any other exception still propagates.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            LogHelper.logErrorOther(TAG, "dispatchTouchEvent error1:"+e.message)
            false
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.logErrorOther(TAG,"dispatchTouchEvent error2:"+e.message)
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) super.onTouchEvent(ev) else false
    }

    companion object{
        const val TAG = "ScheduleViewPager"

    }

}
