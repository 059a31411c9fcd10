/*
 * Displays a date string in a text view with an icon drawn at its right end. Assigning dateString
 * or arrowDrawable writes straight through to the bound text view. The constructor installs a
 * default icon, and every icon, default or assigned, is forced to a 12dp square.
 */
package com.melranix.widget.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ConvertUtils
import com.melranix.widget.R
import widget.databinding.DateViewBinding

/**
 * 日期选择视图
 */
class DateSelectView(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val binding: DateViewBinding

    var arrowDrawable: Drawable? = null
        set(value) {
            field = value
            setCompoundDrawable(value)
        }

    var dateString: String = ""
        set(value) {
            field = value
            binding.dateText.text = value
        }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_view_date, this, true)
        setCompoundDrawable(ContextCompat.getDrawable(context, R.drawable.widget_ic_disable))
    }

    private fun setCompoundDrawable(drawable: Drawable?) {
        // setCompoundDrawables uses the drawable's current bounds rather than its intrinsic size,
        // so the bounds are set first. A null drawable removes the right-hand icon.
        ConvertUtils.dp2px(DRAWABLE_SIZE_DP).let { iconSizePX ->
            drawable?.setBounds(0, 0, iconSizePX, iconSizePX)
            binding.dateText.setCompoundDrawables(null, null, drawable, null)
        }
    }

    companion object {
        private const val DRAWABLE_SIZE_DP = 12f
    }
}
