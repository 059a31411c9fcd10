/*
 * Sets up a PopupWindow from a Params set. Params.apply first picks the content, which is either a
 * custom View or an inflated layout resource and otherwise throws. It then sets the size and
 * outside touch, and sets the window alpha and the animation only when each is enabled. The
 * controller holds the content source in customContentView and layoutRes. Setting one of them
 * clears the other and pushes the result to the window at once, and contentView exposes what was
 * applied.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow

class PopupController(private val context: Context, private val popupWindow: PopupWindow) {
    var contentView: View? = null

    class Params @JvmOverloads constructor(var context: Context, var layoutRes: Int = 0,
                 // 宽高
                 var width: Int = 0, var height: Int = 0,
                 var alphaEnabled: Boolean = false,
                 var animationEnabled: Boolean = false,
                 // 透明度
                 var alpha: Float = 0.0f,
                 // 动画样式
                 var animationStyle: Int = 0,
                 var contentView: View? = null,
                 var outsideTouchable: Boolean = true) {
        fun apply(controller: PopupController) {
            if (contentView != null) {
                controller.setCustomContentView(contentView)
            } else {
                // With neither a View nor a layout resource there is nothing to show, so setup
                // fails here.
                if (layoutRes == 0) {
                    throw IllegalArgumentException("PopupView's contentView is null")
                }
                controller.setLayoutResource(layoutRes)
            }
            controller.setSize(width, height)
            controller.setOutsideTouchable(outsideTouchable)
            // 背景透明度变化
            if (alphaEnabled) {
                controller.setAlpha(alpha)
            }

            // 动画样式设置
            if (animationEnabled) {
                controller.setAnimationStyle(animationStyle)
            }
        }
    }

    /**
     * A nonzero layoutRes wins and is inflated with no parent. Otherwise the custom View is used,
     * and if neither is set the window gets whatever contentView already held.
     */
    private fun applyContentView() {
        if (layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null)
        } else {
            // 自定义View
            if (customContentView != null) {
                contentView = customContentView
            }
        }
        // 设置View
        popupWindow.contentView = contentView
    }

    private fun setAnimationStyle(animationStyle: Int) {
        popupWindow.animationStyle = animationStyle
    }

    private var window: Window? = null

    fun setAlpha(alpha: Float) {
        // Dims or restores the host window by rewriting its attributes' alpha. The cast throws
        // ClassCastException when the context is not an Activity.
        window = (context as Activity).window
        val params = window?.attributes
        params?.alpha = alpha
        window?.attributes = params
    }

    private fun setOutsideTouchable(outsideTouchable: Boolean) {
        // A transparent background is set on every call, and focusability follows the same flag as
        // outside touch.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow.isOutsideTouchable = outsideTouchable
        popupWindow.isFocusable = outsideTouchable
    }

    private var customContentView: View? = null
    private var layoutRes: Int = 0

    fun setLayoutResource(layoutRes: Int) {
        customContentView = null
        this.layoutRes = layoutRes
        applyContentView()
    }

    fun setCustomContentView(customContentView: View?) {
        this.customContentView = customContentView
        this.layoutRes = 0
        applyContentView()
    }

    private fun setSize(width: Int, height: Int) {
        // Both dimensions must be nonzero to be used, so 300x0 falls back to WRAP_CONTENT for
        // both.
        if (width != 0 && height != 0) {
            popupWindow.width = width
            popupWindow.height = height
        } else {
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
