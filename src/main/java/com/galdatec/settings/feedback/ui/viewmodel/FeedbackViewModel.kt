/*
 * Collects a feedback form, uploads its attachments and log file, and submits one feedback request
 * to the FAQ service. zipAndUploadLogFile saves the router text and upload flag, then gathers the
 * log file off the main thread. uploadAllFile passes each file to uploadFile, which adds returned
 * URLs to uploadImageUrl and calls logFileUploadCompleted. From there, submitFeedback either
 * submits at once or first uploads the router path through uploadLogFile2. submitFeedbackRequest
 * builds the request from feedbackLogLive, the bound form fields and both URL lists. Description
 * images use a separate upload and delete path that maintains attachedImageUrls, and
 * getCategoryContent fills the picker LiveData.
 */
package com.galdatec.settings.feedback.ui.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import api.ApiFactory
import com.galdatec.pet.databus.model.DeleteFileReq
import com.galdatec.pet.databus.model.FileDestination
import com.galdatec.pet.databus.model.ResultType
import com.galdatec.pet.databus.model.UploadFileListModule
import com.galdatec.pet.databus.repository.UploadFileRepository
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.settings.network.model.DescriptionImageUpload
import com.galdatec.settings.network.model.FeedBackType
import com.galdatec.settings.network.model.FeedbackLogEntity
import com.galdatec.settings.network.model.FeedbackRefactorRequest
import com.galdatec.settings.network.model.QuestionNameWithId
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import logfile.LogFileResolver
import app.logging.LogHelper
import app.settings.repository.FaqRepository
import java.io.File

class FeedbackViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val TAG = "FeedbackPresenterImpl"
        const val UPLOAD_LIMIT = 2
    }

    /**
     * When its deviceErrorCode is non-null, the request is typed as a device error and carries
     * that code. Otherwise it is a user feedback.
     */
    private var feedBackConfig: FeedBackConfig? = null
    /**
     * Overwritten for every subcategory in getCategoryContent, so it ends up holding the email of
     * the last subcategory of the last category.
     */
    var feedbackEmail: String? = null

    var isUploadLog = false
    /**
     * Saved by zipAndUploadLogFile so the asynchronous upload chain can pass it to submitFeedback
     * once every upload has finished.
     */
    private var routerText: String = ""
    /**
     * Passed to submitFeedback as uploadLog: 0 sends routerText as it is, and any other value
     * uploads it as a file first.
     */
    private var isCompressOriginFile = 0
    /**
     * URLs of uploaded log files, sent as the request's second URL list. uploadAllFile replaces it
     * with a new list at the start of each run.
     */
    private var uploadImageUrl: ArrayList<String> = ArrayList()
    /**
     * Number of files expected in this run; uploadFile compares it with uploadImageUrl.size to
     * detect completion.
     */
    private var fileCount: Int = 0

    private val feedbackService = ApiFactory.create(FaqRepository::class.java)
    private val uploadFileService = ApiFactory.create(UploadFileRepository::class.java)

    fun buildFeedbackRequest(
        routerImgUrl: String?,
        feedBackLog: FeedbackLogEntity,
        email: String?
    ): FeedbackRefactorRequest {
        val feedbackType = if (feedBackConfig?.deviceErrorCode != null) {
            FeedBackType.FEEDBACK_TYPE_DEVICE_ERR.type
        } else {
            FeedBackType.FEEDBACK_TYPE_USER.type
        }
        val request = FeedbackRefactorRequest(
            feedbackType,
            feedBackLog.configModule,
            feedBackLog.feedbackSource,
            feedBackLog.deviceType,
            feedBackLog.cid,
            feedBackLog.mac,
            null,
            null,
            feedBackLog.feedback ?: "",
            attachedImageUrls,
            uploadImageUrl,
            feedBackConfig?.deviceErrorCode,
            email ?: "",
            routerField.get(),
            deviceModelField.get(),
            routerTextLive.value,
            emailField.get(),
            descriptionField.get(),
            null
        )
        if (routerImgUrl.isNullOrEmpty()) {
            return request
        }
        feedBackLog.routerType = routerImgUrl
        return if (routerImgUrl.contains("http://") || routerImgUrl.contains("https://")) {
            request.routerImg = routerImgUrl
            request
        } else {
            request.routerType = routerImgUrl
            request
        }
    }

    /**
     * A non-empty list fans out to one upload per file. An empty or null list goes straight to
     * completion, so feedback is still submitted without logs.
     */
    private fun uploadAllFile(files: ArrayList<File>?) {
        uploadImageUrl = ArrayList()
        if (files != null) {
            if (files.size > 0) {
                fileCount = files.size
                // flatMap with fromIterable turns the list into separate File emissions, and each
                // one is handed to uploadFile on the main thread.
                Observable.just(files)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(makeFileList)
                    .subscribe(uploadFeedBackFile)
            } else {
                LogHelper.logVerboseOther(TAG, "uploadAllFile() files.size() = 0")
                logFileUploadCompleted()
            }
        }
        if (files == null) {
            LogHelper.logVerboseOther(TAG, "uploadAllFile() files.size() = 0")
            logFileUploadCompleted()
        }
    }

    /**
     * The shared end point of every log-upload path, whether it succeeded or failed. It submits
     * using the routerText and isCompressOriginFile saved by zipAndUploadLogFile.
     */
    private fun logFileUploadCompleted() {
        LogHelper.logVerboseOther(TAG, "logFileUploadCompleted() uploadImageUrl.size = ${uploadImageUrl.size}")
        submitFeedback(routerText, isCompressOriginFile)
    }

    private val uploadFeedBackFile: Consumer<File> =
        Consumer { file -> uploadFile(file) }

    private val makeFileList: Function<List<File>, Observable<File>> =
        Function { files -> toObservable(files) }

    fun getFeedBackConfig(): FeedBackConfig? = feedBackConfig

    fun setFeedBackConfig(feedbackConfig: FeedBackConfig?) {
        feedBackConfig = feedbackConfig
    }

    /**
     * routerTextLive, deviceModelField, routerField, emailField and descriptionField are read in
     * buildFeedbackRequest, so their values at submit time are the ones sent.
     */
    val routerTextLive = MutableLiveData<String>()
    val deviceModelField = ObservableField<String>()
    val categoryLive = MutableLiveData<QuestionNameWithId>()
    val descriptionField = ObservableField<String>()
    val emailField = ObservableField<String>()
    val subCategoryLive = MutableLiveData<QuestionNameWithId>()
    val anonymousFlagField = ObservableField<Boolean>(false)
    val routerField = ObservableField<String>()
    val questionLive = MutableLiveData<QuestionNameWithId>()
    val descriptionImageLive = MutableLiveData<DescriptionImageUpload>()
    val categoryListLive = MutableLiveData<ArrayList<QuestionNameWithId>>()
    val categoryMapLive = MutableLiveData<HashMap<String, ArrayList<QuestionNameWithId>>>()
    val purchaseChannelLive = MutableLiveData<ArrayList<QuestionNameWithId>>()
    /**
     * Must be set before submitFeedbackRequest runs; while it is null, nothing is submitted.
     */
    val feedbackLogLive = MutableLiveData<FeedbackLogEntity>()
    /**
     * Posted true when the feedback log has no email, in place of submitting.
     */
    val noEmailLive = MutableLiveData<Boolean>()
    val submitSuccessLive = MutableLiveData<Boolean>()
    /**
     * Set only by getCategoryContent: true after categories load and false on failure. It is
     * separate from showLoading.
     */
    val loadingLive = MutableLiveData<Boolean>()

    /**
     * URLs of description images. An upload adds its URL here, and deleteDescriptionImage removes
     * it only after the server confirms the delete.
     */
    private val attachedImageUrls = ArrayList<String>()
    val statusTextField = ObservableField<String>("-")

    private fun onDescriptionUploadDone() {
        dismissLoading()
    }

    /**
     * The deletion check only chooses the log message. The outcome reaches the UI through
     * submitSuccessLive.
     */
    private fun onSubmitSuccess() {
        dismissLoading()
        if (LogFileResolver.getInstance().isDeleted) {
            LogHelper.logVerboseOther(TAG, "upload success,delete log success")
        } else {
            LogHelper.logVerboseOther(TAG, "upload success,delete log failure")
        }
        submitSuccessLive.postValue(true)
    }

    @SuppressLint("CheckResult")
    fun uploadDescriptionImage(imagePath: String) {
        val file = File(imagePath)
        showLoading()
        val fileList = ArrayList<File>()
        fileList.add(file)

        uploadFileService.uploadFileList(
            UploadFileListModule(fileList, FileDestination.PET_FEEDBACK_IMAGE.raw)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                onDescriptionUploadDone()
            }
            .subscribe({
                // An empty result list produces neither an image nor an error.
                if (it.isNotEmpty()) {
                    when (it[0].resultType) {
                        ResultType.SUCCESS, ResultType.FILE_ALREADY_EXIST_ERROR -> {
                            val url = it[0].accessUrl
                            if (url != null) {
                                attachedImageUrls.add(url)
                                descriptionImageLive.postValue(DescriptionImageUpload(file, url))
                            }
                        }

                        ResultType.SELF_DEFINED_UPLOAD_FAIL_ERROR, ResultType.WRONG_CONTENT_TYPE_ERROR,
                        ResultType.TYPE_ERROR, ResultType.EXCEED_MAXIMUM_SIZE -> {
                            postError(Throwable("picture upload error"))
                        }

                        else -> {}
                    }

                }
            }, {
                it.printStackTrace()
                postError(it)
            }).also { disposables.add(it) }

    }

    @SuppressLint("CheckResult")
    fun uploadLogFile2(logPath: String) {
        showLoading()

        val logFile = File(logPath)
        val fileList = ArrayList<File>()
        fileList.add(logFile)

        uploadFileService.uploadFileList(
            UploadFileListModule(fileList, FileDestination.PET_FEEDBACK_IMAGE.raw)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    when (it[0].resultType) {
                        ResultType.SUCCESS, ResultType.FILE_ALREADY_EXIST_ERROR -> {
                            submitFeedbackRequest(it[0].accessUrl)
                            // Deletion is only scheduled for when the JVM exits, not done
                            // immediately.
                            logFile.deleteOnExit()
                        }

                        else -> submitFeedbackRequest(null)
                    }
                }

            }, {
                it.printStackTrace()
                submitFeedbackRequest(null)
            }, { })
    }

    @SuppressLint("CheckResult")
    fun uploadFile(file: File) {

        val fileList = ArrayList<File>()
        fileList.add(file)

        uploadFileService.uploadFileList(
            UploadFileListModule(fileList, FileDestination.PET_FEEDBACK_FILE.raw)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    when (it[0].resultType) {
                        ResultType.SUCCESS, ResultType.FILE_ALREADY_EXIST_ERROR -> {
                            val url = it[0].accessUrl
                            if (url != null) {
                                uploadImageUrl.add(url)
                            }
                            LogHelper.logVerboseOther(TAG, "uploadImageUrl.size() = ${uploadImageUrl.size}")
                            // Completion is reached when every file has produced a URL. A
                            // success without an access URL is handled like a failed upload and
                            // submits at once.
                            if (url == null || fileCount == uploadImageUrl.size) {
                                logFileUploadCompleted()
                            }
                        }

                        else -> logFileUploadCompleted()
                    }

                }
            }, {
                it.printStackTrace()
                LogHelper.logException(it, "FeedBack uploadLogFile()")
                logFileUploadCompleted()

            }, { })
    }

    /**
     * Cancels the subscriptions added to disposables: the description-image upload and delete, log
     * collection and category loading.
     */
    fun releaseSubscriptions() {
        disposables.clear()
    }

    /**
     * The URL stays in attachedImageUrls if the delete fails, so it would still be sent with the
     * request.
     */
    fun deleteDescriptionImage(imageUrl: String) {
        val removeUrl: () -> Unit = {
            dismissLoading()
            attachedImageUrls.remove(imageUrl)
        }
        showLoading()
        val disposable = uploadFileService.deleteFile(
            DeleteFileReq(imageUrl, FileDestination.PET_FEEDBACK_IMAGE.raw)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                removeUrl,
                {
                    dismissLoading()
                    postError(it)
                }
            )
        disposables.add(disposable)
    }

    private fun toObservable(files: List<File>): Observable<File> = Observable.fromIterable(files)

    /**
     * The context must be an Activity. Otherwise the cast throws inside fromCallable, and
     * zipAndUploadLogFile's error handler continues with uploadAllFile(null). The list is empty
     * when no log file resolves.
     */
    private fun collectLogFiles(context: Context): ArrayList<File> {
        val logFiles = ArrayList<File>()
        val logFile = LogHelper.resolveLogFile((context as Activity).application)
        if (logFile != null) {
            logFiles.add(logFile)
        }
        return logFiles
    }

    /**
     * upload log
     */
    fun zipAndUploadLogFile(routerText: String, isCompressOriginFile: Int, context: Context) {
        // Both values must be stored before the chain starts, because logFileUploadCompleted reads
        // them after the asynchronous uploads.
        this.routerText = routerText
        this.isCompressOriginFile = isCompressOriginFile
        showLoading()
        // The log file is resolved on the io scheduler. Any failure still reaches submission,
        // through uploadAllFile(null).
        Observable.fromCallable {
            collectLogFiles(context)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ files -> uploadAllFile(files) }, { uploadAllFile(null) }, { })
            .also { disposables.add(it) }
    }

    /**
     * With uploadLog 0 the router text is submitted as it is; otherwise it is uploaded as a file first.
     */
    fun submitFeedback(routerUrl: String, uploadLog: Int) {
        // An empty router value skips any upload and submits without router fields.
        if (TextUtils.isEmpty(routerUrl)) {
            submitFeedbackRequest(null)
        } else {
            if (uploadLog == 0) {
                submitFeedbackRequest(routerUrl)
            } else {
                uploadLogFile2(routerUrl)
            }
        }
    }

    /**
     * The email comes from the feedback log entity, not emailField. An empty email posts
     * noEmailLive and returns without sending.
     */
    fun submitFeedbackRequest(routerUrl: String?) {
        val feedbackData = feedbackLogLive.value
        if (feedbackData != null) {
                val email = feedbackData.email

                if (TextUtils.isEmpty(email)) {
                    noEmailLive.postValue(true)
                    return
                }

                val request = buildFeedbackRequest(routerUrl, feedbackData, email)
                feedbackService.submitFeedback(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            onSubmitSuccess()
                        },
                        {
                            // The failure path checks log deletion only for logging, then
                            // dismisses loading and posts the error.
                            if (LogFileResolver.getInstance().isDeleted) {
                                LogHelper.logVerboseOther(TAG, "upload failure,delete log success")
                            } else {
                                LogHelper.logVerboseOther(TAG, "upload failure,delete log failure")
                            }
                            dismissLoading()
                            postError(it)
                        }
                    )
        }
    }

    /**
     * Flattens the response into a category list and a map from category name to its
     * subcategories. For example, A with a1 and a2 plus B with b1 gives the list [A, B] and the
     * map {A: [a1, a2], B: [b1]}. A repeated category name overwrites the earlier map entry.
     */
    fun getCategoryContent() {
        showLoading()
        val disposable = feedbackService.getFaqCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    dismissLoading()
                    val map = HashMap<String, ArrayList<QuestionNameWithId>>()
                    val list = ArrayList<QuestionNameWithId>()

                    data.categoryList.forEach { categoryData ->

                        list.add(
                            QuestionNameWithId(categoryData.categoryId, categoryData.categoryName)
                        )
                        val sub = ArrayList<QuestionNameWithId>()
                        categoryData.subCategoryList.forEach { sub1 ->
                            sub.add(
                                QuestionNameWithId(sub1.subCategoryId, sub1.subCategoryName)
                            )
                            feedbackEmail = sub1.feedbackEmail
                        }

                        map[categoryData.categoryName] = sub

                        // Only the category with id 1 supplies purchase channels, and each channel
                        // string is wrapped with id 1.
                        if (categoryData.categoryId == 1) {
                            val channel = ArrayList<QuestionNameWithId>()
                            categoryData.purchaseChannelList.forEach { str ->
                                channel.add(QuestionNameWithId(1, str))
                            }
                            purchaseChannelLive.postValue(channel)
                        }
                    }
                    categoryListLive.postValue(list)
                    categoryMapLive.postValue(map)
                    // Marks a completed load for observers, separately from dismissLoading.
                    loadingLive.postValue(true)
                },
                {
                    dismissLoading()
                    loadingLive.postValue(false)
                    it.printStackTrace()
                    postError(it)
                },
                { }
            )
        disposables.add(disposable)
    }
}
