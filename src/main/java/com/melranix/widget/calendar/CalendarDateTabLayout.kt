/*
 * A day/week/month/year tab bar with a highlight view that slides under the chosen tab. Init loads
 * the titles and reads XML attributes, including the tabMode bitmask. It then keeps each DateType
 * whose bits meet that mask, giving the parallel lists dateTypes and tabViews, and hides the text
 * views it doesn't use. A tap goes through onTabClick, which animates the highlight, restyles the
 * text, posts tabSelected and writes the type into a bound CalendarPopWindow. In the other
 * direction, bindCalendarPopWindow watches the window's four LiveData streams and sets
 * currentDateType, which animates the highlight on a later message.
 */
package com.melranix.widget.calendar

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.melranix.util.ResourceUtil
import com.galdatec.pet.BR
import com.melranix.widget.R
import widget.databinding.TabLayoutBinding

class CalendarDateTabLayout @JvmOverloads constructor(
    context: Context,
    val attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    companion object {
        private const val TRANSLATION_X_PROPERTY = "translationX"
        private const val ANIMATION_DURATION = 200L
    }

    /**
     * Set only by bindCalendarPopWindow; while it is null, taps change the tabs without forwarding
     * the type.
     */
    private var calendarPopWindow: CalendarPopWindow? = null
    private val dateTypeTitles = HashMap<DateType, String>()
    private val tabAnimatorSet = AnimatorSet()
    /**
     * Parallel to dateTypes: tabViews[i] shows dateTypes[i].
     */
    private val tabViews = mutableListOf<TextView>()
    private val dateTypes = mutableListOf<DateType>()

    private val binding by lazy {
        DataBindingUtil.inflate<TabLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.widget_view_tab_layout,
            this,
            true
        )
    }

    // 默认配置属性
    private var tabMode =
        DateType.DAY_TYPE.type or DateType.WEEK_TYPE.type or DateType.MONTH_TYPE.type or DateType.YEAR_TYPE.type
    private var normalTextColor = ContextCompat.getColor(context, R.color.widget_color_a6000000)
    private var selectedTextColor = ContextCompat.getColor(context, R.color.widget_text_black_1)
    private var tabBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.widget_shape_f7_radius12)
    private var selectedBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.widget_shape_ff_radius8)

    /**
     * Starts at DAY_TYPE; animateToTab reads it to skip repeated taps, and updates arrive through
     * postValue.
     */
    val tabSelected = MutableLiveData<DateType>(DateType.DAY_TYPE)


    var currentDateType: DateType = DateType.DAY_TYPE
        set(value) {
            // Types that tabMode left without a tab are ignored.
            if (dateTypes.contains(value)) {
                field = value
                // Deferred to the view's message queue, so the animation runs after the caller
                // returns rather than inside the setter.
                post { updateCurrentTab(this) }
            }
        }

    private fun updateCurrentTab(view: CalendarDateTabLayout) {
        // Never -1, because the setter accepts only types contained in dateTypes.
        val currentIndex = view.dateTypes.indexOf(view.currentDateType)
        val tabNormal = view.tabViews[currentIndex]
        val tabSelected = view.binding.currentTextView
        //切换tab
        view.animateToTab(tabNormal, tabSelected, currentIndex, false)
    }


    fun bindCalendarPopWindow(calendarPopWindow: CalendarPopWindow) {
        // observeForever registers without a lifecycle owner, and each non-null emission moves the
        // tab to the matching type.
        calendarPopWindow.dayInfos.observeForever {
            if (it != null) {
                currentDateType = DateType.DAY_TYPE
            }
        }
        calendarPopWindow.weekInfos.observeForever {
            if (it != null) {
                currentDateType = DateType.WEEK_TYPE
            }
        }
        calendarPopWindow.monthInfos.observeForever {
            if (it != null) {
                currentDateType = DateType.MONTH_TYPE
            }
        }
        calendarPopWindow.yearInfos.observeForever {
            if (it != null) {
                currentDateType = DateType.YEAR_TYPE
            }
        }
        this.calendarPopWindow = calendarPopWindow
    }

    /**
     * Order matters: titles must exist before initTabViews labels the tabs, and readAttributes
     * must run first so that an XML tabMode decides which tabs are built.
     */
    init {
        initTitles()
        readAttributes(context)
        binding.setVariable(BR.tabLayout, this)
        initTabViews()
        // Styles index 0 as selected, matching the default DAY_TYPE when that type is enabled.
        updateTabColors(0)

    }


    // 创建平移动画
    private fun createTranslationAnimator(view: View, from: Float, to: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, TRANSLATION_X_PROPERTY, from, to).apply {
            duration = ANIMATION_DURATION
        }
    }

    // 初始化TabView
    private fun initTabViews() {
        // Bitmask test in enum declaration order: with only the day and month bits set, dateTypes
        // becomes [DAY_TYPE, MONTH_TYPE].
        val checkedDateTypes = DateType.values().filter { (it.type and tabMode) >= 1 }
        dateTypes.addAll(checkedDateTypes)
        val tab = dateTypes.size

        // This fixed order maps positions to views, so position 1 is shown in thirdTab and
        // position 3 in secondTab.
        val arr = arrayOf(binding.firstTab, binding.thirdTab, binding.fourthTab, binding.secondTab)
        val tabViews = arr.toList()

        // Positions past the four available views get no tab.
        repeat(tab) { index ->
            tabViews.getOrNull(index)?.let { textView ->
                checkedDateTypes.getOrNull(index)?.let { dateType ->
                    val title = dateTypeTitles[dateType] ?: ""
                    textView.text = title
                }
                this.tabViews.add(textView)
            }

        }
            // Views left out of this.tabViews are hidden with GONE.
            tabViews.filter { !this.tabViews.contains(it) }.forEach { textView ->
                textView.visibility = View.GONE
            }





    }

    // 读取属性的方法
    private fun readAttributes(context: Context) {
        context.obtainStyledAttributes(attributeSet, R.styleable.CalendarDateTabLayout).apply {
            normalTextColor = getColor(
                R.styleable.CalendarDateTabLayout_cl_date_tab_normal_text_color,
                ContextCompat.getColor(context, R.color.widget_color_a6000000)
            )
            selectedTextColor = getColor(
                R.styleable.CalendarDateTabLayout_cl_date_tab_selected_text_color,
                ContextCompat.getColor(context, R.color.widget_text_black_1)
            )
            // When the attribute is absent this assigns null over the default drawable and leaves
            // rootLayout's background as inflated.
            tabBackground =
                getDrawable(R.styleable.CalendarDateTabLayout_cl_date_tab_bg)?.also { bg ->
                    binding.rootLayout.background = bg
                }
            selectedBackground =
                getDrawable(R.styleable.CalendarDateTabLayout_cl_date_tab_selected_bg)?.also { bg ->
                    binding.currentTextView.background = bg
                }
            // Defaults to the bitmask of all four types.
            tabMode = getInt(R.styleable.CalendarDateTabLayout_cl_date_tab_mode, tabMode)
        }.recycle()
    }

    private fun initTitles(){
        dateTypeTitles[DateType.DAY_TYPE] = ResourceUtil.getString(R.string.widget_workout_day)
        dateTypeTitles[DateType.WEEK_TYPE] = ResourceUtil.getString(R.string.widget_workout_week)
        dateTypeTitles[DateType.MONTH_TYPE] = ResourceUtil.getString(R.string.widget_workout_month)
        dateTypeTitles[DateType.YEAR_TYPE] = ResourceUtil.getString(R.string.widget_workout_year)
    }

    // 执行切换Tab动画
    fun animateToTab(tabView: View, bgView: View, position: Int, isRepeat: Boolean) {
        val currentTab = tabSelected.value ?: return
        // Taps pass isRepeat=true, so tapping the current tab does nothing, while calls from
        // updateCurrentTab pass false and always animate.
        if (dateTypes.indexOf(currentTab) == position && isRepeat) {
            return
        }

        // bgView.x already includes translationX, so this equals tabView.x minus bgView's left.
        // For example, with the tab at x=200 and the highlight at left 0 shifted by 80, the target
        // is 200-80+80=200.
        val translationX = tabView.x - bgView.x + bgView.translationX
        createTranslationAnimator(bgView, bgView.translationX, translationX).apply {
            tabAnimatorSet.setTarget(bgView)
            tabAnimatorSet.play(this)
            start()
        }

        // 更新文字颜色
        updateTabColors(position)
        // Guards the list lookup so that out-of-range positions still restyle but publish nothing.
        if(position >= 0 && position < dateTypes.size) {
            tabSelected.postValue(dateTypes[position])
        }

    }

    // Tab点击事件处理
    fun onTabClick(itemView: View, bgView: View, position: Int) {
        animateToTab(itemView, bgView, position, true)
        calendarPopWindow?.let {
            // A position with no type falls back to DAY_TYPE.
            val type = dateTypes.getOrNull(position) ?: DateType.DAY_TYPE
            it.selectedType = type.type
        }

    }

    // 更新所有Tab颜色
    private fun updateTabColors(selectedPosition: Int) {
        // Exactly one tab gets the bold selected style, or none if selectedPosition is out of
        // range.
        tabViews.forEachIndexed { index, textView ->
            if (index == selectedPosition) {
                textView.setTextColor(selectedTextColor)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                textView.setTextColor(normalTextColor)
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }
}
