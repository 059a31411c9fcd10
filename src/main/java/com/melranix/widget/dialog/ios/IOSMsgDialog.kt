/*
 * Builds a confirm dialog with an optional title, an optional message and up to two text buttons,
 * then fills its layout from stored state. The setters only record text, colours, listeners and
 * has* flags in fields and return the dialog, so calls can be chained. The actual view work
 * happens in the handler from createViewHandler, which reads those fields when handle runs. That
 * means the setters must be called before then, and changes made later appear only if handle runs
 * again. The companion factories construct the dialog and apply its shared window settings.
 */
package com.melranix.widget.dialog.ios

import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ConvertUtils
import com.melranix.util.ResourceUtil
import com.melranix.widget.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class IOSMsgDialog : BaseDialog<IOSMsgDialog>() {
    /**
     * The has* flags record which setters were called, not whether the text is empty, so
     * setTitle("") still shows an empty title view.
     */
    private var hasNegative: Boolean = false
    private var hasPositive: Boolean = false
    private var negativeListener: View.OnClickListener? = null
    private var positiveListener: View.OnClickListener? = null
    private var hasTitle = false
    private var hasMessage = false
    private var hasSpan = false
    /**
     * This initial value is overwritten at the start of handle, so it carries no meaning before
     * the views are bound.
     */
    private var singleButton = true
    override fun getLayoutId(): Int {
        return R.layout.widget_dialog_message_ios_layout
    }

    // Replaces the alpha channel of baseColor with the given alpha (0..1)
    private fun withAlpha(baseColor: Int, alpha: Float): Int {
        // For alpha 0.6f, 0.6f * 255 truncates to 153, so 0xFF123456 becomes 0x99123456. The
        // coerceIn keeps out-of-range alphas such as 1.5f at 255.
        val newAlpha = (alpha * 255).toInt().coerceIn(0, 255)
        return (baseColor and 0x00FFFFFF) or (newAlpha shl 24)
    }

    /**
     * Builds the button text colours so that pressing a button fades its text to the given alpha
     * of its normal colour.
     */
    private fun createColorStateList(normal: Int, alpha: Float = 0.6f): ColorStateList {
        val pressed = withAlpha(normal, alpha)

        val colors = intArrayOf(
            pressed,   // pressed
            normal    // normal
        )

        // Order matters because a ColorStateList returns the first spec the view's state matches.
        // The pressed-and-enabled spec must come before the plain enabled one, or it would never
        // be chosen.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled),
        )

        return ColorStateList(states, colors)
    }


    override fun getCustomView(): View? {
        return null
    }

    private var title: CharSequence = ""
    private var message: CharSequence = ""
    private var negativeText: CharSequence = ""

    /**
     * Read from resources when the dialog is constructed. It stays the default until a call to
     * setNegativeButton passes a colour.
     */
    @ColorInt
    private var negativeColor = ResourceUtil.getColor(R.color.widget_text_black_2)

    fun setTitle(title: CharSequence): IOSMsgDialog {
        hasTitle = true
        this.title = title
        return this
    }

    fun setMessage(msg: CharSequence): IOSMsgDialog {
        hasMessage = true
        this.message = msg
        return this
    }

    fun setHasSpan(hasSpan: Boolean): IOSMsgDialog {
        this@IOSMsgDialog.hasSpan = hasSpan
        return this
    }

    @JvmOverloads
    fun setNegativeButton(
        text: CharSequence,
        listener: View.OnClickListener? = null,
        @ColorInt negativeColorInt: Int = negativeColor
    ): IOSMsgDialog {
        hasNegative = true
        this.negativeText = text
        negativeListener = listener
        negativeColor = negativeColorInt
        return this
    }

    private var positiveText: CharSequence = ""

    @ColorInt
    private var positiveColor = ResourceUtil.getColor(R.color.widget_text_turquoise_focus)

    @JvmOverloads
    fun setPositiveButton(
        text: CharSequence,
        listener: View.OnClickListener? = null,
        @ColorInt positiveColorInt: Int = positiveColor
    ): IOSMsgDialog {
        hasPositive = true
        this.positiveText = text
        positiveListener = listener
        positiveColor = positiveColorInt
        return this
    }

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                // Only showing both buttons makes this false. With just a positive button,
                // singleButton is true, so the divider is hidden and the positive button gets the
                // single-button background.
                singleButton = !(hasNegative && hasPositive)
                val titleTv = holder.getView<TextView>(R.id.title_tv)
                titleTv.visibility = if (hasTitle) View.VISIBLE else View.GONE
                titleTv.text = title
                val messageTv = holder.getView<TextView>(R.id.msg_tv)
                messageTv.visibility = if (hasMessage) View.VISIBLE else View.GONE
                // LinkMovementMethod makes clickable spans in the message respond to taps, and the
                // transparent highlight stops the tapped link from being tinted.
                if (hasSpan) {
                    messageTv.highlightColor = ContextCompat.getColor(
                        requireContext(),
                        android.R.color.transparent
                    )
                    messageTv.movementMethod = LinkMovementMethod.getInstance()
                }
                messageTv.text = message
                // With no title above it, the message gets a top margin of ConvertUtils.dp2px(20f) so it does
                // not sit against the dialog edge.
                if (!hasTitle && hasMessage) {
                    val layoutParams = messageTv.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(0, ConvertUtils.dp2px(20f), 0, 0)
                    messageTv.layoutParams = layoutParams
                }
                // The divider between the two buttons appears only when both are shown.
                val line = holder.getView<View>(R.id.line)
                line.visibility = if (singleButton) View.GONE else View.VISIBLE
                val negativeTv = holder.getView<TextView>(R.id.neg_btn)
                negativeTv.visibility = if (hasNegative) View.VISIBLE else View.GONE
                // The background is set even when this button is hidden, since the choice depends
                // only on singleButton.
                if (singleButton) {
                    negativeTv.setBackgroundResource(R.drawable.widget_selector_ios_dialog_single)
                } else {
                    negativeTv.setBackgroundResource(R.drawable.widget_selector_ios_dialog_left)
                }
                negativeTv.text = negativeText
                negativeTv.setTextColor(createColorStateList(negativeColor))
                // Every tap runs the optional listener first and then dismisses, so a listener
                // cannot keep the dialog open.
                negativeTv.setOnClickListener { v: View? ->
                    if (negativeListener != null) {
                        negativeListener!!.onClick(v)
                    }
                    dialog.dismiss()
                }
                val postiveTv = holder.getView<TextView>(R.id.pos_btn)
                postiveTv.visibility = if (hasPositive) View.VISIBLE else View.GONE
                if (singleButton) {
                    postiveTv.setBackgroundResource(R.drawable.widget_selector_ios_dialog_single)
                } else {
                    postiveTv.setBackgroundResource(R.drawable.widget_selector_ios_dialog_right)
                }
                postiveTv.text = positiveText
                postiveTv.setTextColor(createColorStateList(positiveColor))
                // Mirrors the negative button: any positive listener runs before the dismiss.
                postiveTv.setOnClickListener { v: View? ->
                    if (positiveListener != null) {
                        positiveListener!!.onClick(v)
                    }
                    dialog.dismiss()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(fragmentManager: FragmentManager): IOSMsgDialog {
            return createWithOwner(fragmentManager, null)
        }

        @JvmStatic
        fun createWithOwner(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner?
        ): IOSMsgDialog {
            // Both factories end here. create passes a null lifecycle owner, and every dialog gets
            // the same dim, cancel, margin and animation settings before it is returned.
            val dialog = IOSMsgDialog()
            dialog.setLifecycleOwner(lifecycleOwner)
            dialog.setFragmentManager(fragmentManager)
            dialog.setDimAmount(0.7f)
            dialog.setOutCancel(false)
            dialog.isCancelable = true
            dialog.setMargin(0)
            dialog.setAnimStyle(R.style.Widget_DialogAnimationOfWarning)
            return dialog
        }
    }
}
