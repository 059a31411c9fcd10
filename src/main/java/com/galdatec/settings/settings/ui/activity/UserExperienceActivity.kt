/*
 * A settings screen with one switch for taking part in user experience improvements and a link to
 * the matching policy web page. Once the view is ready, the activity asks the view model to load
 * the stored status. The switch is drawn from the view model's experienceImprovementState, and
 * each toggle is passed back through updateUserExperience. The link picks a page URL by matching
 * the app's resolved locale language against a fixed language table, falls back to English, and
 * opens the page through the platform provider.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.galdatec.compose.widget.components.TopAlignedSwitchItem
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.compose.widget.theme.SystemBarStatus
import com.galdatec.resource.R
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.settings.ui.viewmodel.UserExperienceViewModel
import com.melranix.common.framework.mvvm.BaseComposeActivity
import com.melranix.common.util.ResourceUtils

import app.route3.CompProviders
import app.settings.AppLanguageUtil
import app.ui.style.CornerType

import com.galdatec.pet.ui.theme.AppTypography
import theme.Dimens

class UserExperienceActivity : BaseComposeActivity<UserExperienceViewModel>() {

    /**
     * Pairs each supported app language with its policy page. The lookup compares AppLanguage.code
     * with the resolved locale's language, and firstOrNull takes the first entry whose code
     * matches. A locale whose language has no entry, or matches none of these codes, gets the EN
     * page.
     */
    enum class PolicyLanguage(
        val url: String,
        val language: com.melranix.util.AppLanguage
    ) {
        /**
         * Also serves as the fallback whenever no entry matches the current language.
         */
        EN(
            "https://files.petcare.example/policy/Experience_of_Use.html-en",
            com.melranix.util.AppLanguage.EN
        ),
        FR(
            "https://files.petcare.example/policy/Experience_of_Use.html-fr",
            com.melranix.util.AppLanguage.FR
        ),
        DE(
            "https://files.petcare.example/policy/Experience_of_Use.html-de",
            com.melranix.util.AppLanguage.DE
        ),
        ES(
            "https://files.petcare.example/policy/Experience_of_Use.html-es",
            com.melranix.util.AppLanguage.ES
        ),
        JA(
            "https://files.petcare.example/policy/Experience_of_Use.html-ja",
            com.melranix.util.AppLanguage.JA
        ),
        PT(
            "https://files.petcare.example/policy/Experience_of_Use.html-pt",
            com.melranix.util.AppLanguage.PT
        ),
        HU(
            "https://files.petcare.example/policy/Experience_of_Use.html-hu",
            com.melranix.util.AppLanguage.HU
        ),
        RO(
            "https://files.petcare.example/policy/Experience_of_Use.html-ro",
            com.melranix.util.AppLanguage.RO
        ),
        PL(
            "https://files.petcare.example/policy/Experience_of_Use.html-pl",
            com.melranix.util.AppLanguage.PL
        ),
        IT(
            "https://files.petcare.example/policy/Experience_of_Use.html-it",
            com.melranix.util.AppLanguage.IT
        )
    }

    companion object {
        /**
         * The Intent carries no extras, so the screen's state comes only from the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UserExperienceActivity::class.java))
        }
    }

    @Composable
    override fun RenderContent() {
        // The outer Column and the status bar use the same background color, so the screen reads
        // as one surface under the toolbar.
        ComposeApplicationTheme {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.galdatec_other_03_a))
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SystemBarStatus(colorResource(R.color.galdatec_other_03_a))
                // Toolbar
                CustomToolbar(
                    title = stringResource(R.string.setting_settings_user_experience_improvements_00),
                    onLeftIconClick = { finish() }
                )
                // Holds the switch and the link with shared side and top padding; the link adds
                // its own extra start padding on top of this.
                Column(
                    modifier = Modifier
                        .padding(start = Dimens.dp(20), end = Dimens.dp(20), top = Dimens.dp(20))
                ) {
                    // Policy page in the current app language, English if none matches
                    val userPolicyUrl = PolicyLanguage.values()
                        .firstOrNull { it.language.code == (AppLanguageUtil.resolveLocale().language) }
                        ?.url ?: PolicyLanguage.EN.url
                    // The switch is controlled, so checked always reads the view model's state. A
                    // toggle calls updateUserExperience with the new value, and the switch shows
                    // that value only after the state is updated.
                    TopAlignedSwitchItem(
                        title = stringResource(R.string.setting_settings_user_experience_improvements_01),
                        subTitle = stringResource(R.string.setting_settings_user_experience_improvements_02),
                        checked = viewModel.experienceImprovementState.value,
                        cornerType = CornerType.CORNER_ALL,
                        onCheckedChange = { checked ->
                            viewModel.updateUserExperience(checked)
                        },
                    )
                    Spacer(modifier = Modifier.height(Dimens.dp(15)))
                    // A clickable text that opens the policy page. Its title argument reads the
                    // same string as the toolbar title through ResourceUtils, because the click
                    // lambda is not composable and cannot call stringResource.
                    Text(
                        text = stringResource(R.string.setting_settings_user_experience_improvements_03),
                        modifier = Modifier
                            .padding(start = Dimens.dp(20))
                            .clickable {
                                // With the safe call, a click does nothing when no platform
                                // provider is returned.
                                CompProviders.getPlatformProvider()?.gotoPetWebPage(
                                    this@UserExperienceActivity,
                                    userPolicyUrl,
                                    true,
                                    ResourceUtils.formatString(R.string.setting_settings_user_experience_improvements_00),
                                    false
                                )
                            },
                        style = AppTypography.body3_medium,
                        color = androidx.compose.ui.res.colorResource(R.color.galdatec_brand_03_aa)
                    )
                }
            }
        }
    }

    /**
     * The base setup runs first, and the stored status is loaded only after it, so the switch
     * moves from its initial state to the saved one.
     */
    override fun onViewReady() {
        super.onViewReady()
        viewModel.loadExperienceStatus()
    }

    /**
     * The view model is scoped to this activity through ViewModelProvider(this), not to the
     * activity parameter, so the same instance survives configuration changes.
     */
    override fun createViewModel(activity: FragmentActivity): UserExperienceViewModel {
        return ViewModelProvider(this).get(UserExperienceViewModel::class.java)
    }
}
