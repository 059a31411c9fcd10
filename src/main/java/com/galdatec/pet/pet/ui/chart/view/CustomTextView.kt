/*
 * A framed card that shows a title, a detail text and a unit from the pet_custom_text layout, with
 * a background drawable that can be swapped. Each property setter stores the value and immediately
 * pushes it into the bound view.
 */
package com.galdatec.pet.pet.ui.chart.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding3.CustomTextBinding
import com.galdatec.pet.pet.R

class CustomTextView(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {
    /**
     * Inflated with attachToRoot set to true, so the layout's root becomes a child of this
     * FrameLayout.
     */
    private val binding: CustomTextBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pet_custom_text, this, true)


    var mainTitle: String = ""
        set(value) {
            field = value
            refreshMainTitle()
        }
    var subTitle: String = ""
        set(value) {
            field = value
            refreshSubTitle()
        }
    var unit: String = ""
        set(value) {
            field = value
            refreshUnit()
        }

    /**
     * The initializer bypasses the setter, so this default drawable is not applied to rootLayout
     * until background is assigned.
     */
    var background: Int = com.galdatec.resource.R.drawable.resource_selector_galdatec_brand_01_b_radius15
        set(value) {
            field = value
            refreshBackground()
        }

    private fun refreshBackground() {
        binding.rootLayout.setBackgroundResource(background)

    }

    private fun refreshMainTitle() {
        binding.customTitle.text = mainTitle
    }


    private fun refreshSubTitle() {
        binding.customDetail.text = subTitle

    }

    private fun refreshUnit() {
        binding.customUnit.text = unit
    }


}
