/*
 * Shows a number with a smaller unit label, optionally followed by a second number and unit, in a
 * horizontal row inflated from a layout. Each of the five style properties re-runs applyStyles
 * when it is set, so colours, pixel text sizes and the gap between items reach the child views at
 * once. The constructor finds the four child views before it reads the XML attributes, so the
 * style setters it triggers already reach those views. The three setter methods choose a display
 * mode by filling in text and switching each child's visibility.
 */
package com.melranix.widget.numberunitview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.melranix.widget.R
import com.melranix.widget.SupportFontText

@SuppressLint("CustomViewStyleable")
public class NumberUnitView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    companion object {
        private const val DEFAULT_NUMBER_SIZE = 20F
        private const val DEFAULT_UNIT_SIZE = 12F
        private const val DEFAULT_MARGIN = 2F
    }

    /**
     * Looked up once in init. Every use goes through a null-safe call, so an id missing from the
     * layout only skips that view.
     */
    private var valueTextView: SupportFontText? = null
    private var unitTextView: TextView? = null
    private var valueLbTextView: SupportFontText? = null
    private var lbUnitTextView: TextView? = null

    /**
     * The initializer writes the backing field directly without calling the setter, so these
     * defaults reach the views only through the property assignments and applyStyles in init.
     */
    var textColor = ContextCompat.getColor(context, R.color.widget_text_black_1)
        set(value) {
            field = value
            applyStyles()
        }
    var textUnitColor = ContextCompat.getColor(context, R.color.widget_text_black_2)
        set(value) {
            field = value
            applyStyles()
        }
    /**
     * Sizes and the margin are held in pixels. sp2px and dp2px convert the defaults, so 20 sp
     * becomes 40 px at a scaled density of 2. applyStyles passes them on with COMPLEX_UNIT_PX so
     * they are not scaled again.
     */
    var textValueSize = SizeUtils.sp2px(DEFAULT_NUMBER_SIZE)
        set(value) {
            field = value
            applyStyles()
        }
    var textUnitSize = SizeUtils.sp2px(DEFAULT_UNIT_SIZE)
        set(value) {
            field = value
            applyStyles()
        }
    var textMargin = SizeUtils.dp2px(DEFAULT_MARGIN)
        set(value) {
            field = value
            applyStyles()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_number_unit_view, this, true)
        orientation = HORIZONTAL
        gravity = bottom

        // The children must be found before the attributes are read below, because each property
        // assignment there runs applyStyles against them.
        valueTextView = findViewById(R.id.tv_value)
        unitTextView = findViewById(R.id.tv_unit)
        valueLbTextView = findViewById(R.id.tv_value_lb)
        lbUnitTextView = findViewById(R.id.tv_lb_unit)

        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CommonWidgetNumberUnitView)
        textColor = array.getColor(
            R.styleable.CommonWidgetNumberUnitView_numberUnitView_numberTextColor,
            ContextCompat.getColor(context, R.color.widget_text_black_1)
        )
        // The colour is replaced only when the attribute is present; otherwise the initializer's
        // value, the same colour resource, is kept.
        if (array.hasValue(R.styleable.CommonWidgetNumberUnitView_numberUnitView_unitTextColor)) {
            textUnitColor = array.getColor(
                R.styleable.CommonWidgetNumberUnitView_numberUnitView_unitTextColor,
                ContextCompat.getColor(context, R.color.widget_text_black_2)
            )
        }
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        textValueSize = array.getDimensionPixelOffset(
            R.styleable.CommonWidgetNumberUnitView_numberUnitView_numberTextSize,
            SizeUtils.sp2px(DEFAULT_NUMBER_SIZE)
        )
        textUnitSize = array.getDimensionPixelOffset(
            R.styleable.CommonWidgetNumberUnitView_numberUnitView_unitTextSize,
            SizeUtils.sp2px(DEFAULT_UNIT_SIZE)
        )
        textMargin = array.getDimensionPixelOffset(
            R.styleable.CommonWidgetNumberUnitView_numberUnitView_numberUnitMargin,
            SizeUtils.dp2px(DEFAULT_MARGIN)
        )
        array.recycle()
        applyStyles()
    }

    /**
     * Pushes the stored colours and sizes to the children: number views get textColor and
     * textValueSize, and unit views get textUnitColor and textUnitSize. Any property change runs
     * it, and it also makes the first unit view visible.
     */
    fun applyStyles() {
        valueTextView?.apply {
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textValueSize.toFloat())
        }

        unitTextView?.apply {
            visibility = View.VISIBLE
            setTextColor(textUnitColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textUnitSize.toFloat())
            (layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = textMargin
                layoutParams = this
            }
        }

        valueLbTextView?.apply {
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textValueSize.toFloat())
            (layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = textMargin
                layoutParams = this
            }
        }

        lbUnitTextView?.apply {
            setTextColor(textUnitColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textUnitSize.toFloat())
            (layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = textMargin
                layoutParams = this
            }
        }
    }

    /**
     * Single-pair mode shows the first value and unit and hides the second pair, so switching from
     * dual mode leaves no stale text on screen.
     */
    fun setValueAndUnit(value: String, unit: String) {
        valueTextView?.apply {
            text = value
            visibility = View.VISIBLE
        }

        unitTextView?.apply {
            text = unit
            visibility = View.VISIBLE
        }

        valueLbTextView?.visibility = View.GONE
        lbUnitTextView?.visibility = View.GONE
    }

    /**
     * Shows all four views: the first value and unit followed by the second value and unit.
     */
    fun setDualValueAndUnit(value: String, unit: String, value2: String, unit2: String) {
        valueTextView?.apply {
            text = value
            visibility = View.VISIBLE
        }

        unitTextView?.apply {
            text = unit
            visibility = View.VISIBLE
        }

        valueLbTextView?.apply {
            text = value2
            visibility = View.VISIBLE
        }

        lbUnitTextView?.apply {
            text = unit2
            visibility = View.VISIBLE
        }
    }

    /**
     * Number-only mode hides both units and the second value.
     */
    fun setSingleValue(value: String) {
        valueTextView?.apply {
            text = value
            visibility = View.VISIBLE
        }

        unitTextView?.visibility = View.GONE
        valueLbTextView?.visibility = View.GONE
        lbUnitTextView?.visibility = View.GONE
    }
}
