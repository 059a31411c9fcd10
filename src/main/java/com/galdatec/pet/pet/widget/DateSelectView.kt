/*
 * Shows a date string next to an arrow icon from an inflated layout. Each public property pushes
 * its value to the matching child view when it is assigned.
 */
package com.galdatec.pet.pet.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding3.DateSelectBindingBase
import com.galdatec.pet.pet.R
import com.melranix.common.util.ResourceUtils

class DateSelectView(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  private val binding = DataBindingUtil.inflate<DateSelectBindingBase>(
    LayoutInflater.from(context),
    R.layout.pet_view_date, // XML Layout
    this,
    true
    )

  /**
   * Reads null until assigned, even though the down arrow shows from the start, because init sets
   * the icon directly without going through this property.
   */
  var arrowDrawable: Drawable? = null
    set(value) {
      field = value
      setCompoundDrawable(arrowDrawable)
    }

  var dateString: String = ""
    set(value) {
      field = value
      binding.dateText.text = dateString
    }

  /**
   * The default color is only stored. The text color is applied to the view only when this
   * property is assigned.
   */
  @ColorInt
  var textColor: Int = ResourceUtils.getColor(
    com.galdatec.resource.R.color.galdatec_other_01_a
  )
    set(value) {
      field = value
      binding.dateText.setTextColor(textColor)
    }

  init {
    setCompoundDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.pet_icon_arrow_down
      )
    )
  }

  private fun setCompoundDrawable(drawable: Drawable?) {
    binding.arrowIcon.setImageDrawable(drawable)
  }

}
