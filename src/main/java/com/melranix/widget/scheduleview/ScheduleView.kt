/*
 * Builds a schedule picker from an inflated layout. It shows either a single time-selection page
 * or three swipeable pages (sunrise, time, sunset) in a ScheduleViewPager, with a SwitchIconView
 * and two arrow controls kept in step with the current page. The constructor inflates the child
 * views, reads styled attributes and applies the theme. A host then optionally sets custom wheel
 * data and calls one of the setupWithTimeZone variants, which store the fragment manager, time
 * zone and tag before setupSchedule builds the pages. Page selections flow from the pager to the
 * listener, icons and arrows, while icon and arrow clicks set the pager's current item.
 */
package com.melranix.widget.scheduleview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.melranix.widget.R
import com.melranix.widget.SupportFontText
import com.melranix.widget.SwitchIconView
import pager.FragmentAdapter
import pager.Icon
import app.widget.util.getColor2
import java.util.TimeZone

class ScheduleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Required before setupSchedule: it is force-unwrapped when the SelectTimeFragment is created,
     * so a null value there throws NullPointerException.
     */
    private var timeZone: TimeZone? = null
    private var inCanScrollView: Boolean = false
    /**
     * Chooses the page set. Only SCHEDULE_TYPE_TIME (1) and SCHEDULE_TYPE_SUNRISE (2) add pages;
     * any other value leaves the adapter with an empty fragment list.
     */
    private var scheduleType = SCHEDULE_TYPE_TIME
    private var themeStyle: Int = THEME_STYLE_DEFAULT
    private var scheduleChangeListener: OnScheduleChangeListener? = null
    private var viewPager: ScheduleViewPager? = null
    /**
     * Assigned by setupSchedule in both layouts and null until then, so the getters and the time
     * listener setter below fall back or do nothing before setup.
     */
    private var timeFragment: SelectTimeFragment? = null
    /**
     * Handed to the adapter and cleared at the start of each setupSchedule, so a repeat call
     * rebuilds the pages instead of appending to them.
     */
    private var fragments = mutableListOf<Fragment>()
    /**
     * Must be set before setupSchedule, which force-unwraps it to build the adapter.
     */
    private var fragmentManager: FragmentManager? = null
    private var scheduleTag: String? = null
    private var titleTextView: SupportFontText? = null
    private var switchIconView: SwitchIconView? = null
    private var arrowLeftView: RelativeLayout? = null
    private var arrowRightView: RelativeLayout? = null
    private var mainLayout: ConstraintLayout? = null
    private var topTextLayout: ConstraintLayout? = null

    /**
     * Passed into SelectTimeFragment only when it is created, so assigning new lists after setup
     * affects only the next setupSchedule call.
     */
    private var customLeftWheelData: List<String>? = null
    private var customRightWheelData: List<String>? = null

    //Callback interface for side page position change
    interface OnScheduleChangeListener {
        /**
         * Receives the selected pager position: 0 to 2 in the sunrise layout, 0 in the time
         * layout.
         */
        fun onIndexChanged(index: Int)
    }

    /**
     * Implemented by DefaultTimeSelectListener so a Kotlin lambda can be handed to
     * SelectTimeFragment.
     */
    interface OnTimeSelectListener {
        fun onChanged(index: Int)
    }

    //Title switch view control
    var scheduleTitleVisible: Boolean = true
        set(value) {
            // Assigned again from attributes in init after initViews has run, so the title views
            // already exist when the value is applied.
            field = value
            titleTextView?.visibility = if (value) VISIBLE else GONE
            switchIconView?.visibility = if (value) VISIBLE else GONE
        }

    //Title location view control
    var scheduleTitleLayoutVisible: Boolean = true
        set(value) {
            field = value
            topTextLayout?.visibility = if (value) VISIBLE else GONE
        }

    /**
     * These stay null when the view is created without attributes and are passed unchanged to the
     * time fragment.
     */
    private var selectedItemColor: Int? = null
    private var middleIndicatorStyle: Int? = null
    private var backgroundStyle: Int? = null

    // 获取当前选中位置
    fun getIndex(): Int {
        // Falls back to the middle index when the pager is missing; in the time layout the only
        // page is index 0.
        return viewPager?.currentItem ?: PAGE_INDEX_MIDDLE
    }


    // 获取日出日落时间选择器的utc时间戳
    fun getTimestamp(): Int {
        // Returns -1 until setupSchedule has created the time fragment.
        return timeFragment?.getUtcSeconds() ?: -1
    }

    fun getSelectedTimeSeconds(): Int {
        return timeFragment?.getSelectedSeconds() ?: -1
    }

    fun getCustomLeftWheelData(): List<String>? {
        return customLeftWheelData
    }

    fun getCustomRightWheelData(): List<String>? {
        return customRightWheelData
    }

    /**
     * Message.what carries a page index. Only values 0 through 2 reach the switch icons, and any
     * other value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what >= PAGE_INDEX_FIRST && msg.what < PAGE_INDEX_LAST + 1) {
                switchIconView?.setCurrentIndex(msg.what)
            }
        }
    }

    init {
        // Must run before the attribute block, which writes to the title, switch and layout views
        // found here.
        initViews(context)

        var scheduleTitle: String? = null
        var scheduleTitleSize: Float
        var scheduleTitleColor: Int
        var scheduleTitleSupportFontStyle: Int

        // Without attributes, the title views keep their layout values. The theme branch below
        // then matches no case, because themeStyle stays THEME_STYLE_DEFAULT.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.WidgetScheduleView)
            scheduleType = typedArray.getInt(
                R.styleable.WidgetScheduleView_scheduleType, SCHEDULE_TYPE_TIME
            )
            // A missing attribute falls back to the widget_schedule_at string resource.
            scheduleTitle = typedArray.getString(R.styleable.WidgetScheduleView_scheduleTitle)
                ?: resources.getString(R.string.widget_schedule_at)
            themeStyle = typedArray.getInt(
                R.styleable.WidgetScheduleView_scheduleThemeStyle, THEME_STYLE_DEFAULT
            )
            scheduleTitleVisible = typedArray.getBoolean(
                R.styleable.WidgetScheduleView_scheduleTitleVisible,
                scheduleTitleVisible
            )
            scheduleTitleLayoutVisible = typedArray.getBoolean(
                R.styleable.WidgetScheduleView_scheduleTitleLayoutVisible,
                scheduleTitleLayoutVisible
            )
            inCanScrollView = typedArray.getBoolean(
                R.styleable.WidgetScheduleView_scheduleInCanScrollView, inCanScrollView
            )
            // Read as whole pixels and applied with COMPLEX_UNIT_PX, so the size is not scaled a
            // second time when it is set on the text view.
            scheduleTitleSize = typedArray.getDimensionPixelSize(
                R.styleable.WidgetScheduleView_scheduleTitleSize, resources.getDimensionPixelSize(
                    R.dimen.widget_schedule_title_size
                )
            ).toFloat()
            scheduleTitleColor = typedArray.getColor(
                R.styleable.WidgetScheduleView_scheduleTitleColor,
                resources.getColor(R.color.widget_text_black_1)
            )
            scheduleTitleSupportFontStyle = typedArray.getInt(
                R.styleable.WidgetScheduleView_scheduleTitleSupportFontStyle,
                1
            )
            titleTextView?.apply {
                text = scheduleTitle
                setTextSize(TypedValue.COMPLEX_UNIT_PX, scheduleTitleSize)
                setTextColor(scheduleTitleColor)
                supportStyle = scheduleTitleSupportFontStyle
                visibility = if (scheduleTitleVisible) VISIBLE else GONE
            }
            switchIconView?.visibility = if (scheduleTitleVisible) VISIBLE else GONE
            selectedItemColor = typedArray.getColor(
                R.styleable.WidgetScheduleView_scheduleSelectedItemColor,
                resources.getColor(R.color.widget_text_black_1)
            )
            // A value of 0 means the attribute was not given.
            middleIndicatorStyle =
                typedArray.getResourceId(R.styleable.WidgetScheduleView_scheduleMiddleIndicatorStyle, 0)
            backgroundStyle = typedArray.getResourceId(
                R.styleable.WidgetScheduleView_scheduleBackgroundStyle, 0
            )

            // Recycled only after every attribute has been read; the array must not be read after
            // this.
            typedArray.recycle()

        }
        // The white-card and day themes give the whole view a rounded drawable and a transparent
        // title strip; the default theme changes nothing here.
        if (themeStyle == THEME_STYLE_WHITE_CARD) {
            setBackgroundResource(R.drawable.widget_bg_card_white_radius20)
            topTextLayout?.setBackgroundColor(getColor2(context, R.color.widget_transparent))
        } else if (themeStyle == 2) {
            topTextLayout?.setBackgroundColor(getColor2(context, R.color.widget_bg_card_white))
        } else if (themeStyle == THEME_STYLE_DAY) {
            mainLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.widget_color_ff
                )
            )
            setBackgroundResource(R.drawable.widget_shape_day_ffffff_radius20)
            topTextLayout?.setBackgroundColor(getColor2(context, R.color.widget_transparent))
        }
    }

    /**
     * Precondition: timeZone and fragmentManager must already be set, normally by a
     * setupWithTimeZone variant, because both are force-unwrapped here. Custom icons and the
     * switch background apply only to the sunrise layout. The time layout hides the switch icons
     * with INVISIBLE, which keeps their space, and removes the arrows with GONE.
     */
    fun setupSchedule(
        scheduleType: Int,
        customIcons: List<Int>? = null,
        switchBackground: Drawable? = null
    ) {

        val iconList: MutableList<Int> = mutableListOf()
        fragments.clear()
        when (scheduleType) {
            SCHEDULE_TYPE_TIME -> {
                iconList.add(R.drawable.widget_selector_icon_time)
                timeFragment = SelectTimeFragment.factory.create(
                    timeZone!!, scheduleTag, inCanScrollView, themeStyle, selectedItemColor,
                    middleIndicatorStyle, backgroundStyle, customLeftWheelData, customRightWheelData
                )
                fragments.add(timeFragment!!)
                switchIconView?.visibility = INVISIBLE
                arrowLeftView?.visibility = GONE
                arrowRightView?.visibility = GONE
            }

            SCHEDULE_TYPE_SUNRISE -> {

                iconList.add(R.drawable.widget_selector_icon_sunrise)
                iconList.add(R.drawable.widget_selector_icon_time)
                iconList.add(R.drawable.widget_selector_icon_sunset)

                // The order fixes the page indexes: sunrise is 0, time is PAGE_INDEX_MIDDLE (1)
                // and sunset is PAGE_INDEX_LAST (2), matching the icon order above.
                fragments.add(SunriseFragment.factory.newInstance())
                timeFragment = SelectTimeFragment.factory.create(
                    timeZone!!, scheduleTag, inCanScrollView, themeStyle, selectedItemColor,
                    middleIndicatorStyle, backgroundStyle, customLeftWheelData, customRightWheelData
                )
                fragments.add(timeFragment!!)
                fragments.add(SunsetFragment.factory.newInstance())
                switchIconView?.visibility = VISIBLE
                arrowLeftView?.visibility = VISIBLE
                arrowRightView?.visibility = VISIBLE
                switchIconView?.apply {
                    // Custom icons replace the default three entirely and are highlighted by page
                    // position through setCurrentIndex.
                    if (customIcons != null) {
                        setDrawableList(customIcons)
                    } else {
                        setDrawableList(iconList)
                    }
                    if (switchBackground != null) {
                        setItemBackground(switchBackground)
                    }
                    setClickListener(object : SwitchIconView.OnItemSelectedListener {
                        override fun onItemSelected(index: Int) {
                            viewPager?.currentItem = index
                        }
                    })
                }
                // Each arrow steps one page. updateArrowVisibility hides the arrow at each end, so
                // for example on page 2 the right arrow is not shown.
                arrowRightView?.setOnClickListener {
                    viewPager?.currentItem = (viewPager?.currentItem ?: 0) + 1
                }
                arrowLeftView?.setOnClickListener {
                    viewPager?.currentItem = (viewPager?.currentItem ?: 2) - 1
                }

            }
        }
        viewPager?.apply { 
            adapter = FragmentAdapter(fragmentManager!!, fragments)
            
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Each selection updates the external listener, then the highlighted switch icon,
                // then the arrows.
                override fun onPageSelected(position: Int) {
                    scheduleChangeListener?.onIndexChanged(position)
                    switchIconView?.setCurrentIndex(position)
                    updateArrowVisibility(this@apply)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            if (scheduleType == SCHEDULE_TYPE_SUNRISE) {

                // 设置支持滑动
                scrollable = true
                // Set a fixed page scroll duration
                Icon(context).run {
                    // A new Icon is given the 500 ms duration and attached to this pager on each
                    // sunrise setup.
                    setScrollDuration(SCROLL_DURATION_MS)
                    attachTo(this@apply)
                }
                // 首次需设置中间颜色
                currentItem = PAGE_INDEX_MIDDLE
                // Starts on the time page; the switch highlight is sent through the handler's
                // message queue rather than set directly.
                this@ScheduleView.handler.sendEmptyMessage(PAGE_INDEX_MIDDLE)
            } else {
                // With a single page, swiping is turned off and ScheduleViewPager ignores touch
                // scrolling.
                scrollable = false
                currentItem = PAGE_INDEX_FIRST
            }
        
        }

        
    }

    /**
     * Build the wheel data for [startNum] through [endNum] stepping by [step].
     */
    fun buildNumberList(startNum: Int, endNum: Int, step: Int): ArrayList<String> {
        // Values below 10 get a leading zero, so buildNumberList(0, 15, 5) gives "00", "05", "10",
        // "15". The end value is included only when the step lands on it exactly, and step must be
        // positive for the loop to end.
        val numberList = ArrayList<String>()
        var i = startNum
        while (i <= endNum) {
            if (i < 10) {
                numberList.add("0$i")
            } else {
                numberList.add(i.toString())
            }
            i += step
        }
        return numberList
    }

    fun setupWithTimeZone(
        fragmentManager: FragmentManager,
        viewPagerId: Int,
        timeZone: TimeZone,
        scheduleTag: String? = null
    ) {
        // The fields are stored before setupSchedule because it reads all of them; viewPagerId
        // replaces the pager's layout id.
        this.fragmentManager = fragmentManager
        this.viewPager?.id = viewPagerId
        this.timeZone = timeZone
        this.scheduleTag = scheduleTag
        
        // Uses the scheduleType read from attributes, so the XML decides which pages are built.
        setupSchedule(scheduleType)
    }

    // 自定义开关icon和背景
    fun setupWithTimeZoneAndDrawables(
        fragmentManager: FragmentManager,
        viewPagerId: Int,
        timeZone: TimeZone,
        scheduleTag: String? = null,
        customIcons: List<Int>? = null,
        switchBackground: Drawable? = null
    ) {
        // Same order as setupWithTimeZone; the extra arguments only take effect in the sunrise
        // layout.
        this.fragmentManager = fragmentManager
        this.viewPager?.id = viewPagerId
        this.timeZone = timeZone
        this.scheduleTag = scheduleTag

        setupSchedule(scheduleType, customIcons, switchBackground)
    }

    // Uses the view pager id from the layout
    fun setupWithTimeZoneAndTitle(
        fragmentManager: FragmentManager, timeZone: TimeZone, scheduleTag: String? = null
    ) {
        // Passes the layout's own pager id, so the pager keeps the id it was inflated with.
        setupWithTimeZone(
            fragmentManager, R.id.widget_viewpager_scheduleView, timeZone, scheduleTag
        )
    }

    private fun initViews(context: Context) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.widget_schedule_layout, this, true)
        titleTextView = rootView.findViewById(R.id.tv_title)
        switchIconView = rootView.findViewById(R.id.switch_schedule)
        arrowLeftView = rootView.findViewById(R.id.rl_arrow_left)
        arrowRightView = rootView.findViewById(R.id.rl_arrow_right)
        viewPager = rootView.findViewById(R.id.widget_viewpager_scheduleView)
        topTextLayout = rootView.findViewById(R.id.cl_top_text)
        mainLayout = rootView.findViewById(R.id.cl_main)
    }

    fun setOnScheduleChangeListener(listener: OnScheduleChangeListener) {
        scheduleChangeListener = listener
    }

    /**
     * Wraps the lambda so it can be passed where SelectTimeFragment expects an
     * OnTimeSelectListener.
     */
    private class DefaultTimeSelectListener(val listener: (Int) -> (Unit)) : OnTimeSelectListener {
        override fun onChanged(index: Int) {
            listener.invoke(index)
        }
    }

    fun setOnScheduleTimeSelectChangedListener(listener: (index: Int) -> (Unit)) {
        // Does nothing before setup because timeFragment is still null, so call it after a
        // setupWithTimeZone variant.
        timeFragment?.setOnChangeListener(DefaultTimeSelectListener(listener))
    }

    // 重置到指定页面
    fun selectPage(position: Int) {
        // Ignored in the time layout, which has only page 0.
        if (scheduleType == SCHEDULE_TYPE_SUNRISE) {
            viewPager?.currentItem = position
            handler.sendEmptyMessage(position)
        }
    }

    /**
     * Only the sunrise layout changes the arrows. Page 0 hides the left arrow, page 2 hides the
     * right one, and page 1 shows both.
     */
    private fun updateArrowVisibility(viewPager: ViewPager) {
        if (scheduleType == SCHEDULE_TYPE_SUNRISE) {
            when (viewPager.currentItem) {
                PAGE_INDEX_FIRST -> {
                    arrowLeftView?.visibility = GONE
                    arrowRightView?.visibility = VISIBLE
                }

                PAGE_INDEX_LAST -> {
                    arrowLeftView?.visibility = VISIBLE
                    arrowRightView?.visibility = GONE
                }

                else -> {
                    arrowLeftView?.visibility = VISIBLE
                    arrowRightView?.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Takes effect at the next setupSchedule, when the lists are passed to a new
     * SelectTimeFragment.
     */
    fun setCustomWheelData(leftWheelContent: List<String>, rightWheelContent: List<String>) {
        customLeftWheelData = leftWheelContent
        customRightWheelData = rightWheelContent
    }

    fun setCustomLeftWheelData(leftWheelContent: List<String>) {
        customLeftWheelData = leftWheelContent
    }

    /**
     * For example, setCustomLeftWheelRange(0, 23, 1) stores "00" through "23".
     */
    fun setCustomLeftWheelRange(startNum: Int, endNum: Int, step: Int) {
        customLeftWheelData = buildNumberList(startNum, endNum, step)
    }

    fun setCustomRightWheelData(rightWheelContent: List<String>) {
        customRightWheelData = rightWheelContent
    }

    fun setCustomRightWheelRange(startNum: Int, endNum: Int, step: Int) {
        customRightWheelData = buildNumberList(startNum, endNum, step)
    }

    companion object {

        const val SCROLL_DURATION_MS = 500

        const val THEME_STYLE_DAY = 4

        const val THEME_STYLE_WHITE_CARD = 3

        const val PAGE_INDEX_FIRST = 0

        const val PAGE_INDEX_LAST = 2

        const val PAGE_INDEX_MIDDLE = 1

        const val SCHEDULE_TYPE_SUNRISE = 2

        const val THEME_STYLE_DEFAULT = 1

        const val SCHEDULE_TYPE_TIME = 1

    }
}
