/*
 * Forwards a bound progress value to UpdateAnimView; JvmStatic makes this a static method that
 * generated Java code can call.
 */
package adapters

import com.galdatec.firmware.view.UpdateAnimView

/** The binding adapters that the generated bindings call. */
object BindingAdapters {
    @JvmStatic
    fun setProgress(view: UpdateAnimView, progress: Int) {
        view.setProgress(progress)
    }
}
