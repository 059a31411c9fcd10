/*
 * Logs the help&feedback click on the settings page, then starts the help and feedback screen.
 */
package com.galdatec.settings.settings.ui.fragment

import app.tracking.SensorsTracker
import com.galdatec.settings.feedback.ui.activity.HelpAndFeedbackActivity

/** 帮助反馈动作 */
internal object HelpFeedbackAction : Function0<Unit> {
    override fun invoke() {
        SensorsTracker.trackAppClick("help&feedback", "settings_page")
        HelpAndFeedbackActivity.start()
    }
}
