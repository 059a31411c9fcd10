/*
 * Builds a PopupWindow whose content and look come from a Builder. Settings collect in a
 * PopupController.Params, and build() creates the popup and applies the params to its controller.
 * It then reports inflated layout content to an optional listener and measures the content with no
 * size limits. The popup reports that measured content size as its width and height. Dismissing
 * restores full window alpha when the host is an Activity.
 */
package popup

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.PopupWindow

class QuickPopup private constructor(context: Context) : PopupWindow() {
    /**
     * Relies on build() having measured the content, and throws if no content view exists.
     */
    override fun getWidth(): Int = controller.contentView!!.measuredWidth

    override fun getHeight(): Int = controller.contentView!!.measuredHeight

    override fun dismiss() {
        super.dismiss()
        // Resets alpha to 1 on every dismiss for Activity hosts, even when no alpha was set.
        if (hostIsActivity) {
            controller.setAlpha(1.0f)
        }
    }

    private val controller = PopupController(context, this)

    private val hostIsActivity = context is Activity

    class Builder(context: Context?) {
        /**
         * A null context throws here, as soon as the Builder is created.
         */
        private val params = PopupController.Params(context!!)

        /**
         * 设置动画
         */
        fun setAnimationStyle(animationStyle: Int): Builder {
            params.animationStyle = animationStyle
            params.animationEnabled = true
            return this
        }

        /**
         * 设置背景透明度
         */
        fun setAlpha(alpha: Float): Builder {
            params.alphaEnabled = true
            params.alpha = alpha
            return this
        }

        /**
         * 设置外部是否可点击
         */
        fun setOutsideTouchable(touchable: Boolean): Builder {
            params.outsideTouchable = touchable
            return this
        }

        /**
         * 设置xml布局文件
         */
        fun setLayoutRes(layoutRes: Int): Builder {
            params.contentView = null
            params.layoutRes = layoutRes
            return this
        }

        /**
         * 设置自己的View
         */
        fun setContentView(contentView: View): Builder {
            params.contentView = contentView
            params.layoutRes = 0
            return this
        }

        private var listener: OnShowListener? = null

        /**
         * 设置宽高
         */
        fun setSize(width: Int, height: Int): Builder {
            params.width = width
            params.height = height
            return this
        }

        /**
         * 创建弹窗
         */
        fun build(): QuickPopup {
            var popup = QuickPopup(params.context)
            params.apply(popup.controller)
            // The listener runs only for layout-resource content, never for a View passed through
            // setContentView.
            if (listener != null && params.layoutRes != 0) {
                popup.controller.contentView?.let {
                    listener!!.onShow(
                        it, params
                            .layoutRes
                    )
                }
            }
            // UNSPECIFIED specs let the content take its natural size, which getWidth and
            // getHeight then report.
            var widthSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            var heightSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            popup.controller.contentView?.measure(widthSpec, heightSpec)
            return popup
        }

        /**
         * 设置内容View的回调监听
         */
        fun setOnShowListener(listener: OnShowListener): Builder {
            this.listener = listener
            return this
        }
    }

    /**
     * 创建时回调内容View与布局资源
     */
    interface OnShowListener {
        fun onShow(view: View, layoutRes: Int)
    }
}
