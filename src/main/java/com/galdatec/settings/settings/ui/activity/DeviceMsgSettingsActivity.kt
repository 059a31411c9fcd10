/*
 * Shows a settings screen for device message notifications: a master switch and, below it, one
 * switch row per device. RenderContent collects the view model's uiState with lifecycle awareness
 * and passes each new value down to DeviceMsgSettingsScreen and MyDevice. onViewReady asks the
 * view model to load data. Each toggle is forwarded to the view model, and any error it reports is
 * shown as a toast.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.compose.widget.theme.SystemBarStatus
import com.galdatec.resource.R
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.components.list.List12
import com.galdatec.settings.components.list.SwitchListItem
import com.galdatec.settings.network.model.OpType
import com.galdatec.settings.settings.ui.viewmodel.DeviceMsgSettingsViewModel
import com.melranix.common.framework.mvvm.BaseComposeActivity
import app.cloud.CloudError
import theme.Dimens
import preview.previewDeviceMsgUiState
import app.widget.util.ToastUtils2

/**
 * Gets its view model from createViewModel and draws its UI through RenderContent rather than an
 * XML layout.
 */
class DeviceMsgSettingsActivity :
    BaseComposeActivity<DeviceMsgSettingsViewModel>() {

    companion object {
        /**
         * Plain launch with no extras, so the screen depends only on what loadData fetches.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceMsgSettingsActivity::class.java))
        }
    }

    @Composable
    override fun RenderContent() {
        ComposeApplicationTheme {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.galdatec_other_03_a))
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uses the same color resource as the Column background, so the status bar blends
                // with the page.
                SystemBarStatus(colorResource(id = R.color.galdatec_other_03_a))
                // collectAsStateWithLifecycle recomposes on each new uiState value and pauses
                // collection while the activity is below the started state.
                DeviceMsgSettingsScreen(
                    uiState = viewModel.uiState.collectAsStateWithLifecycle().value
                )
            }
        }
    }

    /**
     * Every throwable is mapped through CloudError.fromThrowable into a user-facing message, and
     * true is returned for all of them.
     */
    override fun handleError(event: Throwable): Boolean {
        ToastUtils2.show(this, CloudError.fromThrowable(event).message)
        return true
    }

    override fun onViewReady() {
        super.onViewReady()
        // Runs after the base setup in super.onViewReady. Until the load updates uiState, the
        // screen shows the view model's initial state.
        viewModel.loadData()
    }

    @Composable
    fun DeviceMsgSettingsScreen(uiState: DeviceMsgSettingsViewModel.UiState, modifier: Modifier = Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back icon simply finishes the activity.
            CustomToolbar(
                title = stringResource(id = R.string.setting_settings_devices_00),
                onLeftIconClick = {
                    finish()
                }
            )

            // Padding is applied before verticalScroll, so the 20dp inset stays outside the
            // scrolling area. Reversing the two modifiers would scroll the padding with the
            // content.
            MyDevice(
                uiState = uiState,
                modifier = Modifier
                    .padding(Dimens.dp(20))
                    .verticalScroll(rememberScrollState())
            )
        }
    }

    /**
     * 预览函数
     */
    @Preview(showBackground = true)
    @Composable
    fun DeviceMsgSettingsScreenPreview() {
        // Uses previewDeviceMsgUiState instead of loaded data.
        DeviceMsgSettingsScreen(
            uiState = previewDeviceMsgUiState()
        )
    }

    @Composable
    fun MyDevice(uiState: DeviceMsgSettingsViewModel.UiState, modifier: Modifier = Modifier) {
        Column (
            modifier = modifier
                .background(
                    colorResource(id = R.color.galdatec_other_02_a),
                    RoundedCornerShape(Dimens.dp(15))
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The master switch sends the type code from OpType.DEVICE and the new checked state.
            SwitchListItem(
                title = stringResource(id = R.string.setting_settings_devices_01),
                isCheck = uiState.deviceMsgEnabled,
                onChange = { enabled ->
                    viewModel.updateMsgSwitch(
                        OpType.DEVICE.value,
                        enabled
                    )
                }
            )
            // Device rows appear only when both conditions hold. If the master switch is off,
            // every row is hidden, even for devices whose msgNotify is true.
            if (uiState.deviceMsgEnabled && uiState.deviceList.isNotEmpty()) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.dp(20)),
                    thickness = Dimens.dp(1),
                    color = colorResource(id = R.color.galdatec_other_03_d)
                )
                // Each row's lambda captures its list position and deviceId. For example, toggling
                // the third device sends index 2 with that device's id and the new state.
                uiState.deviceList.forEachIndexed { index, deviceNotify ->
                    List12(
                        deviceUrl = deviceNotify.deviceImage,
                        deviceName = deviceNotify.deviceName,
                        isCheck = deviceNotify.msgNotify,
                        onChange = { checked ->
                            viewModel.updateDeviceMsgSwitch(index, deviceNotify.deviceId, checked)
                        }
                    )
                }
            }
        }
    }

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the same instance is
     * returned across configuration changes.
     */
    override fun createViewModel(activity: FragmentActivity): DeviceMsgSettingsViewModel {
        return ViewModelProvider(this).get(DeviceMsgSettingsViewModel::class.java)
    }
}
