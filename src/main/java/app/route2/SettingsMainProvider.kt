/*
 * Routes settings requests to concrete screens: ARouter registers this provider at
 * /settings/mainProvider, and each interface method either starts an activity, returns a fragment,
 * does nothing, or passes scheme URLs to SettingsSchemeHandler.
 */
package app.route2

import android.content.Context
import androidx.fragment.app.Fragment
import app.route3.SchemeUrl
import app.route3.UrlHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.router.comp.compSettings.ISettingsCompProvider
import com.galdatec.settings.feedback.ui.activity.FeedbackActivity
import com.galdatec.settings.settings.ui.activity.NotificationsSettingsActivity
import com.galdatec.settings.settings.ui.activity.TimeZoneSettingActivity
import com.galdatec.settings.settings.ui.activity.UserInfoActivity
import com.galdatec.settings.settings.ui.fragment.MainSettingFragment

@Route(path = "/settings/mainProvider")
class SettingsMainProvider : ISettingsCompProvider {
    override fun openSettingsHome(context: Context) {
        UserInfoActivity.start(context)
    }

    /**
     * Passes the timeZone string straight to the time zone setting screen.
     */
    override fun openPageByUrl(context: Context, timeZone: String) {
        TimeZoneSettingActivity.start(context, timeZone)
    }

    override fun openAboutPage(context: Context) {
        NotificationsSettingsActivity.start(context)
    }

    /**
     * Calling canHandle already launches the matching screen; its boolean result is dropped and
     * the new handler is returned either way.
     */
    override fun requestPermission(context: Context, schemeUrl: SchemeUrl): UrlHandler {
        return SettingsSchemeHandler().also {
            it.canHandle(context, schemeUrl)
        }
    }

    override fun init(context: Context?) {

    }

    /**
     * Returns a new fragment instance on each call.
     */
    override fun getSettingsFragment(): Fragment {
        return MainSettingFragment()
    }

    override fun openFeedbackWithConfig(context: Context, feedbackConfig: FeedBackConfig) {
        FeedbackActivity.start(context, feedbackConfig)
    }
}
