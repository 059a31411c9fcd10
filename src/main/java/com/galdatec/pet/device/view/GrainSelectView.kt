/*
 * The volume setter is the one place that clamps the value and pushes it into both the seek bar
 * and the label. Drags call it back through onProgressChanged.
 */
package com.galdatec.pet.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import app.databinding.ViewSelectGrainBinding

/**
 * Picks the food volume (in mm³, 0 to MAX_VOLUME) on a vertical bar; the chosen value shows in the
 * text beside it. A finger hint on the bar can be shown until the user touches it.
 */
class GrainSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewSelectGrainBinding.inflate(LayoutInflater.from(context), this, true)

    var volume: Float = 0f
        set(value) {
            // Values are clamped to 0..3600, so 4000 becomes 3600. The bar and the label show only
            // the integer part.
            field = value.coerceIn(0f, MAX_VOLUME)
            binding.seekbarGrain.progress = field.toInt()
            binding.tvGrain.text = field.toInt().toString()
        }

    init {
        binding.seekbarGrain.max = MAX_VOLUME.toInt()
        binding.seekbarGrain.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags write back. The setter's own progress update reports fromUser
                // false, so it does not loop.
                if (fromUser) volume = progress.toFloat()
            }

            // The finger hint is hidden as soon as a drag starts.
            override fun onStartTrackingTouch(seekBar: SeekBar) = setFingerAnimationVisibility(false)

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setFingerAnimationVisibility(visible: Boolean) {
        binding.imgLeft.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val MAX_VOLUME = 3600f
    }
}
