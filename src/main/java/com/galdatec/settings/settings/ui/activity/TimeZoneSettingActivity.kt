/*
 * Lists time zones from the view model, with the current one ticked, and saves a tapped zone
 * through editTimezone. The zone the screen was started with goes to loadTimeZones in onViewReady.
 * The activity finishes as soon as selectedTimeZoneLiveData emits.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.compose.widget.components.List01
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.resource.R
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.settings.ui.viewmodel.TimeZoneSettingViewModel
import com.melranix.common.framework.mvvm.BaseComposeActivity

/** The time zones to choose from, the user's own one ticked; a choice is saved to the account. */
class TimeZoneSettingActivity : BaseComposeActivity<TimeZoneSettingViewModel>() {

    companion object {
        /**
         * The key is shared by start and onViewReady.
         */
        private const val EXTRA_TIME_ZONE = "timeZone"

        fun start(context: Context, timeZone: String) {
            context.startActivity(Intent(context, TimeZoneSettingActivity::class.java).putExtra(EXTRA_TIME_ZONE, timeZone))
        }
    }

    override fun createViewModel(activity: FragmentActivity): TimeZoneSettingViewModel =
        ViewModelProvider(activity).get(TimeZoneSettingViewModel::class.java)

    override fun onViewReady() {
        // Any emitted value closes the screen, including one held before observing.
        viewModel.selectedTimeZoneLiveData.observe(this) { finish() }
        // getStringExtra gives null when the screen was started without the extra.
        viewModel.loadTimeZones(intent.getStringExtra(EXTRA_TIME_ZONE))
    }

    @Composable
    override fun RenderContent() {
        // Starts empty, so the list stays blank until the view model publishes.
        val timeZones by viewModel.timeZonesLiveData.observeAsState(emptyList())
        ComposeApplicationTheme {
            Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.galdatec_other_02_a))) {
                CustomToolbar(title = stringResource(R.string.setting_settings_timezone_00), onLeftIconClick = { finish() })
                LazyColumn {
                    // Each row shows location and offset, and a tick only where isCheck is set.
                    items(timeZones) { item ->
                        List01(
                            mainTitle = item.location,
                            subtitle = item.offset,
                            rightIcon = if (item.isCheck) R.drawable.icon_selected_16 else null,
                            clickListener = { viewModel.editTimezone(item.location) }
                        )
                    }
                }
            }
        }
    }
}
