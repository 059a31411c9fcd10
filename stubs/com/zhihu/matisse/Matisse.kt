// Stand-in for Matisse (com.zhihu.android:matisse), which the Maven registry does not serve: a
// picker screen that lists the device's images or videos and returns the chosen ones.
package com.zhihu.matisse

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.ui.MatisseActivity

class Matisse private constructor(private val activity: Activity?, private val fragment: Fragment?) {

    fun choose(types: Set<MimeType>) = SelectionCreator(this, types)

    @Suppress("DEPRECATION")
    internal fun start(intent: Intent, requestCode: Int) {
        if (fragment != null) fragment.startActivityForResult(intent, requestCode)
        else activity!!.startActivityForResult(intent, requestCode)
    }

    internal val context get() = activity ?: fragment!!.requireContext()

    companion object {
        internal const val EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path"

        @JvmStatic
        fun from(activity: Activity) = Matisse(activity, null)

        @JvmStatic
        fun from(fragment: Fragment) = Matisse(null, fragment)

        @JvmStatic
        fun obtainPathResult(data: Intent?): List<String>? = data?.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH)
    }
}

/** The picker's settings; those that change nothing in this plain picker are accepted and kept. */
class SelectionCreator internal constructor(private val matisse: Matisse, private val types: Set<MimeType>) {
    private var maxSelectable = 1
    private var themeId = 0

    fun countable(countable: Boolean) = this
    /**
     * At 0 the screen keeps the app's theme, unlike Matisse, which falls back to its own default
     * style.
     */
    fun theme(themeId: Int) = apply { this.themeId = themeId }
    /**
     * capture(true) adds a camera entry to Matisse's grid; here it, countable and the
     * original-size options change nothing.
     */
    fun capture(enable: Boolean) = this
    fun addFilter(filter: Filter) = apply { MatisseActivity.filters.add(filter) }
    fun maxSelectable(max: Int) = apply { maxSelectable = max }
    fun showSingleMediaType(single: Boolean) = this
    fun maxOriginalSize(size: Int) = this
    fun imageEngine(engine: GlideEngine) = this
    fun originalEnable(enable: Boolean) = this

    fun forResult(requestCode: Int) {
        val intent = Intent(matisse.context, MatisseActivity::class.java)
            .putExtra(MatisseActivity.EXTRA_MIME_TYPES, types.map { it.mimeTypeName }.toTypedArray())
            .putExtra(MatisseActivity.EXTRA_MAX, maxSelectable)
            .putExtra(MatisseActivity.EXTRA_THEME, themeId)
        matisse.start(intent, requestCode)
    }
}
