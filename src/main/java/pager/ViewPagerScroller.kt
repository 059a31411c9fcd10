package pager

import android.content.Context
import android.os.Build
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import app.exception.validateThrowable
import app.logging.LogHelper

/**
 * Scroller with an overridable duration for swapping into [ViewPager]'s
 * `mScroller` field.
 */
class ViewPagerScroller @JvmOverloads constructor(
    context: Context,
    interpolator: Interpolator? = null,
    flywheel: Boolean = context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB,
) : Scroller(context, interpolator, flywheel) {

    /** Caller-set fixed animation duration (overrides caller args). */
    var scrollDuration = DEFAULT_DURATION

    /**
     * Both overloads use scrollDuration, so every scroll started through this scroller lasts the
     * same time, default 500 ms.
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // Ignore the caller-supplied duration — use the configured one.
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }

    /**
     * Replaces [view]'s private `mScroller` field with this scroller via
     * reflection. No-op + log on failure.
     */
    fun injectInto(view: ViewPager?) {
        try {
            // Depends on ViewPager's private field being named "mScroller"; if it is missing, the
            // exception is caught below and the pager keeps its own scroller.
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            // A null view makes this set throw, and that is caught below as well.
            scrollerField.set(view, this)
        } catch (e: Exception) {
            e.validateThrowable()
            LogHelper.logErrorOther(TAG, "initViewPagerScroll error:" + e.message)
        }
    }

    companion object {
        const val DEFAULT_DURATION = 500
        const val TAG = "ViewPagerScroller"
    }
}
