/*
 * Builds a header bar by inflating a data-bound layout into this ConstraintLayout and exposing
 * properties whose setters push each value into the bound views. The constructor inflates the
 * binding first, then reads XML attributes and assigns them through those same setters, so values
 * from XML and from code take one path. Icon and title setters also show or hide their views, then
 * set accessibility importance to match the new visibility. Tint and color setters treat NONE as
 * unset and ignore it. The selectable right-text listener sends clicks through
 * handleSelectableClick, which calls onSelected or onUnselected based on the text view's current
 * selection.
 */
package com.melranix.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import widget.databinding.ToolBarBinding

/**
 * ToolBar, 通用headerView
 *
 * @property backIconTint 如果需要切换颜色的时候使用
 * @property mainTitleColor 主标题颜色
 * @property rightTitleColor 右侧标题颜色
 * @property backIcon 左侧返回图标
 * @property rightIcon 右侧图标1
 * @property rightSubIcon 右侧图标2
 * @property rightTitle 右侧标题
 * @property mainTitle 主标题
 * @property backClick 返回按钮点击事件
 * @property rightIconClick 默认空实现
 * @property rightSubIconClick 默认空实现
 * @property rightTextClick 默认空实现
 * @property backIconTint 默认是无色
 * @property rightIconTint 默认是无色
 * @property rightSubIconTint 默认是无色
 * @property rightTextSelectableSelectableClick 支持document格式的状态监听
 * @property widgetToolBarBinding 如果不能满足你的需求，外部实现
 * @property rightTextSelected 右侧文字选中状态，相当于view的isSelected
 */
class ToolBar : ConstraintLayout {

    companion object{
        /**
         * Sentinel meaning unset for both colors and drawable ids. Because a color of 0 is fully
         * transparent black, that color cannot be applied through the tint or color setters.
         */
        const val NONE = 0
    }

    /**
     * Null until the constructor inflates the layout. Every setter reaches views through this with
     * safe calls, so a write made while it is null only stores the field and never reaches a view.
     */
    @Deprecated("不建议直接暴露binding，但因目前项目还有很多地方引用，目前保留。建议各组件根据自身业务，给widget库提需求增加对应方法实现")
    var widgetToolBarBinding: ToolBarBinding? = null


    /**
     * Attached to rootLayout, the same container that backIcon shows or hides, so the whole back
     * area takes the click.
     */
    var backClick: OnClickListener? = null
        set(value) {
            field = value
            widgetToolBarBinding?.rootLayout?.setOnClickListener(value)
        }
    /**
     * Set on rightIconLayout, the container that rightIcon shows or hides, so the listener is only
     * reachable while an icon is set.
     */
    var rightIconClick: OnClickListener? = null
        set(value) {
            field = value
            widgetToolBarBinding?.rightIconLayout?.setOnClickListener(
                value
            )
        }
    var rightSubIconClick: OnClickListener? = null
        set(value) {
            field = value
            widgetToolBarBinding?.rightSubLayout?.setOnClickListener(
                value
            )
        }
    /**
     * Shares subtitleText with rightTextSelectableSelectableClick. Each setter replaces the view's
     * single click listener, so whichever is assigned last wins.
     */
    var rightTextClick: OnClickListener? = null
        set(value) {
            field = value
            widgetToolBarBinding?.subtitleText?.setOnClickListener(
                value
            )
        }

    /**
     * 设置右侧文字view的isSelected，用于兼容selector情况
     */
    var rightTextSelected: Boolean = false
        set(value) {
            field = value
            widgetToolBarBinding?.subtitleText?.isSelected = value
        }

    /**
     * A null value is ignored and the last list stays. This shares subtitleText's text color with
     * rightTitleColor, so the later write decides the color.
     */
    var rightTitleColorStateList: ColorStateList? = null
        set(value) {
            if (value != null) {
                field = value
                widgetToolBarBinding?.subtitleText?.setTextColor(value)
            }
        }

    @ColorInt
    var backIconTint: Int = NONE
        set(value) {
            // NONE is skipped, so a tint cannot be cleared by writing NONE; the field keeps the
            // previous value. The next two tint setters and both color setters follow the same
            // rule.
            if (value != NONE) {
                field = value
                widgetToolBarBinding?.ivBack?.imageTintList = ColorStateList.valueOf(value)
            }
        }

    @ColorInt
    var rightIconTint: Int = NONE
        set(value) {
            if (value != NONE) {
                field = value
                widgetToolBarBinding?.rightIcon?.imageTintList = ColorStateList.valueOf(value)
            }
        }

    @ColorInt
    var rightSubIconTint: Int = NONE
        set(value) {
            if (value != NONE) {
                field = value
                widgetToolBarBinding?.rightSubIcon?.imageTintList = ColorStateList.valueOf(value)
            }
        }

    @ColorInt
    var mainTitleColor: Int = NONE
        set(value) {
            if (value != NONE) {
                field = value
                widgetToolBarBinding?.titleText?.setTextColor(value)
            }
        }

    @ColorInt
    var rightTitleColor: Int = NONE
        set(value) {
            if (value != NONE) {
                field = value
                widgetToolBarBinding?.subtitleText?.setTextColor(value)
            }
        }

    //返回按钮，为NONE时隐藏
    @DrawableRes
    var backIcon: Int = NONE
        set(value) {
            // A NONE id still goes to setImageResource and hides rootLayout. Visibility is
            // assigned before updateImportantForAccessibility because that method reads it.
            field = value
            widgetToolBarBinding?.ivBack?.setImageResource(value)
            widgetToolBarBinding?.rootLayout?.run {
                visibility = if (value != NONE) VISIBLE else GONE
                updateImportantForAccessibility(this)
            }
        }

    //右侧第1个图标，为NONE时隐藏
    @DrawableRes
    var rightIcon: Int = NONE
        set(value) {
            field = value
            widgetToolBarBinding?.rightIcon?.setImageResource(value)
            widgetToolBarBinding?.rightIconLayout?.run {
                visibility = if (value != NONE) VISIBLE else GONE
                updateImportantForAccessibility(this)
            }
        }

    //右侧第2个图标，为NONE时隐藏
    @DrawableRes
    var rightSubIcon: Int = NONE
        set(value) {
            field = value
            widgetToolBarBinding?.rightSubIcon?.setImageResource(value)
            widgetToolBarBinding?.rightSubLayout?.run {
                visibility = if (value != NONE) VISIBLE else GONE
                updateImportantForAccessibility(this)
            }
        }

    var rightTitle: String = ""
        set(value) {
            // An empty string hides subtitleText and its click target. For example, rightTitle =
            // "" makes subtitleText GONE and not important for accessibility.
            field = value
            widgetToolBarBinding?.subtitleText?.text = value
            widgetToolBarBinding?.subtitleText?.run {
                visibility = if (value.isNotEmpty()) VISIBLE else GONE
                updateImportantForAccessibility(this)
            }
        }

    /**
     * ToolBar选中点击事件
     * 在点击ToolBar之后的文案选中状态，有selected，unSelected的需求时使用
     */
    var rightTextSelectableSelectableClick: SelectableClickListener? = null
        set(value) {
            // Even when the value is null, a listener is installed. Clicks then call no callback
            // but still reach the tracking call in handleSelectableClick.
            field = value
            widgetToolBarBinding?.subtitleText?.run {
                setOnClickListener {
                    handleSelectableClick(
                        this, value, it
                    )
                }
            }
        }

    var mainTitle: String = ""
        set(value) {
            // Empty text hides titleText, using the same visibility-then-accessibility order as
            // the icon setters.
            field = value
            widgetToolBarBinding?.titleText?.let {
                it.text = value
                it.visibility = if (value.isNotEmpty()) VISIBLE else GONE
                updateImportantForAccessibility(it)
            }
        }

    /**
     * 右侧图标1描述
     */
    var rightIconContentDescription: String = ""
        set(value) {
            field = value
            widgetToolBarBinding?.rightIconLayout?.contentDescription = value
        }

    /**
     * 返回按钮描述
     */
    var backIconContentDescription: String = resources.getString(R.string.widget_content_desc_toolbar_back)
        set(value) {
            // The default is read from resources during property initialization, before the
            // constructor body runs, so the XML fallback below can reuse it.
            field = value
            widgetToolBarBinding?.rootLayout?.contentDescription = value
        }

    /**
     * 主标题描述
     */
    var mainTitleContentDescription: String = ""
        set(value) {
            field = value
            widgetToolBarBinding?.titleText?.contentDescription = value
        }

    /**
     * 右侧图标2描述
     */
    var rightSubIconContentDescription: String = ""
        set(value) {
            field = value
            widgetToolBarBinding?.rightSubLayout?.contentDescription = value
        }

    /**
     * 右侧标题描述
     */
    var rightTitleContentDescription: String = ""
        set(value) {
            field = value
            widgetToolBarBinding?.subtitleText?.contentDescription = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Must run first, because the assignments below go through setters that reach views only
        // through this binding. If the binding were still null, they would store values without
        // updating the layout.
        widgetToolBarBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_tool_bar, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ToolBar)
        mainTitle = array.getString(R.styleable.ToolBar_mainTitle) ?: ""
        backIconTint = array.getColor(R.styleable.ToolBar_backIconTint, NONE)
        rightIconTint = array.getColor(R.styleable.ToolBar_rightIconTint, NONE)
        rightSubIconTint = array.getColor(R.styleable.ToolBar_rightSubIconTint, NONE)
        backIcon = array.getResourceId(R.styleable.ToolBar_backIcon, NONE)
        rightIcon = array.getResourceId(R.styleable.ToolBar_rightIcon, NONE)
        rightSubIcon = array.getResourceId(R.styleable.ToolBar_rightSubIcon, NONE)
        rightTitle = array.getString(R.styleable.ToolBar_rightTitle) ?: ""

        // 设置 contentDescription，优先使用 xml 属性，否则用默认的
        rightIconContentDescription = array.getString(R.styleable.ToolBar_rightIconContentDescription) ?: ""
        backIconContentDescription = array.getString(R.styleable.ToolBar_backIconContentDescription)
            ?: backIconContentDescription
        // Falls back to mainTitle, which is why mainTitle is assigned above.
        // rightTitleContentDescription likewise relies on rightTitle being read first.
        mainTitleContentDescription = array.getString(R.styleable.ToolBar_mainTitleContentDescription) ?: mainTitle
        rightSubIconContentDescription = array.getString(R.styleable.ToolBar_rightSubIconContentDescription) ?: ""
        rightTitleContentDescription = array.getString(R.styleable.ToolBar_rightTitleContentDescription) ?: rightTitle
        rightTitleColorStateList = array.getColorStateList(R.styleable.ToolBar_rightTitleColor)
        // rightTitleColor is read only when no state list was found for the same attribute. If the
        // attribute is absent, getColor returns NONE, which the setter ignores.
        if (rightTitleColorStateList == null) {
            rightTitleColor = array.getColor(R.styleable.ToolBar_rightTitleColor, NONE)
        }
        mainTitleColor = array.getColor(R.styleable.ToolBar_mainTitleColor, NONE)
        // Every read from the array has to come before this call.
        array.recycle()
    }

    // 更新组件的importantForAccessibility
    fun updateImportantForAccessibility(view: View?) {
        // Call this after changing visibility, since it maps the current state: VISIBLE gives YES,
        // while INVISIBLE and GONE both give NO.
        view?.apply {
            importantForAccessibility = if (visibility == VISIBLE) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }

    /**
     * Implement this interface to receive onSelected and onUnselected
     */
    interface SelectableClickListener {
        /**
         * Called on click while target view is not selected
         */
        fun onSelected(view: View)

        /**
         * Called on click while target view is selected
         */
        fun onUnselected(view: View)
    }

    @SensorsDataInstrumented
    private fun handleSelectableClick(
        target: AppCompatTextView,
        listener: SelectableClickListener?,
        view: View
    ) {
        // Decides from the state before the click and does not flip isSelected itself; the
        // listener or caller must set rightTextSelected. For example, clicking an unselected view
        // calls onSelected, and the view stays unselected until rightTextSelected = true.
        if (target.isSelected) {
            listener?.onUnselected(target)
        } else {
            listener?.onSelected(target)
        }
        // Reports the click to SensorsDataAutoTrackHelper after the callback, on both branches and
        // also when the listener is null.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
