/*
 * Shows an About screen in Jetpack Compose with a toolbar, the app logo, the version text and an
 * update button that can carry a badge. RenderContent reads the version name from package info and
 * observes the view model's updateAvailable LiveData. It passes both values to AboutScreen, which
 * hands the badge flag on to UpdateButton. onResume asks the view model to check for updates, so
 * the badge follows the latest check. Logo taps are counted in the activity's lastClickTime and
 * clickCount fields, and a quick enough streak turns on test mode and opens network setup.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.galdatec.compose.widget.components.MinorButton
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.compose.widget.theme.SystemBarStatus
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.resource.R
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.settings.ui.viewmodel.AboutViewModel
import com.melranix.common.framework.mvvm.BaseComposeActivity
import com.melranix.common.util.AppUtils

import app.route3.CompProviders

import com.galdatec.pet.ui.theme.AppTypography
import theme.adaptDp

class AboutActivity : BaseComposeActivity<AboutViewModel>() {

    /**
     * These are plain fields, not Compose state, so changing them never triggers recomposition;
     * they start again from zero whenever a new activity instance is created.
     */
    private var lastClickTime: Long = 0
    private var clickCount = 0

    companion object {
        /**
         * CLICK_WINDOW_MS limits the gap between two taps in a row, not the whole streak: six taps
         * 400 ms apart span 2000 ms and still reach CLICK_THRESHOLD.
         */
        const val CLICK_THRESHOLD = 6
        const val CLICK_WINDOW_MS = 500L

        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    @Composable
    override fun RenderContent() {
        ComposeApplicationTheme {
            SystemBarStatus(color = colorResource(R.color.galdatec_other_02_a))
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = colorResource(R.color.galdatec_other_02_a)
            ) {
                // With no initial value given, this is null until the LiveData emits, and
                // UpdateButton treats null as no update.
                val updateAvailable by viewModel.updateAvailable.observeAsState()
                AboutScreen(
                    onLeftIconClick = { finish() },
                    versionName = AppUtils.getPackageInfo(this@AboutActivity).versionName,
                    updateAvailable = updateAvailable,
                    updateOnclick = {
                        AppUtils.gotoUpdate(this@AboutActivity)
                    },
                    logoClick = {
                        // Tapping the logo repeatedly within the window enables test mode
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime < CLICK_WINDOW_MS) {
                            // The tap came less than 500 ms after the previous one, so it extends
                            // the current streak.
                            clickCount++
                        } else {
                            // A gap of 500 ms or more, or the first tap ever (lastClickTime is 0),
                            // makes this tap the first of a new streak.
                            clickCount = 1
                        }

                        lastClickTime = currentTime

                        if (clickCount == CLICK_THRESHOLD) {
                            // The equality check fires only on the sixth tap; a seventh quick tap
                            // raises clickCount to 7 and nothing more happens until a slow tap
                            // resets the count.
                            DataBusManager.getAppConfigDataBus().testMode = true
                            // Test mode is already set by this point, so a null provider skips
                            // only the navigation, not the flag.
                            CompProviders.getNetworkConfigProvider()?.gotoNetworkSetup(
                                this@AboutActivity,
                                true
                            )
                        }
                    }
                )
            }
        }
    }

    @Preview(showBackground = true)
    @Composable
    fun AboutScreen(
        onLeftIconClick: () -> Unit = {},
        versionName: String = "1.0.0",
        updateAvailable: Boolean? = true,
        updateOnclick: () -> Unit = {},
        logoClick: () -> Unit = {}
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CustomToolbar(
                title = stringResource(R.string.setting_home_home_07),
                onLeftIconClick = onLeftIconClick)
            // remember keeps one interaction source across recompositions; together with
            // indication = null, the logo shows no ripple when tapped.
            val clickable = remember { MutableInteractionSource() }

            Image(
                painter = painterResource(R.drawable.icon_start_logo_120),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 100.adaptDp)
                    .clickable(indication = null, interactionSource = clickable) {
                        logoClick()
                    }
            )

            // Outside the preview, versionName comes from the package info read in RenderContent;
            // the "1.0.0" default applies only to the preview.
            Text(
                text = "${stringResource(id = R.string.setting_home_about_01)} $versionName",
                modifier = Modifier.padding(top = 15.adaptDp, bottom = 65.adaptDp),
                textAlign = TextAlign.Center,
                style = AppTypography.bodyText()
            )

            UpdateButton(updateAvailable, updateOnclick)
        }
    }

    @Composable
    fun UpdateButton(
        updateAvailable: Boolean?,
        updateOnclick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The Box sizes itself to the padded button, so the badge aligned to TopEnd overlaps the
        // top-right corner of that area.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            MinorButton(
                modifier = Modifier
                    .padding(horizontal = 20.adaptDp)
                    .sizeIn(minWidth = 250.adaptDp),
                text = stringResource(R.string.setting_home_about_03),
                onClick = updateOnclick
            )

            // The flag is nullable, so both false and null hide the badge.
            if (updateAvailable == true) {
                Text(
                    text = stringResource(R.string.setting_home_about_02),
                    modifier = Modifier
                        .background(
                            color = colorResource(R.color.galdatec_brand_05_a),
                            shape = RoundedCornerShape(20.adaptDp)
                        )
                        .padding(
                            horizontal = 10.adaptDp,
                            vertical = 2.adaptDp
                        )
                        .align(Alignment.TopEnd),
                    color = colorResource(R.color.galdatec_other_02_a),
                    style = AppTypography.tagText()
                )
            }
        }

    }

    override fun createViewModel(activity: FragmentActivity): AboutViewModel {
        // The provider is scoped to this activity, so the same AboutViewModel is returned across
        // configuration changes.
        return ViewModelProvider(this).get(AboutViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the update page opened by
        // gotoUpdate, so the badge is refreshed each time.
        viewModel.checkForUpdate(this)
    }
}
