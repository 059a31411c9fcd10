/*
 * Renders the settings home screen in Compose inside a fragment: a header with the account avatar
 * and nickname, a row of feature cards, and a list of entries that start other activities or open
 * a share dialog. Account data takes a loop through the view model: onResume asks it to load the
 * account, the observer set up in onCreate turns each non-null accountInfo into a UiState, and
 * RenderContent reads uiState as Compose state and hands it to Header. The smaller composables
 * only lay out content and forward taps to the lambdas they are given. Click handlers that need a
 * Context call requireContext, so they only work while the fragment is attached.
 */
package com.galdatec.settings.settings.ui.fragment

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.pet.widget.dialog.PetShareDialog
import com.galdatec.pet.widget.dialog.ShareChannel
import com.galdatec.settings.settings.ui.activity.AboutActivity
import com.galdatec.settings.settings.ui.activity.AppSettingsActivity
import com.galdatec.settings.settings.ui.activity.DeviceManualActivity
import com.galdatec.settings.settings.ui.activity.LegalActivity
import com.galdatec.settings.settings.ui.viewmodel.MainSettingViewModel
import com.melranix.common.framework.mvvm.BaseComposeFragment
import com.melranix.common.util.ScreenUtils
import com.melranix.common.util.WindowUtils
import com.melranix.widget.dialog.base.ShareParam
import app.tracking.SensorsTracker
import com.galdatec.resource.R
import com.galdatec.pet.ui.theme.AppTypography
import theme.adaptDp
import theme.toAdaptDp

/**
 * The view model comes from createViewModel and is read as viewModel in RenderContent, onCreate
 * and onResume.
 */
class MainSettingFragment : BaseComposeFragment<MainSettingViewModel>() {

    companion object {
        /**
         * Works out to 0.5, so the pets card takes half the width the MidCard row offers it and
         * the cards column gets the rest after its 10 start padding.
         */
        const val MY_PETS_WIDTH_FRACTION = 180f/360

        const val ALPHA_FRACTION = 0.8f
    }

    /**
     * Builds one list entry: icon and label on the left, a right arrow on the right, with the
     * whole row tappable.
     */
    @Composable
    fun ListItem(
        icon: Painter,
        name: String,
        modifier: Modifier = Modifier,
        onClick: () -> Unit = {}
    ) {
        // The tap detector is keyed on Unit, so it is set up once and keeps calling the onClick it
        // captured on first composition; changing onClick later does not restart it.
        Row(
            modifier = modifier.fillMaxWidth().pointerInput(Unit) {
                detectTapGestures { onClick.invoke() }
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Groups icon and label so SpaceBetween in the outer row pushes only the arrow to the
            // far edge.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier.width(24.toAdaptDp()).height(24.toAdaptDp()),
                    painter = icon,
                    contentDescription = ""
                )
                Text(
                    modifier = Modifier.padding(start = 11.adaptDp),
                    text = name,
                    style = AppTypography.itemTextStyle()
                )
            }
            Image(
                modifier = Modifier.width(16.toAdaptDp()).height(16.toAdaptDp()),
                painter = painterResource(R.drawable.icon_arrow_right_1_16),
                contentDescription = ""
            )
        }
    }

    /**
     * Builds a rounded, coloured card with an icon and text that fills its width and is tappable
     * anywhere.
     */
    @Composable
    fun CardItem(
        background: Color,
        textColor: Color,
        painter: Painter,
        text: String,
        modifier: Modifier = Modifier,
        onClick: () -> Unit = {}
    ) {
        // Two cards at 85 high with the 10 top gap on the second add up to 180, the height of the
        // pets card, so both sides of MidCard line up.
        Row(
            modifier = modifier
                .height(85.adaptDp)
                .background(background, RoundedCornerShape(15.adaptDp))
                .fillMaxWidth()
                .pointerInput(Unit) {
                    detectTapGestures { onClick.invoke() }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.padding(start = 20.toAdaptDp()),
                painter = painter,
                contentDescription = ""
            )
            Text(
                modifier = Modifier.padding(start = 10.adaptDp, end = 15.adaptDp),
                text = text,
                color = textColor,
                style = AppTypography.cardTextStyle()
            )
        }
    }

    /**
     * Shows the avatar and nickname from uiState, or the default avatar and empty text while
     * uiState is still null.
     */
    @Composable
    fun Header(
        uiState: MainSettingViewModel.UiState?,
        modifier: Modifier = Modifier,
        onClick: () -> Unit = {},
    ) {
        Box(
            modifier = modifier.fillMaxWidth().padding(start = 30.adaptDp, top = 30.adaptDp).pointerInput(Unit) {
                detectTapGestures { onClick.invoke() }
            },
            contentAlignment = Alignment.CenterStart
        ) {
            // The end padding of 60 keeps the name clear of the arrow, which takes 30 of end
            // padding plus 16 of width, so 46 in all.
            Row(
                modifier = Modifier
                    .padding(end = 60.adaptDp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Placeholder and error share the default avatar drawable, so it shows while
                // loading and whenever the URL cannot be loaded; FillBounds stretches the picture
                // into the 68 by 68 circle.
                AsyncImage(
                    modifier = Modifier.width(68.adaptDp).height(68.adaptDp).clip(CircleShape),
                    model = uiState?.avatarUrl,
                    contentDescription = "image",
                    alignment =Alignment.Center,
                    contentScale = ContentScale.FillBounds,
                    placeholder = painterResource(id = R.drawable.icon_avatar_image_68),
                    error = painterResource(id = R.drawable.icon_avatar_image_68)
                )

                // A long nickname is cut to one line with an ellipsis instead of wrapping under
                // the avatar.
                Text(
                    modifier = Modifier.padding(start = 20.adaptDp),
                    text = uiState?.nickname ?: "",
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = AppTypography.headerTextStyle()
                )
            }

            // Aligned on its own inside the Box, so it stays at the right edge whatever the width
            // of the name row.
            Image(
                modifier = Modifier.padding(end = 30.toAdaptDp()).width(16.toAdaptDp()).height(16.toAdaptDp())
                    .align(Alignment.CenterEnd),
                painter = painterResource(R.drawable.icon_arrow_right_1_16),
                contentDescription = "",
            )
        }
    }

    /**
     * Draws the pets card, 180 high, with a fixed title and an illustration, and forwards taps to
     * onClick.
     */
    @Composable
    fun MyPets(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
        Box(
            modifier = modifier
                .background(colorResource(R.color.galdatec_brand_01_c), RoundedCornerShape(15.adaptDp))
                .height(180.adaptDp)
                .fillMaxWidth(MY_PETS_WIDTH_FRACTION)
                .pointerInput(Unit) {
                    detectTapGestures { onClick.invoke() }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Declared before the title row, so the illustration is drawn underneath it and the
            // title stays readable where they overlap.
            Image(modifier = Modifier.align(Alignment.BottomEnd), painter = painterResource(R.drawable.img_my_pets_180), contentDescription = "")
            Row(
                modifier = Modifier.padding(start = 20.adaptDp, top = 24.adaptDp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(R.drawable.icon_my_pets_32), contentDescription = "")
                Text(
                    modifier = Modifier.padding(start = 10.adaptDp),
                    text = stringResource(R.string.setting_home_home_00),
                    color = colorResource(R.color.galdatec_brand_01_aa),
                    style = AppTypography.cardTextStyle()
                )
            }
        }
    }


    /**
     * Places the pets card on the left and stacks the device manual and help cards on the right.
     */
    @Preview
    @Composable
    fun MidCard() {
        Row(
            modifier = Modifier
                .padding(start = 20.adaptDp, top = 35.adaptDp, end = 20.adaptDp, bottom = 40.adaptDp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            MyPets(onClick = EditPetsAction)
            Column(
                modifier = Modifier.padding(start = 10.adaptDp).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The click is tracked first and then the device manual screen is started, so the
                // event is recorded even if starting the screen fails.
                CardItem(
                    background = colorResource(R.color.galdatec_brand_03_b),
                    textColor = colorResource(R.color.galdatec_brand_03_aa),
                    painter = painterResource(R.drawable.icon_device_manual_32),
                    text = stringResource(R.string.setting_home_home_01),
                    onClick = {
                        SensorsTracker.trackAppClick("device_manual", "settings_page")
                        DeviceManualActivity.start(requireContext())
                    }
                )
                CardItem(
                    modifier = Modifier.padding(top = 10.adaptDp),
                    background = colorResource(R.color.galdatec_brand_04_b),
                    textColor = colorResource(R.color.galdatec_brand_04_aa),
                    painter = painterResource(R.drawable.icon_help_feedback_32),
                    text = stringResource(R.string.setting_home_home_02),
                    onClick = HelpFeedbackAction
                )
            }
        }
    }

    /**
     * Lists app settings and legal, then a divider, then share and about, each in a ListItem with
     * 30 of side padding.
     */
    @Composable
    fun ListContent(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier.padding(horizontal = 30.adaptDp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ListItem(
                icon = painterResource(R.drawable.icon_setting_01_24),
                name = stringResource(R.string.setting_home_home_04),
                onClick = {
                    AppSettingsActivity.start(requireContext())
                }
            )

            ListItem(
                modifier = Modifier.padding(top = 30.adaptDp),
                icon = painterResource(R.drawable.icon_legal_polocy_24),
                name = stringResource(R.string.setting_home_home_05),
                onClick = {
                    LegalActivity.start(requireContext())
                }
            )

            // The vertical padding puts 20 above and below the line, so the share entry needs no
            // top padding of its own.
            Divider(
                modifier = Modifier.fillMaxWidth().padding(vertical = 20.adaptDp),
                color = colorResource(R.color.galdatec_other_03_d),
                thickness = 1.dp
            )

            // Reads the share strings when tapped, adds a newline after the main text, and passes
            // them to ShareParam in text, description, title order with a null last argument; the
            // dialog gets the channels in the order listed, is shown, and only then is the click
            // tracked.
            ListItem(
                icon = painterResource(R.drawable.icon_share_galdatec_24),
                name = stringResource(R.string.setting_home_home_06),
                onClick = {
                    val title = getString(R.string.setting_home_share_12)
                    val description = getString(R.string.setting_home_share_11)
                    val shareText = getString(R.string.setting_home_share_10) + "\n"


                    val shareParam = ShareParam(shareText, description, title, null)
                    val list = arrayListOf(
                        ShareChannel.FACEBOOK,
                        ShareChannel.TWITTER,
                        ShareChannel.INSTAGRAM,
                        ShareChannel.MESSAGE,
                        ShareChannel.MAIL,
                        ShareChannel.MORE,
                    )
                    val dialog = PetShareDialog.showDialogWithOwner(
                        parentFragmentManager,
                        this@MainSettingFragment,
                        shareParam,
                        list
                    ).setMethodCallback(NoOpShareChannelListener())

                    dialog.showDialog()
                    SensorsTracker.trackAppClick("share_galdatec", "settings_page")
                }
            )

            ListItem(
                modifier = Modifier.padding(top = 30.adaptDp),
                icon = painterResource(R.drawable.icon_about_24),
                name = stringResource(R.string.setting_home_home_07),
                onClick = {
                    AboutActivity.start(requireContext())
                }
            )
        }
    }


    @Preview(
        showBackground = true
    )
    @Composable
    fun MainSettingPreview() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                uiState = MainSettingViewModel.UiState("", "Jamie")
            )
            MidCard()
            ListContent()
        }
    }


    /**
     * Scoped to this fragment rather than to the fragment argument, so the same instance is
     * returned for as long as this fragment's ViewModelStore lives, including across configuration
     * changes.
     */
    override fun createViewModel(fragment: Fragment): MainSettingViewModel {
        return ViewModelProvider(this).get(MainSettingViewModel::class.java)
    }

    /**
     * Wraps the page in the app theme and a full-size, vertically scrolling column on the page
     * background colour.
     */
    @Composable
    override fun RenderContent() {
        ComposeApplicationTheme {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.galdatec_other_02_a))
                    .fillMaxSize()
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {

                Column (
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The value is null until uiState first emits, which is why Header takes a
                    // nullable UiState.
                    val accountInfo by viewModel.uiState.observeAsState()

                    // This is a plain call inside composable content, so it runs again on every
                    // recomposition of this column, for example each time accountInfo changes.
                    WindowUtils.setStatusBarAlpha(requireActivity(), 0f)
                    WindowUtils.setStatusBarAlpha(requireActivity(), 0f)
                    // Leaves room for the status bar at the top of the page.
                    Spacer(modifier = Modifier.height(
                        ScreenUtils.px2dp(
                            requireContext(),
                            WindowUtils.getStatusBarHeight(requireContext())
                        ).dp )
                    )

                    // UserProfileAction gets this fragment as its argument and is used as the
                    // header's tap handler.
                    Header(
                        uiState = accountInfo,
                        onClick = UserProfileAction(this@MainSettingFragment)
                    )
                    MidCard()
                    ListContent()

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance with the fragment as lifecycle owner; null
        // emissions are skipped, so uiState keeps the last avatar and nickname it had.
        viewModel.accountInfo.observe(this) {
            if (it != null) {
                // postValue rather than setValue, so a new UiState is delivered on the main thread
                // even if accountInfo ever fires elsewhere; the header recomposes through
                // observeAsState in RenderContent.
                viewModel.uiState.postValue(
                    MainSettingViewModel.UiState(
                        it.avatarIcon,
                        it.nickname
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from activities started on this page, so
        // fresh account data reaches the header through the accountInfo observer.
        viewModel.loadAccountInfo()
    }


}
