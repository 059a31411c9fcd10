/*
 * A three-tab selector view that inflates its layout through data binding, exposes itself to that
 * layout as a binding variable, and keeps the start, center and end text views in that order in
 * tabViews. selectPosition posts the chosen index to currentSelected and sets currentPosition,
 * whose setter restyles the tabs, while settingTitle relabels all tabs at once.
 */
package com.melranix.widget.calendar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.BR
import com.melranix.widget.R
import widget.databinding.DateRangeViewBinding

class CalendarDateRangeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Inflated on first access in init and attached directly to this FrameLayout.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<DateRangeViewBinding>(
            LayoutInflater.from(context),
            R.layout.widget_view_date_range,
            this,
            true
        )
    }
    private val tabViews = arrayListOf<TextView>()
    val currentSelected = MutableLiveData<Int>(0)

    var settingTitle: List<String> = arrayListOf()
        set(value) {
            // Titles are accepted only as a full set: for example, two titles against three tabs
            // are ignored and the old labels stay.
            if (value.size != tabViews.size) {
                return
            }
            field = value
            tabViews.forEachIndexed { index, textView ->
                textView.text = field[index]
            }
        }

    var currentPosition: Int = 0
        set(value) {
            // Indices at or past the tab count (3 after init) are dropped without restyling.
            if (value >= tabViews.size) {
                return
            }
            field = value
            updateTabStyles(value)
        }


    init {
        binding.setVariable(BR.calendarDateRangeView, this)
        tabViews.add(binding.startText)
        tabViews.add(binding.centerText)
        tabViews.add(binding.endText)
        // Initial styling follows currentSelected's starting value of 0, so the start tab begins
        // bold.
        currentSelected.value?.let { updateTabStyles(it) }
    }


    fun selectPosition(view: View, position: Int) {
        // postValue delivers to observers later, while the synchronous currentPosition assignment
        // restyles immediately.
        currentSelected.postValue(position)
        currentPosition = position
    }

    private fun updateTabStyles(currentPosition: Int) {
        val textColor = ContextCompat.getColor(context, R.color.widget_text_black_3)
        val textSelectedColor = ContextCompat.getColor(context, R.color.widget_color_002c5b)

        tabViews.forEachIndexed { index, tabView ->
            tabView.isEnabled = index != currentPosition
            if (index == currentPosition) {
                tabView.setTextColor(textSelectedColor)
                tabView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tabView.setTextColor(textColor)
                tabView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }
}
