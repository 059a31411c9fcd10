/*
 * Shows a profile screen with an avatar and a nick name and lets the user change both. On view
 * ready the activity asks the view model to load the user info; the view model's uiState is then
 * collected and drives the Compose content. Picking one image in the media dialog calls
 * uploadAvatar, and confirming valid text in the edit dialog calls updateNickName. Errors passed
 * to handleError are turned into a cloud error message and shown as a toast.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galdatec.compose.widget.components.PopDialog04
import com.galdatec.compose.widget.components.TitleWithCornerItem
import com.galdatec.compose.widget.components.TitleWithImageItem
import com.galdatec.compose.widget.theme.ComposeApplicationTheme
import com.galdatec.compose.widget.theme.SystemBarStatus
import com.galdatec.pet.widget.dialog.PetTakeImagesAndVideoDialog
import com.galdatec.settings.components.CustomToolbar
import com.galdatec.settings.settings.ui.viewmodel.UserInfoViewModel
import com.melranix.common.framework.mvvm.BaseComposeActivity
import theme.adaptDp
import app.cloud.CloudError
import app.ui.style.CornerType
import util.InputChecker
import app.widget.util.ToastUtils2
import java.io.File

class UserInfoActivity : BaseComposeActivity<UserInfoViewModel>() {

    @Composable
    override fun RenderContent() {
        // The screen recomposes each time uiState emits, and collection pauses while the lifecycle
        // is below its active state, so updates from loadUserInfo, uploadAvatar or updateNickName
        // appear without manual refresh.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        ComposeApplicationTheme {
            Column(
                modifier = Modifier
                    .background(color = colorResource(id = com.galdatec.resource.R.color.galdatec_other_03_a))
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Uses the same colour resource as the column background so the system bar blends
                // with the page.
                SystemBarStatus(colorResource(id = com.galdatec.resource.R.color.galdatec_other_03_a))

                CustomToolbar(
                    title = stringResource(id = com.galdatec.resource.R.string.setting_home_profile_00),
                    onLeftIconClick = this@UserInfoActivity::finish,
                )

                Column(
                    modifier = Modifier.padding(start = 20.adaptDp, end = 20.adaptDp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The avatar row takes the top corners and the nick name row the bottom
                    // corners, so the two read as one rounded group.
                    TitleWithImageItem(
                        title = stringResource(id = com.galdatec.resource.R.string.setting_home_profile_01),
                        imageUrl = uiState.avatarUrl,
                        cornerType = CornerType.CORNER_TOP,
                        onClicked = {
                            PetTakeImagesAndVideoDialog.openWithUi(
                                supportFragmentManager,
                                params = PetTakeImagesAndVideoDialog.TakeImageAndVideoParams(
                                    maxSelectableCountImage = 1
                                ),
                                takeImageAndVideoCallback = object : PetTakeImagesAndVideoDialog.TakeImageAndVideoCallback {
                                    // With the image limit set to 1, a single pick arrives here
                                    // and its path goes straight to the upload.
                                    override fun onSingleFileSelected(file: File) {
                                        viewModel.uploadAvatar(file.path)
                                    }

                                    override fun onMultiFilesSelected(fileList: List<File>) {
                                        // Only the first selected file is uploaded, matching the
                                        // one-image limit.
                                        viewModel.uploadAvatar(fileList[0].absolutePath)
                                    }

                                    // Videos, default photos, view events and picker errors are
                                    // ignored, so none of them change the avatar.
                                    override fun onVideoFilesSelected(videoFileList: List<PetTakeImagesAndVideoDialog.VideoFile>) {
                                    }

                                    override fun onDefaultPhotoSelected(url: String) {
                                    }

                                    override fun onViewShown(view: View, isPortrait: Boolean) {
                                    }

                                    override fun onError(e: Throwable) {
                                    }
                                },
                            ).showDialog()
                        })

                    NickNameScreen(uiState)
                }
            }
        }
    }

    @Composable
    fun NickNameScreen(uiState: UserInfoViewModel.UiState) {
        // Held with remember, so the dialog's open flag lives only in this composition and starts
        // hidden again after the activity is recreated.
        val pop04State = remember { mutableStateOf(false) }
        TitleWithCornerItem(
            title = stringResource(id = com.galdatec.resource.R.string.setting_home_profile_02),
            content = uiState.nickName,
            labelWeight = LABEL_WEIGHT,
            fieldWeight = FIELD_WEIGHT,
            type = CornerType.CORNER_BOTTOM,
        ) {
            // Tapping the nick name row only opens the edit dialog; nothing is sent until confirm.
            pop04State.value = true
        }

        // The dialog is prefilled with the current nick name and caps input at MAX_NAME_LENGTH,
        // 100 characters.
        PopDialog04(
            title = stringResource(id = com.galdatec.resource.R.string.setting_home_edit_00),
            description = stringResource(id = com.galdatec.resource.R.string.setting_home_edit_04),
            defaultText = uiState.nickName,
            hint = stringResource(id = com.galdatec.resource.R.string.setting_home_edit_01),
            errorTips = stringResource(id = com.galdatec.resource.R.string.setting_home_edit_02),
            isShow = pop04State.value,
            maxTextLength = MAX_NAME_LENGTH,
            onCancel = {
                pop04State.value = false
            },
            onConfirm = {
                // A rejected nick name only closes the dialog and shows a hint
                if (InputChecker.isInvalid(it)) {
                    pop04State.value = false
                    ToastUtils2.show(this, getString(com.galdatec.resource.R.string.setting_home_edit_03))
                } else {
                    // The new name is handed to the view model before the dialog closes; the
                    // dialog does not wait for the result.
                    viewModel.updateNickName(it)
                    pop04State.value = false
                }
            }
        )
    }

    /**
     * Every throwable is mapped through CloudError.fromThrowable and shown as a toast, and true is
     * returned for all of them.
     */
    override fun handleError(event: Throwable): Boolean {
        ToastUtils2.show(this, CloudError.fromThrowable(event).message)
        return true
    }

    override fun onViewReady() {
        super.onViewReady()
        // Loading starts after the base setup in super has run, so the view model is in place when
        // loadUserInfo is called.
        viewModel.loadUserInfo()
    }

    override fun createViewModel(activity: FragmentActivity): UserInfoViewModel {
        // The view model is scoped to this activity, so it survives configuration changes and
        // keeps the loaded state.
        return ViewModelProvider(this).get(UserInfoViewModel::class.java)
    }

    companion object {
        /**
         * The label and field weights add up to 1.0, splitting the nick name row 40% to 60%.
         */
        const val LABEL_WEIGHT = 0.4f
        const val FIELD_WEIGHT = 0.6f
        const val MAX_NAME_LENGTH = 100

        /**
         * Launches the screen with a plain intent that carries no extras; the screen loads its own
         * data on start.
         */
        fun start(context: Context) {
            val intent = Intent(context, UserInfoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
