/*
 * Maps each update state to exactly one UpdateAnimView call: NORMAL resets the view, and the other
 * states show updating, failure, the reminder icon or completion.
 */
package animation

import com.galdatec.firmware.model.UpdateStateEnum
import com.galdatec.firmware.view.UpdateAnimView

/** Shows an update state on the update animation. */
object UpdateAnimHelper {
    fun bindState(view: UpdateAnimView, state: UpdateStateEnum) {
        when (state) {
            UpdateStateEnum.NORMAL -> view.resetState()
            UpdateStateEnum.UPDATING -> view.showUpdating()
            UpdateStateEnum.FAIL -> view.showFailed()
            UpdateStateEnum.SHOULD_STOP_WORKING -> view.showRemindIcon()
            UpdateStateEnum.SUCCESS -> view.showComplete()
        }
    }
}
