/*
 * Logs the user_profile click, then opens the user info screen from the fragment.
 */
package com.galdatec.settings.settings.ui.fragment

import app.tracking.SensorsTracker
import com.galdatec.settings.settings.ui.activity.UserInfoActivity

/** 用户资料动作 */
internal class UserProfileAction(
    private val fragment: MainSettingFragment
) : Function0<Unit> {
    override fun invoke() {
        SensorsTracker.trackAppClick("user_profile", "settings_page")
        // requireContext throws when the fragment is detached.
        UserInfoActivity.start(fragment.requireContext())
    }
}
