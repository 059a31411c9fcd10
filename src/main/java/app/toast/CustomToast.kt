/*
 * Builds and shows a Toast whose view is inflated from a layout holding a toast_message text view
 * and a toast_image image view. Builder collects layout, icon, message, duration and gravity.
 * build creates the CustomToast on its first call and applies the current settings to it on every
 * call.
 */
package app.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.melranix.widget.R

/**
 * 自定义布局的Toast，可显示图标和文字
 */
internal class CustomToast(context: Context?, layoutId: Int) {

    var toast: Toast
    var view: View
    var messageView: TextView
    var imageView: ImageView

    class Builder(private val context: Context) {

        /**
         * Cached after the first build, so later build calls reuse it and a layout set afterwards
         * has no effect.
         */
        private var toast: CustomToast? = null

        private var layoutRes = 0
        private var iconVisible = false
        private var iconRes = 0
        private var message: String? = null
        /**
         * 0 equals Toast.LENGTH_SHORT, used when setDuration2 is never called.
         */
        private var duration = 0
        private var gravity = Gravity.CENTER

        fun setLayoutRes(layoutRes: Int): Builder {
            this.layoutRes = layoutRes
            return this
        }

        fun setIconVisible(visible: Boolean): Builder {
            iconVisible = visible
            return this
        }

        fun setIconRes(@DrawableRes iconRes: Int): Builder {
            this.iconRes = iconRes
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setDuration2(duration2: Int): Builder {
            duration = duration2
            return this
        }

        fun setGravity2(gravity2: Int): Builder {
            gravity = gravity2
            return this
        }

        fun build(): CustomToast {
            if (toast == null) {
                // 0 means no layout was chosen, so the library's default layout is inflated.
                if (layoutRes == 0) {
                    layoutRes = R.layout.widget_toast_ios_layout
                }
                toast = CustomToast(context, layoutRes)
            }
            // Inside apply, toast names the Toast of the CustomToast, not this Builder's field.
            toast?.apply {
                if (iconVisible) {
                    this.imageView.visibility = View.VISIBLE
                    // The icon is set as the view's background, not its image.
                    imageView.setBackgroundResource(iconRes)
                } else {
                    imageView.visibility = View.GONE
                }
                toast.setView(this.view)
                // A null or empty message leaves whatever text the view already shows, such as one
                // set by an earlier build.
                if (!message.isNullOrEmpty()) {
                    messageView.text = message
                }
                toast.duration = duration
                toast.setGravity(gravity, 0, 0)
            }
            return toast!!
        }


    }


    init {
        toast = Toast(context)
        view = LayoutInflater.from(context).inflate(layoutId, null)
        // The layout must hold these ids with these view types, otherwise the cast throws here.
        messageView = view.findViewById<View>(R.id.toast_message) as TextView
        imageView = view.findViewById<View>(R.id.toast_image) as ImageView
    }

    fun show() {
        toast.apply {
            show()
        }
    }
}
