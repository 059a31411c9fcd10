/*
 * Wraps a Toast whose view is inflated from widget_toast, with property setters that push each new
 * value straight into the Toast or its views. An empty text hides the message view and iconRes 0
 * hides the icon, so callers assign text and iconRes before calling show.
 */
package app.toast

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.melranix.widget.R

/**
 * description: 简单统一的Toast,及添加支持图标
 */
internal class SimpleToast(context: Context) {
    private var view: View? = null
    private var messageView: AppCompatTextView? = null
    private var iconView: AppCompatImageView? = null

    var duration: Int = Toast.LENGTH_SHORT
        set(value) {
            field = value
            toast?.duration = value
        }

    var gravity: Int = Gravity.CENTER
        set(value) {
            field = value
            toast?.setGravity(value, 0, 0)
        }

    /**
     * Initial values do not run setters, so until text or iconRes is assigned the views keep the
     * layout's own content and visibility.
     */
    var text: String = ""
        set(value) {
            field = value
            messageView?.text = value
            val visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
            messageView?.visibility = visibility
        }

    var iconRes: Int = 0
        set(value) {
            field = value
            iconView?.setImageResource(value)
            iconView?.visibility = if (value == 0) View.GONE else View.VISIBLE
        }

    private var toast: Toast? = null

    fun show() {
        toast?.show()
    }

    init {
        toast = Toast(context)
        view = LayoutInflater.from(context).inflate(R.layout.widget_toast, null)
        iconView = view?.findViewById(R.id.toast_image)
        messageView = view?.findViewById(R.id.toast_message)
        toast?.view = view
        // Gravity is applied here from its default because its setter runs only on assignment;
        // duration reaches the Toast only once it is assigned.
        toast?.setGravity(gravity, 0, 0)
    }

    /**
     * Drawable ids meant to be assigned to iconRes.
     */
    companion object {
        val successIcon = R.drawable.widget_ic_success_white
        val errorIcon = R.drawable.widget_ic_error_white
    }
}
