/*
 * Toolbar that inflates its layout through data binding and styles a back control and an action
 * icon from XML attributes or later property writes. Property initialisers run before the init
 * block, so binding is set before init assigns the four attributes, and each setter then reaches
 * the inflated views. The icon setters change visibility and accessibility together.
 */
package com.galdatec.pet.account.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.galdatec.pet.account.R
import pet.account.databinding.ToolBarBinding

@SuppressLint("CustomViewStyleable")
class LogoToolBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var binding: ToolBarBinding? = null

    /**
     * A value of 0 is ignored, so a missing attribute or a later 0 leaves the current tint in
     * place.
     */
    @ColorInt
    var backIconTint: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                binding?.ivBack?.imageTintList = ColorStateList.valueOf(value)
            }
        }

    @ColorInt
    var mainIconTint: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                binding?.ivAction?.imageTintList = ColorStateList.valueOf(value)
            }
        }

    @DrawableRes
    var backIcon: Int = 0
        set(value) {
            field = value
            binding?.ivBack?.setImageResource(value)
            // The whole toolBarRoot, which also carries the back click listener, is hidden when no
            // icon is given.
            binding?.toolBarRoot?.visibility = if (value != 0) View.VISIBLE else View.GONE
            // This must follow the visibility change, since the accessibility flag is read from
            // it.
            updateImportantForAccessibility(binding?.toolBarRoot)
        }

    @DrawableRes
    var mainIcon: Int = 0
        set(value) {
            field = value
            binding?.ivAction?.setImageResource(value)
            binding?.ivAction?.visibility = if (value != 0) View.VISIBLE else View.GONE
            updateImportantForAccessibility(binding?.ivAction)
        }

    fun setBackClick(value: OnClickListener?) {
        binding?.toolBarRoot?.setOnClickListener(value)
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pet_account_tool_bar, this, true
        )

        val array = context.obtainStyledAttributes(attrs, R.styleable.pet_account_LogoToolBar)
        backIconTint = array.getColor(R.styleable.pet_account_LogoToolBar_backIconTint, 0)
        mainIconTint = array.getColor(R.styleable.pet_account_LogoToolBar_mainIconTint, 0)
        // Tints are read before icons; the tint list is set on the image views themselves and
        // stays whichever drawable is assigned later.
        backIcon = array.getResourceId(R.styleable.pet_account_LogoToolBar_backIcon, 0)
        mainIcon = array.getResourceId(R.styleable.pet_account_LogoToolBar_mainIcon, 0)
        array.recycle()
    }

    fun updateImportantForAccessibility(view: View?) {
        view?.importantForAccessibility =
            if (view?.visibility == View.VISIBLE) IMPORTANT_FOR_ACCESSIBILITY_YES else IMPORTANT_FOR_ACCESSIBILITY_NO
    }

}
