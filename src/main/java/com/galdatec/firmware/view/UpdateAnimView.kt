/*
 * Wraps a data-bound layout that holds a device icon, a status icon, a PathDrawBox and a
 * percentage label, and switches them between visual states. resetState shows a download icon at
 * 0%. showUpdating starts the icon rotation and the path animation. showFailed and showComplete
 * stop both, hide the percentage and show a result icon. The updating, completed and progress
 * fields record which of these states is current.
 */
package com.galdatec.firmware.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.galdatec.firmware.R
import com.melranix.util.ResourceUtil
import firmware.databinding.FirmwareUpdateViewUpdateAnimBinding

class UpdateAnimView : FrameLayout {
    /**
     * Every constructor inflates the layout in its body, so each creation path ends in the reset
     * state.
     */
    constructor(context: Context) : super(context) {
        inflateView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateView(context)
    }

    /**
     * Property initializers run before each secondary constructor body, so these defaults are set
     * before inflateView assigns binding and never overwrite it.
     */
    private var binding: FirmwareUpdateViewUpdateAnimBinding? = null

    private var rotateAnimation: Animation? = null

    /** 正在更新 */
    private var updating = false

    /** 更新完成 */
    private var completed = false

    /** 进度 */
    private var progress: Int = 0

    fun setDeviceImageResource(imageUrl: String?) {
        binding?.apply {
            deviceIcon.let { image ->
                Glide.with(image).load(imageUrl).into(image)
            }
        }
    }

    fun setDeviceImageResource(@DrawableRes id: Int) {
        // An id of 0 is treated as no resource, which leaves the current image in place.
        if (id != 0) {
            binding?.deviceIcon?.setImageResource(id)
        }
    }

    fun inflateView(context: Context) {
        // Setting attachToRoot to true adds the inflated layout as a child of this FrameLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.firmware_update_view_update_anim,
            this,
            true
        )
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.firmware_rotate_anim)
        // A linear interpolator keeps the rotation speed constant through each cycle.
        rotateAnimation?.interpolator = LinearInterpolator()

        resetState()
    }

    fun resetState() {
        // Resets only the status icon, the flags and the text; the PathDrawBox animation and the
        // progress label's visibility stay as they were.
        binding?.statusIcon?.clearAnimation()
        rotateAnimation?.reset()
        updating = false
        completed = false
        binding?.statusIcon?.visibility = VISIBLE
        binding?.statusIcon?.setImageResource(com.galdatec.resource.R.drawable.icon_download_40)
        setProgress(0)
    }

    /**
     * Swaps the icon only; the flags, the rotation and the path animation are untouched.
     */
    fun showRemindIcon() {
        binding?.statusIcon?.setImageResource(com.galdatec.resource.R.drawable.icon_remind_red_40)
    }

    /** 显示更新中状态 */
    fun showUpdating() {
        binding?.statusIcon?.setImageResource(com.galdatec.resource.R.drawable.icon_updating_40)
        binding?.pathDrawBox?.setGradientColors(
            ResourceUtil.getColor(com.galdatec.resource.R.color.galdatec_other_03_b),
            ResourceUtil.getColor(com.galdatec.resource.R.color.galdatec_other_03_b)
        )
        // Enabling animation does not invalidate by itself, so redraw follows to start
        // PathDrawBox's per-frame loop.
        binding?.pathDrawBox?.setAnimationState(true)
        binding?.pathDrawBox?.redraw()
        setProgress(0)
        binding?.progressText?.visibility = VISIBLE
        updating = true
        binding?.statusIcon?.startAnimation(rotateAnimation)
    }

    /** 显示更新失败状态 */
    fun showFailed() {
        // With animation off, the next draw no longer invalidates, so redraw renders one final
        // static frame and the loop ends.
        binding?.pathDrawBox?.setAnimationState(false)
        binding?.pathDrawBox?.setGradientColors(
            ResourceUtil.getColor(com.galdatec.resource.R.color.galdatec_other_03_b),
            ResourceUtil.getColor(com.galdatec.resource.R.color.galdatec_other_03_b)
        )
        binding?.pathDrawBox?.redraw()
        binding?.progressText?.visibility = GONE
        binding?.statusIcon?.setImageResource(com.galdatec.resource.R.drawable.icon_failed_40)
        updating = false
        completed = false
        binding?.statusIcon?.clearAnimation()
    }

    /** 设置完成百分比进度 */
    @SuppressLint("SetTextI18n")
    fun setProgress(percentage: Int) {
        // No clamping is done, so setProgress(150) shows 150%.
        progress = percentage
        binding?.progressText?.text = "$percentage%"
    }

    /** 显示升级完成状态 */
    fun showComplete() {
        binding?.pathDrawBox?.setAnimationState(false)
        binding?.pathDrawBox?.setGradientColors(
            ResourceUtil.getColor(com.galdatec.resource.R.color.galdatec_other_03_b),
            ResourceUtil.getColor(com.galdatec.resource.R.color.galdatec_other_03_b)
        )
        binding?.pathDrawBox?.redraw()
        binding?.progressText?.visibility = GONE
        // Unlike showFailed, this also forces the status icon to be visible.
        binding?.statusIcon?.visibility = VISIBLE
        binding?.statusIcon?.setImageResource(com.galdatec.resource.R.drawable.icon_complete_40)
        completed = true
        updating = false
        binding?.statusIcon?.clearAnimation()
    }
}
