/*
 * Builds a horizontal row of equally wide icon slots from drawable resource ids and slides a
 * highlight block (tvMove) beneath the chosen slot. setDrawableList rebuilds the slots and sizes
 * the track the block moves in. Tapping a slot, or assigning currentIndex directly, animates the
 * block to that slot's x and then syncs the selected state of every slot and icon. containers and
 * icons are filled in step, so one index addresses both a slot and its icon. Slot width is taken
 * from itemDefaultValue only when setDrawableList runs, so that value should be set before the
 * list.
 */
package com.melranix.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.ConvertUtils

import widget.databinding.WidgetItemIconSwitchBinding

class SwitchIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        const val ICON_SPACING_DP = 4 // 图标间距（4dp）
        const val ICON_SIZE_DP = 20 // 图标大小（20dp）
    }

    /**
     * Null until initViews inflates the layout during init; every later access goes through safe
     * calls.
     */
    private var binding: WidgetItemIconSwitchBinding? = null
    private var itemWidth = 0 // 每个 item 的总宽度（px）
    private var iconSize = 0 // 图标大小（px）
    private var spacing = 0 // 间距大小（px）
    var clickListener: OnItemSelectedListener? = null
    private var animatorSet: AnimatorSet? = null // 动画集合
    /**
     * Parallel lists with one entry per slot, indexed by currentIndex; the sync loop in the
     * currentIndex setter reads icons by each container's index, so both lists must stay the same
     * length.
     */
    private val containers: MutableList<View> = mutableListOf()
    private val icons: MutableList<View> = mutableListOf()
    /**
     * The block width follows this value and is converted through ConvertUtils.w in the same way as
     * itemWidth.
     */
    private var itemDefaultValue : Int = 72
        set(value) {
            field = value
            // 同步移动块的宽度
            val layoutParams = binding?.tvMove?.layoutParams
            layoutParams?.width = ConvertUtils.dp2px(value.toFloat())
            binding?.tvMove?.layoutParams = layoutParams
        }
    /**
     * Slide duration in milliseconds, read each time currentIndex changes to a new value.
     */
    var delayTimeAnim : Int = 350

    init {
        initViews()
    }

    fun initViews() {
        // Passing this with attach set to true adds the inflated root as a child of this
        // LinearLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_item_icon_switch,
            this,
            true
        )
        animatorSet = AnimatorSet()
    }

    fun clearViews() {
        binding?.llParent?.removeAllViews()
        containers.clear()
        icons.clear()
    }

    fun setDrawableList(selectorList: List<Int>) {
        // Drops the old slots so repeated calls don't stack rows. itemWidth is recomputed only
        // here, so a later itemDefaultValue change resizes the block but not the slots until the
        // next call.
        clearViews()
        // 设置每个 item 的总宽度
        itemWidth = ConvertUtils.dp2px(itemDefaultValue.toFloat())
        // 图标大小和间距
        iconSize = ConvertUtils.dp2px(ICON_SIZE_DP.toFloat()) // 20dp
        spacing = ConvertUtils.dp2px(ICON_SPACING_DP.toFloat()) // 4dp
        // 创建图标布局参数
        val iconParams = LayoutParams(
            iconSize,
            iconSize
        )
        // 创建 item 布局参数，每个 item 内包含一个 View
        val itemParams = LayoutParams(
            itemWidth,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        //设置包括间距的真实长度
        binding?.llMove?.layoutParams = (binding?.llMove?.layoutParams as FrameLayout.LayoutParams).apply {
            // The track covers all slots plus one spacing. For example, three 72dp slots on a 2x
            // screen with 8px spacing give 3*144+8 = 440px. The cast requires llMove to sit in a
            // FrameLayout.
            width = itemWidth * selectorList.size + spacing
        }

        for (i in selectorList.indices) {
            // 创建一个父容器
            val parentLayout = RelativeLayout(context)
            // 设置容器的布局参数（宽为 itemWidth，高充满）
            parentLayout?.layoutParams = itemParams
            parentLayout?.gravity = Gravity.CENTER

            //设置子View
            val view = TextView(context).apply {
                layoutParams = iconParams
                setBackground(ResourcesCompat.getDrawable(resources, selectorList.get(i), null))
            }

            if (i == 0) {
                // Only the first icon starts selected; the containers stay unselected until a tap
                // or a currentIndex assignment.
                view.isSelected = true
            }

            parentLayout.setOnClickListener {
                // Tapping the slot that is already selected does nothing, so the listener fires
                // only on a real change.
                if (!it.isSelected) {
                    it.isSelected = true
                    containers.getOrNull(currentIndex)?.isSelected = false
                    icons.getOrNull(currentIndex)?.isSelected = false
                    // This assignment runs the setter, which starts the slide and re-syncs all
                    // slots before the listener is told.
                    currentIndex = i

                    // 触发点击回调
                    clickListener?.onItemSelected(currentIndex)
                }
            }
            parentLayout.addView(view)

            // 添加到容器布局
            binding?.llParent?.addView(
                parentLayout,
                itemParams
            )
            containers.add(parentLayout)
            icons.add(view)
        }
    }

    fun setItemBackground(selector: Drawable?) {
        binding?.tvMove?.setBackground(selector)
    }


    /**
     * 属性动画，根据当前Index，相对父布局位移View
     */
    var currentIndex: Int = 0 // 当前选中索引
        set(value) {
            if (currentIndex != value) {
                // 计算新的 X 坐标（根据索引和 itemWidth）
                val newX = value * itemWidth + spacing / 2
                val animation =
                    ObjectAnimator.ofFloat(binding?.tvMove, View.X, binding?.tvMove?.x ?: 0f, newX.toFloat())
                // The previous set is cancelled and a fresh one built, so each change replaces the
                // played animation and restarts from the block's current x, letting a fast second
                // tap continue mid-move.
                animatorSet?.cancel()
                animatorSet = AnimatorSet()
                animatorSet!!.play(animation);
                animatorSet!!.setDuration(delayTimeAnim.toLong());
                animatorSet!!.start()
            }

            // The field is stored even when the value is unchanged, so assigning the same index
            // re-syncs selection without animating.
            field = value

            // 同步各 item 的选中状态
            containers.forEachIndexed { index, container ->
                container.isSelected = index == field
                icons.get(index).isSelected = index == field
            }
        }

    interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }
}
