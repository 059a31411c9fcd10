/*
 * Draws a row of text tabs with a sliding selection indicator behind them, configured from XML
 * attributes. The tabContents setter, most setters and autoFill resizing go through rebuildTabs,
 * which recreates the TextViews, resizes the indicator, rewires clicks and posts selectTab so the
 * indicator moves once the new tabs are laid out. A click runs onTabClick, which slides the
 * indicator, notifies onChangedListener and currentPosition, and restyles every tab. Two indices
 * are kept: current drives styling when tabs are built, while currentItem records where the
 * indicator was last moved and is what gets saved for state restoration.
 */
package com.melranix.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ConvertUtils
import widget.databinding.SmartTabLayoutBinding
import app.exception.validateThrowable
import app.logging.LogHelper
import com.melranix.common.framework.mvvm.SingleLiveEvent
import app.widget.util.ifBothNotNull

class VsTabLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet) {

    companion object {
        const val TRANSLATION_X_PROPERTY = "translationX"
        const val ANIMATION_DURATION = 200L
        const val DEFAULT_TEXT_SIZE = 14f
        const val DEFAULT_SELECTED_TEXT_SIZE = 14f
        const val DEFAULT_ITEM_WIDTH = 64f
        const val DEFAULT_ITEM_HEIGHT = 32f
        const val DEFAULT_ITEM_MARGIN = 3f
        const val DEFAULT_TAB_COUNT = 3
        const val KEY_CURRENT_ITEM = "currentItem"
        const val TAG = "VsTabLayout"
        val DEFAULT_TEXT_COLOR = Color.parseColor("#333333")
    }

    /**
     * Assigning labels also sets tabCount to their size before rebuilding; until then tabCount
     * stays at DEFAULT_TAB_COUNT, so the four default labels produce only three tabs.
     */
    var tabContents = listOf("TEST1", "TEST2", "TEST3", "TEST4")
        set(value) {
            field = value
            tabCount = field.size
            rebuildTabs()
        }

    /**
     * Receives each clicked position through postValue; setCurrent and restored state do not
     * publish here.
     */
    val currentPosition = SingleLiveEvent<Int>()
    /**
     * Position the indicator was last moved to, set by selectTab or a click; onSaveInstanceState
     * stores it and updateIndicatorParams checks it against the last tab.
     */
    var currentItem = 0
    /**
     * Called on click with the tapped view and its index, before currentItem and current change,
     * so inside the callback those still hold the previous selection.
     */
    var onChangedListener: ((View, Int) -> Unit)? = null

    /**
     * Index given selected styling when tabs are built and read by the posted selectTab;
     * setCurrent, clicks and onRestoreInstanceState write it.
     */
    private var current = 0
    private var tabCount = DEFAULT_TAB_COUNT
    /**
     * Text sizes are kept in sp because TextView.setTextSize(float) interprets its argument as sp.
     */
    private var textSize = DEFAULT_TEXT_SIZE
    private var selectedTextSize = DEFAULT_SELECTED_TEXT_SIZE

    @ColorInt
    private var textColor = DEFAULT_TEXT_COLOR

    @ColorInt
    private var selectedTextColor = DEFAULT_TEXT_COLOR
    /**
     * Item dimensions are in pixels, converted from the dp defaults and later replaced by
     * attribute values or the autoFill width.
     */
    private var itemHeight = ConvertUtils.dp2px(DEFAULT_ITEM_HEIGHT)
    private var itemWidth = ConvertUtils.dp2px(DEFAULT_ITEM_WIDTH)
    private var itemMargin = ConvertUtils.dp2px(DEFAULT_ITEM_MARGIN)
    private var textStyle = R.style.Widget_TextAppearance_Normal
    /**
     * When true, onSizeChanged recomputes itemWidth so the tabs split the view's width.
     */
    private var autoFill = false
    private var singleLine = false
    /**
     * Asset paths for Typeface.createFromAsset; custom fonts are applied only inside the
     * ifBothNotNull blocks that receive both of these.
     */
    private var selectedTextFont: String? = null
    private var textFont: String? = null

    private var selectedBold: Boolean = false

    private val animatorSet = AnimatorSet()

    /**
     * Holds the tab TextViews in display order so index i matches tab i; cleared and refilled on
     * every rebuild.
     */
    private val tabViews = arrayListOf<TextView>()
    /**
     * Inflated and attached to this FrameLayout at construction, so the init block can already
     * reach tabFrame, tabSelectTv and tabViewLayout.
     */
    private val binding: SmartTabLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_view_smart_tab_layout,
            this,
            true
        )

    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.VsTabLayout)
        var tabSelectedBg =
            typedArray.getDrawable(R.styleable.VsTabLayout_vs_tabLayout_item_selected_bg)
        // Falls back to a bundled drawable when no selected background attribute is given.
        if (tabSelectedBg == null) {
            tabSelectedBg =
                ContextCompat.getDrawable(context, R.drawable.widget_shape_ffffff_radius8)
        }
        val frameBg = typedArray.getDrawable(R.styleable.VsTabLayout_vs_tabLayout_bg)
        if (frameBg != null) {
            binding.tabFrame.setBackground(frameBg)
        }
        binding.tabSelectTv.setBackground(tabSelectedBg)

        // Dimensions are read with the current pixel values as defaults, so missing attributes
        // keep the dp-derived sizes.
        val width = typedArray.getDimension(
            R.styleable.VsTabLayout_vs_tabLayout_item_width,
            itemWidth.toFloat()
        )
        val height = typedArray.getDimension(
            R.styleable.VsTabLayout_vs_tabLayout_item_height,
            itemHeight.toFloat()
        )
        val margin = typedArray.getDimension(
            R.styleable.VsTabLayout_vs_tabLayout_item_margin,
            itemMargin.toFloat()
        )
        // The stored size is converted from pixels back with ConvertUtils.U only when the attribute is
        // present. Otherwise the default stays as it is.
        if (typedArray.hasValue(R.styleable.VsTabLayout_vs_tabLayout_item_textSize)) {
            val textSizePx = typedArray.getDimensionPixelSize(
                R.styleable.VsTabLayout_vs_tabLayout_item_textSize,
                textSize.toInt()
            )
            // For example a 42px value with a scale factor of 3 becomes 14sp, which setTextSize
            // scales back to 42px.
            textSize = ConvertUtils.px2sp(textSizePx.toFloat()).toFloat()
        }
        if (typedArray.hasValue(R.styleable.VsTabLayout_vs_tabLayout_item_selected_textSize)) {
            val textSizeSelectedPx = typedArray.getDimensionPixelSize(
                R.styleable.VsTabLayout_vs_tabLayout_item_selected_textSize,
                selectedTextSize.toInt()
            )
            selectedTextSize = ConvertUtils.px2sp(textSizeSelectedPx.toFloat()).toFloat()
        }
        selectedTextColor = typedArray.getColor(
            R.styleable.VsTabLayout_vs_tabLayout_item_selected_textColor,
            selectedTextColor
        )
        textColor =
            typedArray.getColor(R.styleable.VsTabLayout_vs_tabLayout_item_textColor, textColor)
        textStyle = typedArray.getResourceId(
            R.styleable.VsTabLayout_vs_tabLayout_item_textStyle,
            textStyle
        )
        selectedTextFont = typedArray.getString(
            R.styleable.VsTabLayout_vs_tabLayout_item_selected_textFont
        )
        textFont =
            typedArray.getString(R.styleable.VsTabLayout_vs_tabLayout_item_textFont)

        // Assigned before rebuildTabs below, which reads these to size every tab and the
        // indicator.
        itemWidth = width.toInt()
        itemHeight = height.toInt()
        itemMargin = margin.toInt()
        autoFill = typedArray.getBoolean(R.styleable.VsTabLayout_vs_tabLayout_auto_fill, false)
        singleLine = typedArray.getBoolean(R.styleable.VsTabLayout_vs_tabLayout_item_single_line, false)
        selectedBold = typedArray.getBoolean(R.styleable.VsTabLayout_vs_tabLayout_item_selected_bold, false)
        typedArray.recycle()
        // Builds the initial tabs; the indicator move is posted because tab positions are only
        // known after layout.
        rebuildTabs()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a Bundle is unpacked: the nested superclass state goes to the parent and the saved
        // index goes into current, which the next build and selectTab read.
        if (state is Bundle) {
            val parcelable =
                state.getParcelable<Parcelable>(Parcelable::class.java.simpleName)
            current = state.getInt(KEY_CURRENT_ITEM, 0)
            super.onRestoreInstanceState(parcelable)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        val bundleSuperData = super.onSaveInstanceState()
        // Keyed by the simple class name of Parcelable, the same key onRestoreInstanceState reads
        // back.
        bundle.putParcelable(Parcelable::class.java.simpleName, bundleSuperData)
        bundle.putInt(KEY_CURRENT_ITEM, currentItem)
        return bundle
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!autoFill) {
            return
        }
        val last = itemWidth
        // Reserves one margin per gap including both ends, then splits the rest equally; for
        // example w = 1080, 4 tabs and a 9px margin give (1080 - 45) / 4 = 258px. coerceAtLeast(1)
        // prevents dividing by zero when there are no tabs.
        val targetWidth = (w - (tabViews.size + 1) * itemMargin) / tabViews.size.coerceAtLeast(1)
        // The rebuild is skipped when the width is unchanged and otherwise posted rather than run
        // inside this layout callback.
        if (last != targetWidth) {
            itemWidth = targetWidth
            // 更新指示器位置
            post {
                rebuildTabs()
            }
        }
    }

    /**
     * Set selected tab and update position
     */
    fun setCurrent(position: Int) {
        // Only records the index and rebuilds; onChangedListener and currentPosition are not
        // notified, and currentItem follows once the posted selectTab runs.
        current = position
        rebuildTabs()
    }

    fun setNormalTextColor(@ColorInt color: Int) {
        textColor = color
        rebuildTabs()
    }

    fun setSelectTextColor(@ColorInt color: Int) {
        selectedTextColor = color
        rebuildTabs()
    }

    fun setSelectedBg(drawable: Drawable) {
        binding.tabSelectTv.setBackground(drawable)
    }

    private fun rebuildTabs() {
        // Old views and the list are cleared before adding so tabViews indices match child order,
        // and clicks are bound only after the new views exist.
        binding.tabViewLayout.removeAllViews()
        tabViews.clear()
        addTabViews()
        updateIndicatorParams()
        bindTabClicks()
        // Posted so selectTab reads tab x positions after layout; the lambda reads current when it
        // runs, not when it is posted.
        post {
            selectTab(current)
        }
    }

    private fun addTabViews() {
        for (i in 0 until tabCount) {
            val tv = buildTabItem(i)
            // Only the last tab gets a right margin, so n tabs have n + 1 margin gaps, matching
            // the width formula in onSizeChanged.
            val isLast = i == tabCount - 1
            tv.layoutParams = createLinearParams(isLast)
            tabViews.add(tv)
            binding.tabViewLayout.addView(tv)
        }
    }

    private fun buildTabItem(index: Int): AppCompatTextView {
        val tv = AppCompatTextView(context)
        // The tab at current gets the selected size and color; the others get the normal ones.
        if (index == current) {
            tv.setTextSize(selectedTextSize)
            tv.setTextColor(selectedTextColor)
        } else {
            tv.setTextSize(textSize)
            tv.setTextColor(textColor)
        }
        tv.setTextAppearance(textStyle)
        selectedTextFont.ifBothNotNull(textFont) {
            selectedFont, normalFont ->
            try {
                tv.setTypeface(
                    Typeface.createFromAsset(context.assets, if (index == current) selectedFont else normalFont),
                    Typeface.NORMAL
                )
            } catch (e: Exception) {
                e.validateThrowable()
                LogHelper.logErrorOther(TAG, "buildTabItem error:${e.message}")
            }
        }
        // Runs after the asset font, so when enabled the default bold or regular typeface replaces
        // it.
        if (selectedBold) {
            tv.setTypeface(if (index == current) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        }
        tv.gravity = Gravity.CENTER
        // Tabs beyond the label list are left without text.
        if (index < tabContents.size) {
            tv.text = tabContents[index]
        }
        if (singleLine) {
            tv.maxLines = 1
            tv.ellipsize = TextUtils.TruncateAt.END
        }
        return tv
    }

    private fun updateIndicatorParams() {
        // Gives the indicator a tab's size and margins, with a right margin only when currentItem
        // is the last tab; this runs before the posted selectTab updates currentItem, so it uses
        // the earlier value.
        binding.tabSelectTv.layoutParams =
            createFrameParams(currentItem == tabViews.size - 1)
    }

    private fun bindTabClicks() {
        tabViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                onTabClick(index, it)
            }
        }
    }

    private fun onTabClick(position: Int, view: View) {
        val indicator = binding.tabSelectTv
        // The indicator moves first, then the listener and currentPosition are told, and only then
        // are both indices updated and tab styles refreshed.
        animateIndicator(view, indicator)
        onChangedListener?.invoke(view, position)
        currentPosition.postValue(position)
        currentItem = position
        current = position
        if (view is TextView) {
            updateTabStyles(view)
        }
    }

    private fun selectTab(position: Int) {
        // Out-of-range positions, including any position when no tabs exist, leave the indicator
        // and currentItem unchanged.
        if (position < 0 || position >= tabViews.size) {
            return
        }
        currentItem = position
        val view = tabViews[position]
        animateIndicator(view, binding.tabSelectTv)
    }

    private fun animateIndicator(item: View, indicator: View) {
        // indicator.x already includes translationX, so this end value puts the indicator's x on
        // the item's x; for example item.x = 300, left = 9, translationX = 100 gives indicator.x =
        // 109 and an end of 300 - 109 + 100 = 291, so x ends at 300.
        val animator = createTranslationAnimator(
            indicator,
            indicator.translationX,
            item.x - indicator.x + indicator.translationX
        )
        animatorSet.setTarget(indicator)
        animatorSet.play(animator)
        // Each animation starts from the indicator's translationX at the moment it is created, so
        // a move begins wherever the indicator currently is.
        animator.start()
    }

    private fun createTranslationAnimator(
        indicator: View,
        startPosition: Float,
        endPosition: Float
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(
            indicator,
            TRANSLATION_X_PROPERTY,
            startPosition,
            endPosition
        )
        animator.duration = ANIMATION_DURATION
        return animator
    }

    /**
     * Layout params for a tab item in the tab container
     */
    private fun createLinearParams(endbar: Boolean): LinearLayout.LayoutParams {
        // Height is the item height minus top and bottom margins; for example 96px with a 9px
        // margin gives 78px.
        return LinearLayout.LayoutParams(
            itemWidth,
            (itemHeight - itemMargin * 2)
        ).apply {
            leftMargin = itemMargin
            topMargin = itemMargin
            rightMargin = if (endbar) itemMargin else 0
            bottomMargin = itemMargin
        }
    }

    private fun createFrameParams(endbar: Boolean): LayoutParams {
        // Builds FrameLayout.LayoutParams with the same size and margins as createLinearParams so
        // the indicator matches a tab.
        return LayoutParams(
            itemWidth,
            (itemHeight - itemMargin * 2)
        ).apply {
            leftMargin = itemMargin
            topMargin = itemMargin
            rightMargin = if (endbar) itemMargin else 0
            bottomMargin = itemMargin
        }
    }

    /**
     * Reset text style while tab selected
     */
    private fun updateTabStyles(selectedTab: TextView) {
        // Compares by reference against the clicked view, so that tab gets the selected font,
        // size, color and weight and each other tab is reset to the normal ones.
        tabViews.forEach { tv ->
            selectedTextFont.ifBothNotNull(textFont) {
                selectedFont, normalFont ->
                try {
                    tv.setTypeface(
                        Typeface.createFromAsset(tv.context.assets, if (tv == selectedTab) selectedFont else normalFont),
                        Typeface.NORMAL
                    )
                } catch (e: Exception) {
                    e.validateThrowable()
                    LogHelper.logErrorOther(TAG, "resetContent error:${e.message}")
                }
            }
            tv.setTextSize(if (tv == selectedTab) selectedTextSize else textSize)
            tv.setTextColor(if (tv == selectedTab) selectedTextColor else textColor)
            if (selectedBold) {
                tv.setTypeface(if (tv == selectedTab) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            }
        }
    }
}
