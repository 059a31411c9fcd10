/*
 * Builds a title bar view by inflating a data-binding layout into this ConstraintLayout. The
 * constructor then reads the pet_widget_ToolBar XML attributes and assigns them to the public
 * properties, so their setters do the work. Each setter stores the value and pushes it onto a
 * bound child view. The icon and text setters also show or hide that child and set its
 * accessibility importance to match. Callers may change any property later; every setter uses safe
 * calls on binding.
 */
package com.galdatec.pet.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import pet.widget.databinding.ToolBarBinding

/**
 * 标题栏：左侧返回图标、标题、右侧两个图标与右侧文本
 */
class PetToolBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    companion object {
        /**
         * Sentinel for no resource or no color: the icon setters hide their container on 0, and
         * the tint and color setters ignore 0 instead of applying it.
         */
        const val NO_VALUE = 0
    }

    /**
     * 左侧返回图标
     */
    @DrawableRes
    var backIcon: Int = NO_VALUE
        set(iconId) {
            field = iconId
            // Visibility is driven on the container rootLayout, not on ivBack; for example
            // backIcon = 0 clears the image and makes rootLayout GONE and not important for
            // accessibility.
            binding?.ivBack?.setImageResource(iconId)
            binding?.rootLayout?.let {
                it.isVisible = iconId != NO_VALUE
                it.updateAccessibility()
            }
        }

    /**
     * 左侧返回点击事件
     */
    var backClick: OnClickListener? = null
        set(value) {
            field = value
            // The listener goes on rootLayout, the same container whose visibility backIcon
            // controls, so a hidden back icon takes no clicks.
            binding?.rootLayout?.setOnClickListener(value)
        }

    /**
     * 右侧第一个图标
     */
    @DrawableRes
    var rightIcon: Int = NO_VALUE
        set(iconId) {
            field = iconId
            binding?.rightIcon?.setImageResource(iconId)
            // The first right icon's image view is rightIcon, but its container is leftLayout;
            // clicks and content description also go to leftLayout.
            binding?.leftLayout?.let {
                it.isVisible = iconId != NO_VALUE
                it.updateAccessibility()
            }
        }

    /**
     * 右侧第一个图标点击事件
     */
    var rightIconClick: OnClickListener? = null
        set(value) {
            field = value
            binding?.leftLayout?.setOnClickListener(value)
        }

    /**
     * 右侧第二个图标
     */
    @DrawableRes
    var rightSubIcon: Int = NO_VALUE
        set(iconId) {
            field = iconId
            binding?.rightSubIcon?.setImageResource(iconId)
            binding?.rightLayout?.let {
                it.isVisible = iconId != NO_VALUE
                it.updateAccessibility()
            }
        }

    /**
     * 右侧第二个图标点击事件
     */
    var rightSubIconClick: OnClickListener? = null
        set(value) {
            field = value
            binding?.rightLayout?.setOnClickListener(value)
        }

    /**
     * 右侧文本
     */
    var rightTitle: String = ""
        set(value) {
            field = value
            binding?.subtitleView?.text = value
            // Empty text hides subtitleView; any non-empty text makes it visible and important for
            // accessibility.
            binding?.subtitleView?.let {
                it.isVisible = value.isNotEmpty()
                it.updateAccessibility()
            }
        }

    /**
     * 右侧文本颜色
     */
    var rightTitleColorStateList: ColorStateList? = null
        set(value) {
            // Null is ignored, so a color list once applied cannot be cleared through this
            // property.
            if (value != null) {
                field = value
                binding?.subtitleView?.setTextColor(value)
            }
        }

    /**
     * 右侧文本颜色
     */
    @ColorInt
    var rightTitleColor: Int = NO_VALUE
        set(value) {
            // 0 is ignored and the previous text color stays, so a color whose int value is 0
            // cannot be applied here.
            if (value != NO_VALUE) {
                field = value
                binding?.subtitleView?.setTextColor(value)
            }
        }

    /**
     * 右侧辅助文本点击事件
     */
    var rightTextClick: OnClickListener? = null
        set(value) {
            field = value
            // Shares subtitleView with rightTextSelectableSelectableClick; whichever is assigned
            // last replaces the other's listener.
            binding?.subtitleView?.setOnClickListener(value)
        }

    /**
     * 右侧第一个图标文字描述
     */
    var rightIconContentDescription: String = ""
        set(value) {
            field = value
            binding?.leftLayout?.contentDescription = value
        }

    /**
     * 右侧第一个图标颜色
     */
    @ColorInt
    var rightIconTint: Int = NO_VALUE
        set(value) {
            if (value != NO_VALUE) {
                field = value
                binding?.rightIcon?.imageTintList = ColorStateList.valueOf(value)
            }
        }

    /**
     * 左侧返回图标文字描述
     */
    var backIconContentDescription: String = ""
        set(value) {
            field = value
            binding?.rootLayout?.contentDescription = value
        }

    /**
     * 左侧返回图标颜色
     */
    @ColorInt
    var backIconTint: Int = NO_VALUE
        set(value) {
            if (value != NO_VALUE) {
                field = value
                binding?.ivBack?.imageTintList = ColorStateList.valueOf(value)
            }
        }

    /**
     * 右侧第二个图标文字描述
     */
    var rightSubIconContentDescription: String = ""
        set(value) {
            field = value
            binding?.rightLayout?.contentDescription = value
        }

    /**
     * 右侧第二个图标颜色
     */
    @ColorInt
    var rightSubIconTint: Int = NO_VALUE
        set(value) {
            if (value != NO_VALUE) {
                field = value
                binding?.rightSubIcon?.imageTintList = ColorStateList.valueOf(value)
            }
        }

    /**
     * 标题
     */
    var mainTitle: String = ""
        set(value) {
            field = value
            binding?.titleView?.text = value
            binding?.titleView?.let {
                it.isVisible = value.isNotEmpty()
                it.updateAccessibility()
            }
        }

    /**
     * 标题颜色
     */
    @ColorInt
    var mainTitleColor: Int = NO_VALUE
        set(value) {
            if (value != NO_VALUE) {
                field = value
                binding?.titleView?.setTextColor(value)
            }
        }

    /**
     * 标题文本描述
     */
    var mainTitleContentDescription: String = mainTitle
        set(value) {
            // The description is set only on titleView and does not follow later mainTitle
            // changes; the declared default copies mainTitle while it is still empty, and init
            // supplies the real fallback.
            field = value
            binding?.titleView?.contentDescription = value
        }

    /**
     * 右侧文本文字描述
     */
    var rightTitleContentDescription: String = rightTitle
        set(value) {
            field = value
            binding?.subtitleView?.contentDescription = value
        }

    /**
     * Assigned in init before any setter is called from there.
     */
    private var binding: ToolBarBinding? = null

    /**
     * Reads visibility after the caller has changed it: a visible view becomes
     * IMPORTANT_FOR_ACCESSIBILITY_YES and a hidden one NO, keeping hidden controls out of
     * accessibility traversal.
     */
    private fun View?.updateAccessibility() {
        this?.let {
            it.importantForAccessibility =
                if (it.isVisible) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this toolbar; this must
        // run before the assignments below because every setter writes through binding.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pet_widget_tool_bar,
            this,
            true
        )
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.pet_widget_ToolBar)

        mainTitle = typeArray.getString(R.styleable.pet_widget_ToolBar_mainTitle).orEmpty()
        backIconTint = typeArray.getColor(R.styleable.pet_widget_ToolBar_backIconTint, NO_VALUE)
        rightIconTint =
            typeArray.getColor(R.styleable.pet_widget_ToolBar_rightIconTint, NO_VALUE)
        rightSubIconTint =
            typeArray.getColor(R.styleable.pet_widget_ToolBar_rightSubIconTint, NO_VALUE)
        backIcon = typeArray.getResourceId(R.styleable.pet_widget_ToolBar_backIcon, NO_VALUE)
        rightIcon = typeArray.getResourceId(R.styleable.pet_widget_ToolBar_rightIcon, NO_VALUE)
        rightSubIcon =
            typeArray.getResourceId(R.styleable.pet_widget_ToolBar_rightSubIcon, NO_VALUE)
        rightTitle =
            typeArray.getString(R.styleable.pet_widget_ToolBar_rightTitle).orEmpty()
        rightIconContentDescription =
            typeArray.getString(R.styleable.pet_widget_ToolBar_rightIconContentDescription)
                .orEmpty()
        backIconContentDescription =
            typeArray.getString(R.styleable.pet_widget_ToolBar_backIconContentDescription)
                ?: backIconContentDescription
        // Falls back to mainTitle, which was read above, so the title line must stay before this
        // one; rightTitleContentDescription likewise depends on rightTitle being read first.
        mainTitleContentDescription =
            typeArray.getString(R.styleable.pet_widget_ToolBar_mainTitleContentDescription)
                ?: mainTitle
        rightSubIconContentDescription =
            typeArray.getString(R.styleable.pet_widget_ToolBar_rightSubIconContentDescription)
                .orEmpty()
        rightTitleContentDescription =
            typeArray.getString(R.styleable.pet_widget_ToolBar_rightTitleContentDescription)
                ?: rightTitle
        // The same attribute is read as a single color only when it gave no color state list, so a
        // state list takes precedence.
        typeArray.getColorStateList(R.styleable.pet_widget_ToolBar_rightTitleColor)?.let {
            rightTitleColorStateList = it
        }
        if (rightTitleColorStateList == null) {
            rightTitleColor =
                typeArray.getColor(R.styleable.pet_widget_ToolBar_rightTitleColor, NO_VALUE)
        }
        mainTitleColor = typeArray.getColor(R.styleable.pet_widget_ToolBar_mainTitleColor, NO_VALUE)
        // Recycled after the last read; the TypedArray must not be used past this point.
        typeArray.recycle()
    }

    /**
     * Callbacks for rightTextSelectableSelectableClick, chosen by subtitleView's selected state at
     * click time.
     */
    interface SelectableClickListener {
        fun onSelected(view: View)
        fun onDeselected(view: View)
    }

    /**
     * 右侧文本是否选中
     */
    var rightTextSelected: Boolean = false
        set(value) {
            // Only marks subtitleView as selected; a click does not change this, so callers must
            // set it, for example from the selectable callbacks, to flip the state.
            field = value
            binding?.subtitleView?.isSelected = value
        }

    /**
     * 右侧文本点击事件：已选中时回调 onDeselected，否则回调 onSelected
     */
    var rightTextSelectableSelectableClick: SelectableClickListener? = null
        set(value) {
            field = value
            binding?.subtitleView?.let {
                // Checks it.isSelected on each click: with rightTextSelected true it calls
                // onDeselected, otherwise onSelected, on the listener captured when this setter
                // ran.
                it.setOnClickListener { view ->
                    if (it.isSelected) {
                        value?.onDeselected(view)
                    } else {
                        value?.onSelected(view)
                    }
                }
            }
        }

}
