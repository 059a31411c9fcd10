/*
 * Renders the app settings screen in Compose and sends each row to its own screen or action.
 * RenderContent draws a toolbar, then a scrollable column holding SettingList and a sign-out
 * button, and a confirmation dialog whose visibility is a remembered boolean that the button sets.
 * SettingList reads the view model's UiState, and onResume calls viewModel.refresh() each time the
 * screen returns to the front. CacheScreen keeps its own cache-size text and dialog state, and
 * clearWebData runs before that text is recomputed. getScreenUrl and getTrackProperties supply the
 * screen name and properties for analytics tracking.
 */
package com.galdatec.settings.settings.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.route3.CompProviders
import app.tracking.SensorsTracker
import com.galdatec.compose.widget.components.Pop01
import com.galdatec.compose.widget.components.TitleWithSubtitleItem
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.compose.widget.theme.SystemBarStatus
import com.galdatec.resource.R
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.components.SettingButton
import com.galdatec.settings.settings.ui.viewmodel.AppSettingsViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseComposeActivity
import com.melranix.common.util.CacheUtils
import app.ui.style.CornerType
import app.widget.util.ToastUtils2
import org.json.JSONException
import org.json.JSONObject
import time.CloudTimeZoneUtil
import theme.Dimens
import java.util.Locale

class AppSettingsActivity : BaseComposeActivity<AppSettingsViewModel>(), ScreenAutoTracker {
    companion object {
        /**
         * Shared by the notification, user experience and system permission rows so the last card
         * has one shadow look.
         */
        const val SHADOW_ELEVATION = 0.8f
        const val SHADOW_ALPHA = 0.2f

        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, AppSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The provider is scoped to this activity, so the same view model is returned across
     * recreations; the activity parameter is not used.
     */
    override fun createViewModel(activity: FragmentActivity): AppSettingsViewModel =
        ViewModelProvider(this).get(AppSettingsViewModel::class.java)

    @SuppressLint("CheckResult")
    @Composable
    override fun RenderContent() {
        ComposeApplicationTheme {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.galdatec_other_03_a))
                    .fillMaxSize()
            ) {
                // 顶部导航栏
                Column {
                    SystemBarStatus(colorResource(id = R.color.galdatec_other_03_a))
                    CustomToolbar(
                        title = stringResource(id = R.string.setting_settings_settings_00),
                        onLeftIconClick = { finish() },
                    )
                }

                // Declared outside the scroll column so that Pop01, drawn after the column, is not
                // part of the scrolled content; remember keeps it across recompositions only.
                val popShowState = remember { mutableStateOf(false) }

                Column(Modifier.verticalScroll(rememberScrollState())) {

                    // Collection pauses while the activity is below STARTED; the value may be
                    // null, and SettingList falls back to defaults in that case.
                    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

                    SettingList(uiState)

                    SettingButton(
                        text = stringResource(id = R.string.setting_settings_settings_10),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                Dimens.dp(20),
                                Dimens.dp(20),
                                Dimens.dp(20),
                                Dimens.dp(16)
                            )
                    ) {
                        // Only opens the confirmation dialog; sign-out waits for onConfirm.
                        popShowState.value = true
                    }

                }

                // On confirm the dialog is hidden first, then signOut runs with this activity as
                // its context.
                Pop01(
                    contentText = stringResource(id = R.string.setting_settings_settings_13),
                    cancelText = stringResource(id = R.string.setting_home_edit_01),
                    confirmText = stringResource(id = R.string.setting_home_edit_02),
                    showState = popShowState.value,
                    onCancel = {
                        popShowState.value = false
                    },
                    onConfirm = {
                        popShowState.value = false
                        viewModel.signOut(this@AppSettingsActivity)
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the settings each time the screen comes back, for example after the time zone
        // or language screens close.
        viewModel.refresh()
    }

    @Composable
    fun SettingList(uiState: AppSettingsViewModel.UiState?) {
        // May be null; then the account and region rows do nothing when tapped.
        val accountRouter = CompProviders.getAccountProvider()

        // Without a UiState every row falls back to en/US and America/Los_Angeles: region shows
        // the country name in the chosen language ("United States"), language shows "English" with
        // its first character uppercased, and time zone shows CloudTimeZoneUtil's offset for Los
        // Angeles, which is also what TimeZoneSettingActivity receives.
        Column(
            modifier = Modifier.padding(Dimens.dp(20), Dimens.dp(20), Dimens.dp(20)),
            verticalArrangement = Arrangement.Top,
        ) {
            // 账号
            TitleWithSubtitleItem(
                title = stringResource(id = R.string.setting_settings_settings_01),
                cornerPosition = CornerType.CORNER_TOP,
                itemClick = {
                    accountRouter?.gotoLogin(this@AppSettingsActivity)
                },
            )

            // 地区
            TitleWithSubtitleItem(
                title = stringResource(id = R.string.setting_settings_settings_02),
                subtitle = Locale(
                    uiState?.language ?: "en",
                    uiState?.country ?: "US"
                ).getDisplayCountry(
                    Locale(uiState?.language ?: "en")
                ),
                itemClick = {
                    accountRouter?.gotoSecurity(this@AppSettingsActivity)
                },
            )

            // 时区
            TitleWithSubtitleItem(
                title = stringResource(id = R.string.setting_settings_settings_03),
                subtitle =
                CloudTimeZoneUtil.getOffset(uiState?.timeZone ?: "America/Los_Angeles"),
                itemClick = {
                    TimeZoneSettingActivity.start(
                        this@AppSettingsActivity,
                        uiState?.timeZone ?: "America/Los_Angeles",
                    )
                },
            )

            // 语言
            TitleWithSubtitleItem(
                title = stringResource(id = R.string.setting_settings_settings_04),
                subtitle = Locale(
                    uiState?.language ?: "en",
                    uiState?.country ?: "US"
                ).getDisplayLanguage(Locale(uiState?.language ?: "en"))
                    .replaceFirstChar { char -> char.uppercaseChar() },
                itemClick = {
                    LanguageActivity.start(this@AppSettingsActivity)
                },
            )

            // 缓存
            CacheScreen()

            // Ends the first card (account to cache, top corner on account, bottom corner on
            // cache); units follows as a card of its own with all corners rounded.
            Spacer(modifier = Modifier.height(Dimens.dp(15)))

            // 公制/英制
            TitleWithSubtitleItem(
                title = stringResource(id = R.string.setting_settings_settings_07),
                cornerPosition = CornerType.CORNER_ALL,
                itemClick = {
                    UnitsSettingActivity.start(this@AppSettingsActivity)
                },
            )

            // Starts the last card: notifications with the top corner, user experience in the
            // middle, and permissions with the bottom corner.
            Spacer(modifier = Modifier.height(Dimens.dp(15)))

            // 通知设置
            TitleWithSubtitleItem(
                title = stringResource(id = R.string.setting_settings_settings_08),
                cornerPosition = CornerType.CORNER_TOP,
                shadowElevation = SHADOW_ELEVATION,
                shadowAlpha = SHADOW_ALPHA,
                itemClick = {
                    NotificationsSettingsActivity.start(this@AppSettingsActivity)
                },
            )

            // 用户体验计划
            TitleWithSubtitleItem(
                title = stringResource(id = R.string.setting_settings_settings_14),
                shadowElevation = SHADOW_ELEVATION,
                shadowAlpha = SHADOW_ALPHA,
                itemClick = {
                    UserExperienceActivity.start(this@AppSettingsActivity)
                },
            )

            // 系统权限
            TitleWithSubtitleItem(
                title = stringResource(id = R.string.setting_settings_settings_09),
                cornerPosition = CornerType.CORNER_BOTTOM,
                shadowElevation = SHADOW_ELEVATION,
                shadowAlpha = SHADOW_ALPHA,
                itemClick = {
                    SystemPermissionsActivity.start(this@AppSettingsActivity)
                },
            )
        }
    }

    private fun clearWebData() {
        // Removes the WebView database files by name from app storage, then CacheUtils clears the
        // rest; this must finish before onConfirm re-reads the size.
        deleteDatabase("webview.db")
        deleteDatabase("webviewCache.db")
        CacheUtils.clearCache(this)
    }

    @Composable
    fun CacheScreen() {
        // Computed once, on first composition, and only recomputed after a clear; cache changes
        // made elsewhere while the screen is shown are not reflected.
        val cacheSize = remember {
            mutableStateOf(CacheUtils.getCacheSizeText(this))
        }
        val popShowState = remember {
            mutableStateOf(false)
        }

        TitleWithSubtitleItem(
            cornerPosition = CornerType.CORNER_BOTTOM,
            title = stringResource(id = R.string.setting_settings_settings_06),
            subtitle = cacheSize.value,
            itemClick = {
                // 缓存为空时只提示，不弹确认框
                if (cacheSize.value == CacheUtils.formatSize(0.0)) {
                    // The empty check compares the shown text with formatSize(0.0), so it holds
                    // only while getCacheSizeText formats sizes the same way; it shows the same
                    // message as a finished clear.
                    ToastUtils2.show(
                        this@AppSettingsActivity,
                        getString(R.string.setting_settings_settings_12)
                    )
                } else {
                    popShowState.value = true
                }
            },
        )

        // On confirm the cache is cleared first, then the size is re-read so the subtitle shows
        // the new size, then the dialog closes and the toast appears.
        Pop01(
            contentText = stringResource(id = R.string.setting_settings_settings_11),
            cancelText = stringResource(id = R.string.setting_home_edit_01),
            confirmText = stringResource(id = R.string.setting_home_edit_02),
            showState = popShowState.value,
            onCancel = {
                popShowState.value = false
            },
            onConfirm = {
                clearWebData()
                cacheSize.value = CacheUtils.getCacheSizeText(this@AppSettingsActivity)
                popShowState.value = false
                ToastUtils2.show(this@AppSettingsActivity, getString(R.string.setting_settings_settings_12))
            }
        )
    }

    override fun getScreenUrl(): String {
        // Fixed screen name reported to the tracking SDK.
        return "settings_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Properties are built by SensorsTracker from this activity; a JSONException from building
        // them is passed on to the caller.
        return SensorsTracker.buildScreenProperties(this)
    }
}
