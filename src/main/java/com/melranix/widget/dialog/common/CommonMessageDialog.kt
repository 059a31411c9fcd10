/*
 * Builds a message dialog with an optional title, an optional message and up to two buttons on top
 * of BaseDialog. The setters only store text, listeners and colours and turn on the matching
 * has-flags. No view is touched until the handler from createViewHandler runs handle against the
 * layout's holder. There, each view's visibility follows its flag, and the button style is derived
 * from whether both buttons exist. Instances come from create or createWithOwner, which apply the
 * shared display settings before the setters are chained.
 */
package com.melranix.widget.dialog.common

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ConvertUtils
import com.melranix.widget.R
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

class CommonMessageDialog : BaseDialog<CommonMessageDialog>() {

    /**
     * Each has-flag starts false and is set true only by its setter. Nothing resets it, so a
     * reused instance keeps its earlier content.
     */
    private var hasTitle = false
    private var hasMessage = false
    private var hasNegButton = false
    private var hasPosButton = false
    private var hasSpan = false
    private var isBottomButton = true

    private var title: CharSequence = ""
    private var messageText: CharSequence = ""
    private var negText: CharSequence = ""
    private var posText: CharSequence = ""

    private var negListener: View.OnClickListener? = null
    private var posListener: View.OnClickListener? = null

    /**
     * These are the normal text colours of the buttons; createColorStateList derives each pressed
     * shade from them.
     */
    private var negColor = Color.parseColor("#585858")
    private var posColor = Color.parseColor("#009e99")


    /**
     * setting layoutRes
     */
    override fun getLayoutId() = R.layout.widget_dialog_common_message_layout

    /**
     * binding holder action by lambda
     */
    override fun createViewHandler() = object : ViewHandlerListener() {
        override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
        // With only a positive button this is true, so the divider line stays hidden and the
        // button gets the bottom-button background. With both buttons it is false, which shows the
        // line and the top-button background.
        isBottomButton = !(hasNegButton && hasPosButton)
        holder.getView<TextView>(R.id.title_tv).apply {
            isVisible = hasTitle
            text = title
            // With no message under it, the title gets a 20 bottom margin (scaled by ConvertUtils.w) so the
            // buttons do not sit against it.
            if (hasTitle && !hasMessage) {
                // The cast requires the title to sit in a LinearLayout, and setMargins replaces
                // all four margins, so the other three become zero.
                val params = layoutParams as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, ConvertUtils.dp2px(20f))
                layoutParams = params
            }
        }
        holder.getView<TextView>(R.id.msg_tv).apply {
            isVisible = hasMessage
            // LinkMovementMethod lets ClickableSpans in the message respond to taps, and the
            // transparent highlight removes the tint on a tapped span. Without setSpan(true), the
            // spans are drawn but ignore taps.
            if (hasSpan) {
                highlightColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
                movementMethod = LinkMovementMethod.getInstance()
            }
            text = messageText
        }
        holder.getView<View>(R.id.line).apply {
            isVisible = !isBottomButton
        }
        holder.getView<TextView>(R.id.neg_btn).apply {
            isVisible = hasNegButton
            text = negText
            setTextColor(createColorStateList(negColor))
            // The caller's listener runs first and the dialog is then dismissed; a null listener
            // only dismisses.
            setOnClickListener {
                negListener?.onClick(it)
                dialog.dismiss()
            }
        }
        holder.getView<TextView>(R.id.pos_btn).apply {
            isVisible = hasPosButton
            setBackgroundResource(if (isBottomButton) R.drawable.widget_selector_common_message_dialog_bottom_btn else R.drawable.widget_selector_common_message_dialog_top_btn)
            text = posText
            setTextColor(createColorStateList(posColor))
            setOnClickListener {
                posListener?.onClick(it)
                dialog.dismiss()
            }
        }
        }
    }

    fun setTitle(title: CharSequence): CommonMessageDialog {
        hasTitle = true
        this.title = title
        return this
    }

    fun setMessage(msg: CharSequence): CommonMessageDialog {
        hasMessage = true
        messageText = msg
        return this
    }

    fun setSpan(hasSpan: Boolean): CommonMessageDialog {
        this.hasSpan = hasSpan
        return this
    }

    @JvmOverloads
    fun setNegativeButton(text: CharSequence, listener: View.OnClickListener? = null, @ColorInt color: Int = negColor): CommonMessageDialog {
        hasNegButton = true
        negText = text
        negListener = listener
        negColor = color
        return this
    }

    @JvmOverloads
    fun setPositiveButton(text: CharSequence, listener: View.OnClickListener? = null, @ColorInt color: Int = posColor): CommonMessageDialog {
        hasPosButton = true
        posText = text
        posListener = listener
        posColor = color
        return this
    }

    /**
     * The pressed colour is the normal colour with its alpha byte replaced. With the default 0.6,
     * opaque #009e99 becomes 0x99009E99 when pressed.
     */
    private fun createColorStateList(normal: Int, alpha: Float = 0.6f): ColorStateList {
        val pressed = withAlpha(normal, alpha) // 按下时稍微淡一点
        // 状态顺序：优先匹配更具体的状态
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), // 按下 + 可用
            intArrayOf(android.R.attr.state_enabled) // 正常可用
        )
        val colors = intArrayOf(
            pressed,
            normal
        )

        return ColorStateList(states, colors)
    }

    /**
     * coerceIn stops out-of-range alphas from overflowing the byte; for example, 1.5 gives 382,
     * which is clamped to 255. The base colour's own alpha is discarded, not multiplied.
     */
    private fun withAlpha(baseColor: Int, alpha: Float): Int {
        val a = (255 * alpha).toInt().coerceIn(0, 255)
        return (baseColor and 0x00FFFFFF) or (a shl 24)
    }

    override fun getCustomView(): View? {
        return null
    }

    companion object {
        @JvmStatic
        fun create(fragmentManager: FragmentManager): CommonMessageDialog {
            // This is the same as createWithOwner with no lifecycle owner.
            return createWithOwner(fragmentManager, null)
        }

        @JvmStatic
        fun createWithOwner(fragmentManager: FragmentManager, owner: LifecycleOwner?): CommonMessageDialog {
            // These presets apply to every instance, and callers then chain setTitle, setMessage
            // and the button setters on the returned dialog.
            return CommonMessageDialog().apply {
                setLifecycleOwner(owner)
                setFragmentManager(fragmentManager)
                setDimAmount(0.7f)
                setOutCancel(false)
                isCancelable = true
                setMargin(0)
                setAnimStyle(R.style.Widget_DialogAnimationOfWarning)
            }
        }
    }

}
