/*
 * Shows a full-screen list of device manuals and opens the chosen one's link. A themed column sets
 * the status bar colour and shows a toolbar whose back icon finishes the activity. Below it, the
 * view model's manualConfigList LiveData is observed, and each DeviceManualConfigV2 it holds
 * becomes one ManualList row. Each row shows the image, name and model text, and tapping it fires
 * a view intent for the row's url.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.compose.widget.theme.SystemBarStatus
import com.galdatec.pet.databus.model.DeviceManualConfigV2
import com.galdatec.resource.R
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.settings.ui.viewmodel.DeviceManualViewModel
import com.melranix.common.framework.mvvm.BaseComposeActivity
import indication.ColorRipple
import com.galdatec.pet.ui.theme.AppTypography
import theme.Dimens

class DeviceManualActivity : BaseComposeActivity<DeviceManualViewModel>() {

    companion object {
        /**
         * Passed to fillMaxWidth on each row's text column, so that column takes 80% of the width
         * it is offered rather than all of it.
         */
        const val contentWidthFraction = 0.8f
        /**
         * Launches with a plain explicit intent built from the given context, with no extras and
         * no added flags.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceManualActivity::class.java))
        }
    }

    @Composable
    override fun RenderContent() {
        ComposeApplicationTheme {
            Column(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.galdatec_other_03_a))
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                //状态栏背景颜色设置
                SystemBarStatus(color = colorResource(R.color.galdatec_other_03_a))

                // The title comes from a string resource, and the left icon closes this activity
                // through finish().
                CustomToolbar(
                    title = stringResource(R.string.setting_home_home_01),
                    onLeftIconClick = { finish() }
                )

                // 获取要展示的数据
                val manualList by viewModel.manualConfigList.observeAsState()
                // Until the LiveData holds a value, manualList is null and only the toolbar is
                // drawn. An empty list also draws no rows.
                manualList?.let {
                    // Every clickable row inside picks up this ripple through LocalIndication, so
                    // pressed rows use these two resource colours.
                    CompositionLocalProvider(
                        LocalIndication provides ColorRipple(
                            colorResource(R.color.galdatec_other_02_a),
                            colorResource(R.color.galdatec_other_03_c)
                        )
                    ) {
                        // Rows follow the list's order, one per config, with modelDisplay shown as
                        // the second line of text.
                        it.forEach { config: DeviceManualConfigV2 ->
                            ManualList(
                                deviceImg = config.modelImg,
                                modelName = config.modelName,
                                deviceModel = config.modelDisplay,
                                url = config.url
                            )
                        }

                    }
                }


            }
        }

    }

    /**
     * Uses a very long model string so that wrapping in the text column can be checked. The empty
     * url makes tapping this row do nothing.
     */
    @Preview
    @Composable
    fun ManualListPreview() {
        CompositionLocalProvider(
            LocalIndication provides ColorRipple(
                colorResource(R.color.galdatec_other_02_a),
                colorResource(R.color.galdatec_other_03_c)
            )
        ) {
            ManualList(
                deviceImg = "https://cdn.example/defaultImages/deviceDefaultImages/icon_R361S_240.png",
                modelName = "Pet Feeder",
                deviceModel = "PPF-R361S-WUSPPF-R361S-WUSPPF-R361S-WUSPPF-R361S-WUSPPF-R361S-WUS",
                url = ""
            )
        }
    }

    /**
     * Draws one tappable manual row: an image and two lines of text on the left, and an arrow icon
     * at the far end.
     */
    @Composable
    fun ManualList(
        deviceImg: String,
        modelName: String,
        deviceModel: String,
        url: String?,
        modifier: Modifier = Modifier
    ) {
        // The clip comes before clickable, so the press ripple is cut to the same 15 dp rounded
        // corners as the row.
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(Dimens.dp(15)))
                .clipToBounds()
                .fillMaxWidth()
                .clickable {
                    // 打开说明书链接
                    if (!url.isNullOrEmpty()) {
                        // The view intent is wrapped in a chooser titled with modelName, so the
                        // user picks which app opens the link.
                        startActivity(
                            Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), modelName)
                        )
                    }
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The padding sits on this inner row, so the arrow's end padding is the only inset
            // between it and the row edge.
            Row(
                modifier = Modifier
                    .padding(horizontal = Dimens.dp(20), vertical = Dimens.dp(25)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // The image is loaded from deviceImg, whether that is a URL or another model Coil
                // accepts. It is shown at 60 dp with 10 dp rounded corners.
                AsyncImage(
                    model = deviceImg,
                    contentDescription = "",
                    modifier = Modifier
                        .size(Dimens.dp(60))
                        .clip(RoundedCornerShape(Dimens.dp(10))),
                )

                Column(
                    modifier = Modifier
                        .padding(start = Dimens.dp(15))
                        .fillMaxWidth(contentWidthFraction),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = modelName,
                        style = AppTypography.titleStyle()
                    )
                    Text(
                        text = deviceModel,
                        modifier = Modifier.padding(top = Dimens.dp(12)),
                        color = colorResource(id = R.color.galdatec_other_03_b),
                        style = AppTypography.contentStyle()
                    )
                }
            }

            // The arrow has an empty content description, so accessibility services get no label
            // for it.
            Image(
                painter = painterResource(id = R.drawable.icon_arrow_right_1_16),
                contentDescription = "",
                modifier = Modifier.padding(end = Dimens.dp(20)),
            )
        }

    }

    /**
     * The provider is scoped to this activity, so repeated calls for the same activity return one
     * shared DeviceManualViewModel instance.
     */
    override fun createViewModel(activity: FragmentActivity): DeviceManualViewModel {
        return ViewModelProvider(this@DeviceManualActivity).get(DeviceManualViewModel::class.java)
    }

}
