/*
 * Shows the notification settings screen with Compose and sends the user's changes back to
 * NotificationsSettingsViewModel. onCreate builds two reusable time picker dialogs, and
 * onViewReady asks the view model to load. Loaded values arrive through the uiState flow, which
 * recomposes the Messages and Disturb sections. The start and end time rows appear only while
 * do-not-disturb is on. Each picked time is sent through updateDisturb together with the other
 * bound taken from the current state, and errors passed to handleError are shown as a toast.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cloud.CloudError
import app.ui.style.CornerType
import com.galdatec.compose.widget.components.CenteredSwitchItem
import com.galdatec.compose.widget.components.TitleSwitchItem
import com.galdatec.compose.widget.components.TitleWithSubtitleItem
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.compose.widget.theme.SystemBarStatus
import com.galdatec.resource.R
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.settings.ui.dialog.PetTimePickerDialog
import com.galdatec.settings.settings.ui.viewmodel.NotificationsSettingsViewModel
import com.galdatec.settings.settings.ui.viewmodel.NotificationsSettingsViewModel.UiState
import com.melranix.common.framework.mvvm.BaseComposeActivity
import app.widget.util.ToastUtils2
import com.galdatec.pet.ui.theme.AppTypography
import theme.Dimens

/**
 * 通知设置页入口.
 */
class NotificationsSettingsActivity : BaseComposeActivity<NotificationsSettingsViewModel>() {
    companion object {
        /**
         * The time rows pass these as weightLeading and weightTrailing, so the title side gets 0.4
         * and the time text gets 0.6 of a combined 1.0.
         */
        const val LOW_WEIGHT = 0.4f
        const val HIGH_WEIGHT = 0.6f
        /**
         * Opens this screen with a plain explicit intent that carries no extras, because all the
         * data comes from viewModel.load().
         */
        fun start(context: Context) {
            val intent = Intent(context, NotificationsSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * These are nullable because initTimePickers fills them in onCreate, and the click handlers
     * reach them through safe calls. Each clicked time row reuses one dialog instance and replaces
     * its listener.
     */
    private var startTimePicker: PetTimePickerDialog? = null
    private var endTimePicker: PetTimePickerDialog? = null

    @Composable
    override fun RenderContent() {
        ComposeApplicationTheme {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.galdatec_other_03_a))
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SystemBarStatus(colorResource(R.color.galdatec_other_03_a))

                CustomToolbar(
                    title = stringResource(id = R.string.setting_settings_notification_00),
                    onLeftIconClick = { finish() },
                )

                // Collection follows the activity lifecycle, and each new UiState recomposes both
                // sections below with the same snapshot.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                Messages(uiState = uiState, modifier = Modifier.padding(Dimens.dp(20)))
                Disturb(uiState = uiState, modifier = Modifier.padding(horizontal = Dimens.dp(20)))
            }

        }
    }

    /**
     * Turns any throwable into a CloudError, shows its message as a toast and returns true.
     */
    override fun handleError(event: Throwable): Boolean {
        val cloudError = CloudError.fromThrowable(event)
        ToastUtils2.show(this, cloudError.message)
        return true
    }

    override fun onViewReady() {
        super.onViewReady()
        viewModel.load()
    }

    @Composable
    fun Messages(uiState: UiState, modifier: Modifier = Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.setting_settings_notification_07),
                modifier = Modifier.padding(start = Dimens.dp(5), bottom = Dimens.dp(10)),
                color = colorResource(R.color.galdatec_other_03_b),
                style = AppTypography.sectionTitleStyle()
            )
            TitleWithSubtitleItem(
                title = stringResource(R.string.setting_settings_notification_01),
                cornerType = CornerType.CORNER_TOP
            ) {
                DeviceMsgSettingsActivity.start(this@NotificationsSettingsActivity)
            }

            // The checked value is read from uiState, so the switch shows whatever the view model
            // last published. A toggle only reports the new value through updateMessages.
            CenteredSwitchItem(
                leadingText = stringResource(R.string.setting_settings_notification_03),
                descriptionText = stringResource(R.string.setting_settings_notification_09),
                cornerType = CornerType.CORNER_BOTTOM,
                checked = uiState.messagesEnabled
            ) {
                viewModel.updateMessages(it)
            }
        }

    }


    @Composable
    fun Disturb(uiState: UiState, modifier: Modifier = Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.setting_settings_notification_04),
                modifier = Modifier.padding(start = Dimens.dp(5), bottom = Dimens.dp(10)),
                color = colorResource(R.color.galdatec_other_03_b),
                style = AppTypography.sectionTitleStyle()
            )
            TitleSwitchItem(
                title = stringResource(R.string.setting_settings_notification_05),
                subtitle = null,
                cornerType = if (uiState.disturbEnabled) CornerType.CORNER_TOP else CornerType.CORNER_ALL,
                checked = uiState.disturbEnabled,
                onCheckedChange = {
                    viewModel.updateDisturb(it, uiState.startSeconds, uiState.endSeconds)
                }
            )
            if (uiState.disturbEnabled) {

                TitleWithSubtitleItem(
                    title = stringResource(R.string.setting_settings_notification_06),
                    subtitle = uiState.startTimeText,
                    weightLeading = LOW_WEIGHT,
                    weightTrailing = HIGH_WEIGHT,
                ) {
                    // The listener is set again on every click. It therefore uses the endSeconds
                    // of the composition that built this click handler. For example, with end at
                    // 25200, picking 81000 calls updateDisturb(true, 81000, 25200).
                    startTimePicker?.setListener(object : PetTimePickerDialog.OnTimeSelectedListener {
                        override fun onTimeSelected(selectedSeconds: Int, view: View) {
                            viewModel.updateDisturb(true, selectedSeconds.toLong(), uiState.endSeconds)
                        }
                    })
                    // The dialog opens on the current start value. That value is narrowed from
                    // Long to Int because the picker works in Int seconds.
                    startTimePicker?.setSelectedSeconds(uiState.startSeconds.toInt())?.showDialog()
                }
                TitleWithSubtitleItem(
                    title = stringResource(R.string.setting_settings_notification_11),
                    subtitle = uiState.endTimeText,
                    weightLeading = LOW_WEIGHT,
                    weightTrailing = HIGH_WEIGHT,
                    cornerType = CornerType.CORNER_BOTTOM,
                ) {
                    endTimePicker?.setListener(object : PetTimePickerDialog.OnTimeSelectedListener {
                        override fun onTimeSelected(selectedSeconds: Int, view: View) {
                            // This mirrors the start row: the start bound is kept from uiState and
                            // only the end bound takes the picked seconds.
                            viewModel.updateDisturb(true, uiState.startSeconds, selectedSeconds.toLong())
                        }
                    })
                    endTimePicker?.setSelectedSeconds(uiState.endSeconds.toInt())?.showDialog()
                }
            }

        }
    }

    override fun createViewModel(activity: FragmentActivity): NotificationsSettingsViewModel {
        // The view model is scoped to this activity through ViewModelProvider(this), so the same
        // instance is returned for as long as that owner lives.
        return ViewModelProvider(this).get(NotificationsSettingsViewModel::class.java)
    }

    fun initTimePickers() {
        // Both dialogs use the activity's supportFragmentManager, and their titles reuse the same
        // strings as the rows that open them.
        startTimePicker = PetTimePickerDialog.create(supportFragmentManager).setTitle(getString(R.string.setting_settings_notification_06))
        endTimePicker = PetTimePickerDialog.create(supportFragmentManager).setTitle(getString(R.string.setting_settings_notification_11))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This runs once per activity instance after super.onCreate, so the picker fields are
        // already set before any row can be clicked.
        initTimePickers()
    }
}
