/*
 * Turns settings deep links into screen launches: canHandle parses the URL, rejects paths outside
 * /settings, then tests path fragments in a fixed order and starts the first matching activity. A
 * match returns true after the launch, so checking a URL also opens it. Feedback links may carry
 * query parameters that become a FeedBackConfig.
 */
package app.route2

import android.content.Context
import android.net.Uri
import app.route3.SchemeUrl
import app.route3.UrlHandler
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.settings.feedback.ui.activity.FeedbackActivity
import com.galdatec.settings.feedback.ui.activity.HelpAndFeedbackActivity
import com.galdatec.settings.network.model.FeedBackType
import com.galdatec.settings.settings.ui.activity.AppSettingsActivity
import com.galdatec.settings.settings.ui.activity.NotificationsSettingsActivity

class SettingsSchemeHandler : UrlHandler() {

    companion object {
        const val HELP_FEEDBACK_HOME_PATH: String = "helpFeedbackHome"
        const val SETTINGS_PATH: String = "settings/settings"
        const val FEEDBACK_PATH: String = "feedback"
        const val NOTIFICATION_SETTINGS_PATH: String = "notificationSettings"
        const val SETTINGS_PREFIX: String = "/settings"

        // Feedback相关参数
        const val CONFIG_MODEL_PARAM: String = "configModel"
        const val DEVICE_ERROR_CODE_PARAM: String = "deviceErrorCode"
        const val DEVICE_TYPE_PARAM: String = "deviceType"
        const val FEEDBACK_TYPE_PARAM: String = "feedbackType"
    }

    override fun canHandle(context: Context, url: SchemeUrl): Boolean {
        val uri = Uri.parse(url.schemeUrl)
        val path = uri.path
        // A null path does not return here; it reaches the when, where every branch tests false.
        // The prefix test also admits paths such as /settingsAbc.
        if (path?.startsWith(SETTINGS_PREFIX) == false) {
            return false
        }
        // Matching uses contains, so order decides: /settings/settings/feedback opens app
        // settings, not feedback, because the SETTINGS_PATH branch comes first.
        return when {
            path?.contains(HELP_FEEDBACK_HOME_PATH) == true -> {
                ActivityUtils.startActivity(HelpAndFeedbackActivity::class.java)
                true
            }

            path?.contains(SETTINGS_PATH) == true -> {
                AppSettingsActivity.start(context)
                true
            }

            // Only the device-error feedback type copies the three query values, each null when
            // absent; any other or missing type uses a default config.
            path?.contains(FEEDBACK_PATH) == true -> {
                // 解析query参数，传递Feedback配置
                val feedBackConfig = if (uri.getQueryParameter(FEEDBACK_TYPE_PARAM) == FeedBackType.FEEDBACK_TYPE_DEVICE_ERR.type) {
                    val configModel = uri.getQueryParameter(CONFIG_MODEL_PARAM)
                    val deviceErrorCode = uri.getQueryParameter(DEVICE_ERROR_CODE_PARAM)
                    val deviceType = uri.getQueryParameter(DEVICE_TYPE_PARAM)

                    FeedBackConfig(
                        configModel = configModel,
                        deviceType = deviceType,
                        deviceErrorCode = deviceErrorCode
                    )
                } else FeedBackConfig()

                FeedbackActivity.start(context, feedBackConfig)

                true
            }

            path?.contains(NOTIFICATION_SETTINGS_PATH) == true -> {
                NotificationsSettingsActivity.start(context)
                true
            }

            else -> false
        }
    }
}
