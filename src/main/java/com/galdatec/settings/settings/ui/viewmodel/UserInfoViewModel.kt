/*
 * Keeps the user's nickname and avatar URL in a state flow and changes them through the account
 * info data bus. Loading copies the account info into the state. Renaming and avatar changes send
 * an edit request and touch the state only once it succeeds; an avatar file is uploaded first.
 * Every subscription goes into disposables, and any failure goes to postError.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.galdatec.pet.databus.model.FileDestination
import com.galdatec.pet.databus.model.UploadFileListModule
import com.galdatec.pet.databus.repository.UploadFileRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import api.ApiFactory

class UserInfoViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Both fields start as empty strings until loadUserInfo or a successful edit replaces them.
     */
    val uiState = MutableStateFlow(UiState())

    private val uploadRepository: UploadFileRepository =
        ApiFactory.create(UploadFileRepository::class.java)

    fun updateNickName(nickName: String) {
        // There is no observeOn here, so the state is written on whichever thread the edit result
        // arrives on.
        disposables.add(
            DataBusManager.getAccountInfoDataBus().editUserInfo(EditAccountInfoRequest(nickname = nickName))
                .subscribe(
                    { applyNickname(nickName) },
                    this::postError
                )
        )
    }

    private fun applyNickname(nickName: String) {
        uiState.update { it.copy(nickName = nickName) }
    }

    fun uploadAvatar(filePath: String) {
        val fileList = listOf(File(filePath))
        disposables.add(
            uploadRepository.uploadFileList(
                UploadFileListModule(
                    fileList,
                    FileDestination.PET_USER_PHOTO_IMAGE.raw
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { uploadedFiles ->
                        // The uploaded file's URL becomes the new avatar
                        if (uploadedFiles.isNotEmpty()) {
                            // This edit starts only after the upload returns a non-empty list. An
                            // empty list ends the chain with no error and no state change.
                            disposables.add(
                                DataBusManager.getAccountInfoDataBus().editUserInfo(
                                    EditAccountInfoRequest(avatarIcon = uploadedFiles[0].accessUrl)
                                ).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            // The request is sent even when accessUrl is null, but
                                            // the state changes only for a non-null URL.
                                            uploadedFiles[0].accessUrl?.let { accessUrl ->
                                                uiState.update { it.copy(avatarUrl = accessUrl) }
                                            }
                                        },
                                        this::postError
                                    )
                            )
                        }
                    },
                    this::postError
                )
        )
    }

    fun loadUserInfo() {
        // If the data bus returns no account info, the state stays as it was.
        DataBusManager.getAccountInfoDataBus().getAccountInfo()?.let { accountInfo ->
            uiState.update {
                it.copy(
                    nickName = accountInfo.nickname,
                    avatarUrl = accountInfo.avatarIcon
                )
            }
        }
    }

    data class UiState(
        val nickName: String = "",
        val avatarUrl: String = ""
    )
}
