/*
 * Shows a vertical list of network configuration steps that only moves forward. Construction
 * inflates the layout into this view, shows a spinner in place of the first row's icon and sets
 * that row's text. For steps 1 and 2, setStep stops the current row's spinner, swaps in its icon
 * and new text, and reveals the next row with its own running spinner; step 3 only finishes the
 * third row. currentStep is shared between the XML attribute read and setStep, which ignores any
 * step not greater than it.
 */
package com.galdatec.pet.network.config.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.netconfig.binding.StatusProgressBinding
import com.galdatec.pet.network.config.R
import com.melranix.util.ResourceUtil
import com.galdatec.resource.R as ResourceR

class ConfigStepView : LinearLayout {
    /**
     * 当前步骤
     */
    private var currentStep = 0

    /**
     * Assigned by bindViews from every constructor; all later access goes through safe calls.
     */
    private var binding: StatusProgressBinding? = null

    companion object {
        const val STEP_0 = 0
        const val STEP_1 = 1
        const val STEP_2 = 2
        const val STEP_3 = 3
        const val STEP_4 = 4
    }

    /**
     * This constructor reads no attributes, so currentStep stays STEP_0.
     */
    constructor(context: Context?) : super(context) {
        bindViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes are read before bindViews. A step taken from XML only raises the threshold
        // for setStep, because bindViews always draws the first row as in progress. For example,
        // with step 2 from XML, setStep(1) and setStep(2) are both ignored.
        readStepAttributes(attrs)
        bindViews()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        readStepAttributes(attrs)
        bindViews()
    }

    private fun readStepAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.network_config_status_progress_view)
            // Falls back to STEP_0 when the attribute is absent from the XML.
            currentStep =
                typedArray.getInt(R.styleable.network_config_status_progress_view_network_config_step,
                    STEP_0
                )
            typedArray.recycle() // Recycle typedArray after use
        }
    }

    private fun bindViews() {
        // attachToRoot is true, so the inflated layout becomes children of this LinearLayout and
        // no separate addView is needed.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.network_config_view_status_progress,
            this,
            true
        )
        binding?.loadingAnimation1?.visibility = View.VISIBLE
        binding?.stepIcon1?.visibility = View.GONE
        // playAnimation() is called on the spinner both here and when each new row is revealed;
        // clearAnimation() is called before each spinner is hidden.
        binding?.loadingAnimation1?.playAnimation()
        binding?.stepText1?.text = ResourceUtil.getString(ResourceR.string.platform_network_connecting_01)
    }

    public fun setStep(step: Int) {
        // The comparison is strict. With currentStep 1, setStep(1) and setStep(0) return without
        // change. STEP_4, or any other value above the current step that has no branch, is still
        // stored but falls into the empty else branch.
        if (step > currentStep) {
            currentStep = step
            when (step) {
                STEP_1 -> {
                    // The previous row's spinner is stopped and hidden before the next row is
                    // revealed, so the next spinner starts only after the previous one has ended.
                    binding?.loadingAnimation1?.clearAnimation()
                    binding?.loadingAnimation1?.visibility = View.GONE
                    binding?.stepIcon1?.visibility = View.VISIBLE
                    binding?.stepText1?.text =
                        ResourceUtil.getString(ResourceR.string.platform_network_connecting_02)
                    binding?.stepLayout2?.visibility = View.VISIBLE
                    binding?.loadingAnimation2?.visibility = View.VISIBLE
                    binding?.stepIcon2?.visibility = View.GONE
                    binding?.loadingAnimation2?.playAnimation()
                    binding?.stepText2?.text =
                        ResourceUtil.getString(ResourceR.string.platform_network_connecting_03)
                }

                STEP_2 -> {
                    binding?.loadingAnimation2?.clearAnimation()
                    binding?.loadingAnimation2?.visibility = View.GONE
                    binding?.stepIcon2?.visibility = View.VISIBLE
                    binding?.stepText2?.text =
                        ResourceUtil.getString(ResourceR.string.platform_network_connecting_04)
                    binding?.stepLayout3?.visibility = View.VISIBLE
                    binding?.loadingAnimation3?.visibility = View.VISIBLE
                    binding?.stepIcon3?.visibility = View.GONE
                    binding?.loadingAnimation3?.playAnimation()
                    binding?.stepText3?.text =
                        ResourceUtil.getString(ResourceR.string.platform_network_connecting_05)
                }

                // STEP_3 completes the third row only; no further row exists to reveal.
                STEP_3 -> {
                    binding?.loadingAnimation3?.clearAnimation()
                    binding?.loadingAnimation3?.visibility = View.GONE
                    binding?.stepIcon3?.visibility = View.VISIBLE
                    binding?.stepText3?.text =
                        ResourceUtil.getString(ResourceR.string.platform_network_connecting_06)
                }

                else -> {

                }
            }
        }
    }

}
