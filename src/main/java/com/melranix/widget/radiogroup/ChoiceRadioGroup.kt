/*
 * Shows an array of strings as RadioButtons whose ids equal their positions, and keeps the chosen
 * position in checkedIndex. setChoices must run first: it rebuilds the buttons and installs the
 * group listener, the only path by which user taps update checkedIndex, restyle the buttons and
 * notify onChangeListener. setCheckedItem selects a choice by its text from code, and getCheckItem
 * maps checkedIndex back to text. Both paths share updateCheckedState, which gives the checked
 * button checkedBackground and checkedTextColor and resets the others.
 */
package com.melranix.widget.radiogroup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.accessibility.AccessibilityManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import com.blankj.utilcode.util.SizeUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.widget.R

/**
 * 一组单选按钮
 */
class ChoiceRadioGroup(context: Context, attr: AttributeSet): RadioGroup(context, attr) {

    /**
     * Padding and textSize are in pixels and only reach buttons built by the next setChoices call;
     * XML attributes override these defaults in init.
     */
    var paddingHorizontal: Int = SizeUtils.dp2px(8f)
    var paddingVertical: Int = SizeUtils.dp2px(5.5f)

    var textSize: Float = SizeUtils.sp2px(14f).toFloat()
    var checkedTextColor: Int = Color.BLACK
    var normalTextColor: Int = Color.BLACK

    /**
     * Drawable resource id used as the checked button's background; unchecked buttons get the
     * transparent color resource instead.
     */
    var checkedBackground: Int = R.drawable.widget_ripple_ff_radius14

    private var choices: Array<String>? = null

    var onChangeListener: OnChoiceListener? = null

    /**
     * Chosen position, -1 when nothing is chosen; it can be compared with button ids because
     * setChoices assigns ids by position.
     */
    private var checkedIndex: Int = -1

    interface OnChoiceListener {
        fun onChoiceChanged(group: RadioGroup, index: Int, text: String)
    }

    init {
        context.obtainStyledAttributes(attr, R.styleable.ChoiceRadioGroup).apply {
            // getDimension returns pixels, and toInt drops any fraction.
            paddingHorizontal = getDimension(R.styleable.ChoiceRadioGroup_paddingHorizontal, paddingHorizontal.toFloat()).toInt()
            paddingVertical = getDimension(R.styleable.ChoiceRadioGroup_paddingVertical, paddingVertical.toFloat()).toInt()
            textSize = getDimension(R.styleable.ChoiceRadioGroup_textSize, textSize)
            checkedTextColor = getColor(R.styleable.ChoiceRadioGroup_checkedTextColor, checkedTextColor)
            normalTextColor = getColor(R.styleable.ChoiceRadioGroup_normalTextColor, normalTextColor)
            checkedBackground = getResourceId(R.styleable.ChoiceRadioGroup_checkedBackground, checkedBackground)

            recycle()
        }
    }

    //无障碍服务开启、id一致且不是当前选中项时返回true
    private fun canCheck(radioBtn: RadioButton, id: Int): Boolean {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Comparing the id with checkedIndex works only because ids are positions.
        return am.isEnabled && radioBtn.id == id && radioBtn.id != checkedIndex
    }

    private fun updateCheckedState(index: Int){
        // current counts every child, not just RadioButtons, so index is a child position; -1 or
        // an index past the end leaves all buttons unchecked.
        var current = 0
        children.forEach { child ->
            if (child is RadioButton){
                val isChecked = (current == index)

                child.setBackgroundResource(if (isChecked) checkedBackground else R.color.widget_transparent)
                child.setTextColor(if (isChecked) checkedTextColor else normalTextColor)
                child.isChecked = isChecked
            }
            current++
        }
        invalidate()
    }

    fun getCheckItem(): String? {
        val list = choices
        if (list != null){
            val count = list.size

            // Returns null for -1, for a stale index outside the current list, and when no choices
            // are set.
            if (checkedIndex in 0 until count){
                return list[checkedIndex]
            }
        }
        return null
    }

    fun setCheckedItem(text: String){
        choices?.apply {
            // indexOf gives -1 for text not in the list, which unchecks every button; with no
            // choices set, the old index is restyled unchanged.
            checkedIndex = indexOf(text)
        }

        updateCheckedState(checkedIndex)
    }

    fun setChoices(arry: Array<String>){
        choices = arry
        checkedIndex = -1

        if (arry.isNotEmpty()){
            removeAllViews()
        }

        var index = 0
        arry.forEach { title ->
            val radioBtn: RadioButton = RadioButton(context).apply {
                val mHorizontal = paddingHorizontal
                val mVertical = paddingVertical

                setPadding(mHorizontal, mVertical, mHorizontal, mVertical)
                buttonDrawable = null
                text = title
                // Ids start at 0 in array order, so the third title gets id 2.
                id = index
                // setTextSize(float) takes sp, so the pixel size is converted back; for example,
                // 28px at a font scale of 2 becomes 14sp.
                setTextSize(SizeUtils.px2sp(this@ChoiceRadioGroup.textSize).toFloat())

                // A new RadioButton starts unchecked, so this picks normalTextColor.
                val isChecked = isChecked
                setTextColor(if (isChecked) checkedTextColor else normalTextColor)
            }

            index++
            addView(radioBtn)
        }

        // Each setChoices call replaces the previous listener.
        setOnCheckedChangeListener { radioGroup, checkedId ->
            val btn = (findViewById<RadioButton>(checkedId))
            //未按下且不满足canCheck时不处理选中，只走统计流程
            if (!btn.isPressed && !canCheck(btn, checkedId)) {
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId)
                return@setOnCheckedChangeListener
            }

            // Only pressed or accessibility-checkable changes get here; tracking runs in both
            // branches, so every change is reported.
            checkedIndex = checkedId
            updateCheckedState(checkedId)
            val list = choices
            // The range check keeps ids outside the current choices from reaching the listener.
            if (list != null && checkedId in list.indices){
                onChangeListener?.onChoiceChanged(this, checkedId, list[checkedId])
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId)
        }

        invalidate()
    }
}
