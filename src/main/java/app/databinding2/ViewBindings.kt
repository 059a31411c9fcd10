/*
 * Binding adapter: true shows the view; false sets it GONE, so it takes no layout space.
 */
package app.databinding2

import android.view.View
import androidx.databinding.BindingAdapter

object ViewBindings {
    @JvmStatic
    @BindingAdapter("visibleUnless")
    fun setVisibleUnless(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
