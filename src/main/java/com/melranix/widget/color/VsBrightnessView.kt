/*
 * Shows a brightness seek bar with an icon and a formatted percent text, and reports user changes
 * outward. The seek bar listener rewrites the text through progressFormatter on every accepted
 * change and posts user-driven values to processLiveData and processUILiveData. It also sets
 * isMove during a drag and posts the value at release to actionUp. minProgress acts as a floor
 * both for setProgress and for dragging. The initializer wires the listener and shows the current
 * value, then loads the font and reads the styled attributes for the track drawable and icon.
 */
package com.melranix.widget.color

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.databinding.DataBindingUtil

import app.exception.validateThrowable
import app.logging.LogHelper
import com.melranix.common.framework.mvvm.SingleLiveEvent

import com.melranix.widget.R
import com.melranix.widget.color.unit.ThrottledLiveData

import widget.databinding.BrightnessBinding

class VsBrightnessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var binding: BrightnessBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.widget_view_brightness, this, true
    )!!

    // default text: the seek bar's current progress followed by a percent sign
    private var progressFormatter: (progress: Int) -> String = { "$progress%" }

    val processLiveData: ThrottledLiveData<Int> by lazy { ThrottledLiveData<Int>() }
    val actionUp: SingleLiveEvent<Int> = SingleLiveEvent()
    val progress: Int get() = binding.brightnessSeekBar.progress

    val processUILiveData: ThrottledLiveData<Int> by lazy { ThrottledLiveData<Int>() }

    var isMove = false
    private var minProgress = MIN_PROGRESS
    private var maxProgress = MAX_PROGRESS
    private var lastProgress = minProgress

    /**
     * minProgress is the floor checked by setProgress and by the listener.
     */
    fun setProgressRange(min: Int, max: Int) {
        minProgress = min
        maxProgress = max
    }

    fun setProgress(process: Int) {
        // Values under the floor are dropped silently. With the default floor of 1, setProgress(0)
        // changes nothing.
        if (process < minProgress) return
        lastProgress = process
        binding.brightnessSeekBar.progress = lastProgress
        // The text is set directly because the listener only runs when the seek bar's value
        // actually changes.
        binding.progressText.text = progressFormatter.invoke(lastProgress)
    }

    /**
     * The new formatter takes effect on the next progress change or setProgress call; the current
     * text is left as it is.
     */
    fun setShowInterceptor(formatter: (progress: Int) -> String) {
        progressFormatter = formatter
    }

    private inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean,
        ) {
            if (progress < minProgress) {
                // Snapping back re-enters this callback with fromUser false, which shows the floor
                // without posting it. For example, with a floor of 5, dragging to 3 shows 5% and
                // posts nothing.
                binding.brightnessSeekBar.progress = minProgress
                return
            }
            binding.progressText.text = progressFormatter.invoke(progress)
            // Programmatic changes only update the text, so setProgress does not echo into the
            // live data.
            if (fromUser) {
                processLiveData.postValue(progress)
                processUILiveData.postValue(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isMove = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isMove = false
            // Here progress is the view's own property, which holds the seek bar's value at
            // release.
            actionUp.postValue(progress)
        }
    }

    /**
     * It is declared before init, so it already holds its value when init calls initFont. Later
     * assignments reapply the font at once, and null keeps the current typeface.
     */
    var fontPath: String? = "fonts/Roboto-Medium.ttf"
        set(value) {
            field = value
            initFont()
        }

    init {
        initSeekBar()
        binding.brightnessSeekBar.progress = progress
        binding.progressText.text = progressFormatter.invoke(progress)
        initFont()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VsBrightnessView)
        initData(typedArray)
        typedArray.recycle()
    }

    private fun initFont() {
        if (fontPath != null) {
            try {
                binding.progressText.typeface = Typeface.createFromAsset(context.assets, fontPath!!)
            } catch (e: RuntimeException) {
                e.validateThrowable()
                LogHelper.logErrorOther(TAG, "initFont error: ${e.message}")

            }
        }
    }

    /**
     * init brightness seek bar
     */
    private fun initSeekBar() {
        binding.brightnessSeekBar.setOnSeekBarChangeListener(SeekBarListener())
    }

    private fun initData(typedArray: TypedArray) {
        // Missing attributes fall back to the bundled track drawable and icon.
        val backgroundResId = typedArray.getResourceId(
            R.styleable.VsBrightnessView_vs_color_drawable,
            R.drawable.widget_bg_brightness_seek_bar
        )
        binding.brightnessSeekBar.progressDrawable = context.getDrawable(backgroundResId)
        val iconResId = typedArray.getResourceId(
            R.styleable.VsBrightnessView_vs_bt_head_icon, R.drawable.widget_ic_brightness
        )
        binding.iconImg.setImageDrawable(context.getDrawable(iconResId))

    }

    companion object {
        const val TAG = "VsBrightnessView"
        const val MIN_PROGRESS = 1
        const val MAX_PROGRESS = 100
    }
}
