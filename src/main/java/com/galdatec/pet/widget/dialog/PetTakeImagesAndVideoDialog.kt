/*
 * Shows a bottom sheet that offers camera capture, image picking, video picking and a default
 * image, and turns the user's choice into files handed to a TakeImageAndVideoCallback. Each action
 * first requests permission. On Android 13 and up it then uses PickVisualMediaLauncher; below that
 * it uses Matisse or a system chooser, and those results arrive through onActivityResult. A single
 * image may be cropped with UCrop, is copied into the prepared outputFile where needed, and is
 * compressed with Luban before onSingleFileSelected. Multiple images go straight to
 * onMultiFilesSelected, and videos get a thumbnail and duration on a background thread. params,
 * uiParams and outputPath are saved and restored across recreation, and params must be set before
 * onCreate because the launcher reads its counts there.
 */
package com.galdatec.pet.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Size
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.AppUtils
import com.galdatec.pet.widget.R
import com.galdatec.pet.widget.util.PermissionDialogHelper
import com.melranix.common.util.MediaPermissionUtil
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import app.exception.CrashType
import app.exception.ExceptionInfo
import app.exception.ExceptionReportManager
import app.logging.LogHelper
import com.melranix.widget.dialog.takeimages.CropException
import filter.GifSizeFilter
import com.melranix.widget.dialog.takeimages.PermissionDeniedException
import filter.VideoSizeFilter
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.melranix.widget.dialog.ios.IOSMsgDialog
import com.melranix.widget.dialog.takeimages.MediaFilter
import com.melranix.widget.dialog.takeimages.PickVisualMediaLauncher
import com.yalantis.ucrop.UCrop
import kotlinx.parcelize.Parcelize
import app.exception.validateThrowable
import app.widget.util.UriUtil
import app.widget.util.WidgetStorage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import com.galdatec.resource.R as ResourceR
import com.melranix.widget.R as WidgetR
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils

/**
 * Bottom-sheet dialog for picking or capturing pet images/videos with optional crop.
 */
class PetTakeImagesAndVideoDialog : BaseBottomSheetDialog<PetTakeImagesAndVideoDialog>() {

    /**
     * Holds the last timestamped name built by prepareOutputFile; it is only read there to build
     * outputFile.
     */
    private var fileName: String? = null
    /**
     * Destination that the camera app writes into, and copy target for picked or cropped images;
     * processPickedUri and launchCamera dereference it with !!, so prepareOutputFile or state
     * restoration must have set it first.
     */
    private var outputFile: File? = null // 照片输出文件

    override fun getLayoutId(): Int {
        return R.layout.pet_widget_layout_take_images_video_dialog
    }

    override fun getCustomView(): View? {
        return null
    }

    /**
     * Android 13+ 的系统图片/视频选择器，在onDestroyView()中取消注册。
     */
    private var imagePicker: PickVisualMediaLauncher? = null

    /**
     * Receives every result; set only by openWithUi and not written to the saved state, so on a
     * recreated instance it is null and the ?. calls deliver nothing.
     */
    private var callback: TakeImageAndVideoCallback? = null

    /**
     * Holds only the video-processing subscription; onStop disposes it, so a video result still
     * being built when the dialog stops is not delivered.
     */
    private var disposable: Disposable? = null

    /**
     * Remembers across the UCrop round trip whether the image came from the camera, because the
     * crop result Intent carries no such flag; startCrop writes it and the REQUEST_CROP branch
     * reads it.
     */
    private var cameraCapture: Boolean = false
    /**
     * Path string of outputFile, kept separately because it is what onSaveInstanceState stores and
     * onCreate uses to rebuild outputFile after recreation.
     */
    private var outputPath: String? = null
    /**
     * Lazy because it needs an attached activity; it is first touched from the click handlers,
     * after attachment.
     */
    private val permissionRequester: MediaPermissionUtil by lazy {
        MediaPermissionUtil(
            requireActivity()
        )
    }
    /**
     * Lazy as well; it is read only by the image and video filters handed to
     * PickVisualMediaLauncher on Android 13 and up.
     */
    private val imageValidator: MediaFilter by lazy {
        MediaFilter(
            requireContext()
        )
    }

    /**
     * Request configuration, parcelled into the saved state. maxSelectableCountImage of 0 hides
     * the camera and album rows; 1 with useMatisse false selects the single-file path (prepared
     * output file, optional crop, compression); other counts end in onMultiFilesSelected.
     * maxVideoSize is in bytes, by default 104,857,600 (100 MiB). onlyTakePhoto hides only the
     * album row.
     */
    @Parcelize
    data class TakeImageAndVideoParams @JvmOverloads constructor(
        // 是否需要裁剪图片
        val isNeedCrop: Boolean = false,
        // 图片裁剪比例
        var cropRatioX: Float = 1f,
        var cropRatioY: Float = 1f,
        // 默认图片URL
        var defaultURL: String = "",
        // 裁剪返回宽
        val cropResultWidth: Int = DEFAULT_CROP_SIZE,

        // 裁剪返回高
        val cropResultHeight: Int = DEFAULT_CROP_SIZE,
        /**
         * 单选图片时是否使用Matisse获取图片，影响图片选择的回调内容。
         */
        val useMatisse: Boolean = false,

        // 图片选择最大数量
        val maxSelectableCountImage: Int = DEFAULT_MAX_IMAGE_COUNT,

        // 视频选择最大数量
        val maxSelectableCountVideo: Int = DEFAULT_MAX_VIDEO_COUNT,

        // 视频最大容量 default DEFAULT_MAX_VIDEO_SIZE
        val maxVideoSize: Long = DEFAULT_MAX_VIDEO_SIZE,
        val onlyTakePhoto: Boolean? = false,
    ) : Parcelable

    /**
     * Replaced by openWithUi before showing, or by the restored value in onCreate.
     */
    private var params: TakeImageAndVideoParams = TakeImageAndVideoParams()

    /**
     * Styles and texts for the sheet and pickers; every default is read through ResourceUtils when
     * the object is built. maxGifSizeTip is formatted from DEFAULT_MAX_GIF_HEIGHT and the
     * 5,242,880-byte GIF limit expressed in MB.
     */
    @Parcelize
    data class TakeImageAndVideoUIParams(
        @StyleRes
        val dialogStyle: Int = WidgetR.style.Widget_BottomSheetDialog,

        @StyleRes
        val dialogAnimStyle: Int = WidgetR.style.WidgetDialogAnimationOfPicker,

        // Matisse选择器的主题
        @StyleRes
        val matisseTheme: Int = WidgetR.style.WidgetMatisse_Dracula,

        /**
         * 最大视频尺寸提示
         */
        val maxVideoSizeTip: String = ResourceUtils.getString(WidgetR.string.widget_video_max_tips),

        /**
         * Gif与最大尺寸提示
         */
        val maxGifSizeTip: String = ResourceUtils.formatString(
            WidgetR.string.widget_error_gif,
            DEFAULT_MAX_GIF_HEIGHT,
            PhotoMetadataUtils.getSizeInMB(DEFAULT_MAX_GIF_SIZE.toLong()).toString()
        ),

        val takePhotoText: String = ResourceUtils.getString(WidgetR.string.take_photo),

        val choosePhotoText: String = ResourceUtils.getString(WidgetR.string.choose_photo),

        val defaultPhotoText: String = ResourceUtils.getString(WidgetR.string.default_photo),

        val chooseVideoText: String = ResourceUtils.getString(WidgetR.string.widget_choose_video),
        val cancelText: String = ResourceUtils.getString(WidgetR.string.pick_image_cancel)
    ) : Parcelable

    /**
     * Set together with params by openWithUi, and restored in onCreate.
     */
    private var uiParams: TakeImageAndVideoUIParams = TakeImageAndVideoUIParams()

    /**
     * 结果CallBack
     */
    interface TakeImageAndVideoCallback {
        /**
         * 选择默认图结果
         *
         * @param filePath 默认图URL
         */
        fun onDefaultPhotoSelected(filePath: String)

        /**
         * take video Or choose video
         *
         * @param videoFileList files
         */
        fun onVideoFilesSelected(videoFileList: List<VideoFile>)

        /**
         * 多选结果
         *
         * @param fileList files
         */
        fun onMultiFilesSelected(fileList: List<File>)

        fun onViewShown(view: View, isSingle: Boolean)

        /**
         * 单选图片结果
         *
         * @param file 图片结果
         */
        fun onSingleFileSelected(file: File)

        // Receives PermissionDeniedException on a denied permission, CropException on a UCrop
        // error, and copy or Luban failures from the single-image pipeline.
        fun onError(throws: Throwable)
    }

    /**
     * Binds the four action rows and the cancel row; each row's visibility is computed from params
     * when handle runs.
     */
    override fun createViewHandler(): BottomSheetViewHandlerListener? {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {

                // Same value as params.maxSelectableCountImage, read once for the camera row.
                val count = params.maxSelectableCountImage

                (holder.getView(R.id.take_image_open_camera) as TextView).apply {
                    setOnClickListener {
                        requestCameraPermission()
                    }
                    text = uiParams.takePhotoText
                    // With an image count of 0 the camera row is hidden, since capture always
                    // feeds the single-image path.
                    visibility = if (count == 0) {
                        View.GONE
                    } else View.VISIBLE
                }

                (holder.getView(R.id.take_image_open_album) as TextView).apply {
                    setOnClickListener {
                        requestAlbumPermission()
                    }
                    text = uiParams.choosePhotoText
                    // Comparing onlyTakePhoto with true treats null like false, so only an
                    // explicit true hides the album row.
                    visibility = if (params.maxSelectableCountImage == 0 || params.onlyTakePhoto==true) View.GONE else View.VISIBLE
                }

                (holder.getView(R.id.default_photo) as TextView).apply {
                    // The default URL is passed through as is; no file is produced, and blank
                    // means empty or whitespace-only, which hides the row.
                    setOnClickListener {
                        callback?.onDefaultPhotoSelected(params.defaultURL)
                        dismiss()
                    }
                    text = uiParams.defaultPhotoText
                    visibility =
                        if (params.defaultURL.isBlank()) View.GONE else View.VISIBLE
                }

                (holder.getView(R.id.choose_video) as TextView).apply {
                    setOnClickListener {
                        requestVideoPermission()
                    }
                    text = uiParams.chooseVideoText
                    // A video count of 0 hides the video row; no other parameter affects it.
                    visibility =
                        if (params.maxSelectableCountVideo == 0) View.GONE else View.VISIBLE
                }

                // Cancel only dismisses; no callback method is invoked.
                holder.getView<View>(R.id.take_image_cancel).setOnClickListener {
                    dismiss()
                }
                holder.getView<View>(R.id.take_image_cancel).run {
                    setOnClickListener { dismiss() }
                }
            }
        }
    }

    /**
     * 请求相册权限
     */
    private fun requestAlbumPermission() {
        // On denial it reports a PermissionDeniedException keyed for the album, shows the
        // settings-guide dialog and dismisses; the picker is never launched.
        permissionRequester.requestPickMedia { granted ->
            if (!granted) {
                callback?.onError(
                    PermissionDeniedException(
                        OPEN_ALBUM_NEVER_ASK_AGAIN_KEY,
                        permissionRequester.getPickMediaPermissions()
                    )
                )
                PermissionDialogHelper.showPermissionDialog(
                    requireActivity(),
                    ResourceUtils.getString(ResourceR.string.platform_permissions_photo_09)
                )
                dismiss()
                return@requestPickMedia
            }

            // Below API 33 Matisse handles multi-select or single-select with useMatisse;
            // otherwise one image comes from the system chooser. Example: count 9 opens Matisse,
            // while count 1 with useMatisse false prepares outputFile and opens the chooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (params.maxSelectableCountImage == 1 && params.useMatisse || params.maxSelectableCountImage > 1) {
                    launchMatisseImage()
                } else {
                    prepareOutputFile()
                    launchSystemPicker()
                }
            } else {
                // On API 33 and up the output file is prepared only for the single non-Matisse
                // case, because dispatchPickedUris copies into it then.
                if (params.maxSelectableCountImage == 1 && !params.useMatisse) {
                    prepareOutputFile()
                }
                // imagePicker is built in onCreate only on API 33 and up, which matches this
                // branch.
                imagePicker?.launchImagePicker()
            }
        }
    }

    /**
     * 请求视频选择权限
     */
    private fun requestVideoPermission() {
        // A denied video permission reports an error and dismisses without showing the
        // settings-guide dialog used by the album and camera paths.
        permissionRequester.requestPickMedia { granted ->
            if (!granted) {
                callback?.onError(
                    PermissionDeniedException(
                        OPEN_VIDEO_NEVER_ASK_AGAIN_KEY,
                        permissionRequester.getPickMediaPermissions()
                    )
                )
                dismiss()
                return@requestPickMedia
            }

            // Below API 33 videos come from Matisse and return through REQUEST_MATISSE_VIDEO;
            // otherwise through onVideosPicked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                launchMatisseVideo()
            } else {
                imagePicker?.launchVideoPicker()
            }
        }
    }

    /**
     * 请求摄像头权限
     */
    private fun requestCameraPermission() {
        // outputFile must be prepared before launchCamera, which builds the EXTRA_OUTPUT Uri from
        // it.
        permissionRequester.requestCameraPermission { granted ->
            if (granted) {
                prepareOutputFile()
                launchCamera()
            } else {
                callback?.onError(
                    PermissionDeniedException(
                        OPEN_CAMERA_NEVER_ASK_AGAIN_KEY,
                        permissionRequester.getCameraPermission()
                    )
                )
                PermissionDialogHelper.showPermissionDialog(
                    requireActivity(),
                    ResourceUtils.getString(ResourceR.string.platform_permissions_photo_08)
                )
                dismiss()
            }
        }
    }

    /**
     * Routes each returned result by request code. Only RESULT_OK is processed, apart from the
     * UCrop error branch, so a cancelled camera or picker leaves the dialog open without a
     * callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA -> {
                    // The authority must match the one launchCamera used, so the Uri refers to the
                    // same FileProvider entry.
                    val packageName = AppUtils.getAppPackageName()
                    // Prefer the file prepared before launch; after recreation outputFile is rebuilt
                    // from outputPath, restored from the saved state. If neither was
                    // set, File(outputPath) gets a null path and throws.
                    var fileUri: Uri? = if (outputFile != null) {
                        FileProvider.getUriForFile(
                            requireContext(),
                            "$packageName" + FILE_PROVIDER_SUFFIX,
                            outputFile!!
                        )
                    } else {
                        FileProvider.getUriForFile(
                            requireContext(),
                            "$packageName" + FILE_PROVIDER_SUFFIX,
                            File(outputPath)
                        )
                    }
                    // No copy is needed because the camera already wrote into outputFile; with the
                    // copy flag false processPickedUri never reads the Uri.
                    if (!params.isNeedCrop) {
                        processPickedUri(fileUri!!, false, true)
                    } else {
                        // true is carried through UCrop in cameraCapture so the later compress
                        // step knows the source.
                        startCrop(fileUri!!, true)
                    }
                }

                // Matisse paths become Files and missing ones are dropped; even one selection goes
                // to onMultiFilesSelected, uncompressed and uncropped.
                REQUEST_MATISSE_IMAGE -> {
                    val pathList = Matisse.obtainPathResult(data)
                    callback?.onMultiFilesSelected(
                        pathList.orEmpty()
                            .map { File(it) }
                            .filter { it.exists() }
                    )
                    dismiss()
                }

                REQUEST_MATISSE_VIDEO -> {
                    // Matisse paths are filtered to existing files and then given thumbnails and
                    // durations.
                    processPickedVideos(toExistingFiles(Matisse.obtainPathResult(data)))
                }

                // A null Intent or Uri leaves the dialog open with no callback.
                REQUEST_SYSTEM_PICKER -> {
                    if (data != null) {
                        val uri: Uri? = data.data
                        if (uri != null) {
                            // 系统选择器返回的单张图片
                            if (!params.isNeedCrop) {
                                // The content Uri is copied into the prepared outputFile because
                                // compression needs a local file.
                                processPickedUri(uri, true, false)
                            } else {
                                startCrop(uri, false)
                            }
                        }
                    }
                }

                // saveUri is the destination built in startCrop; it is copied again into
                // outputFile and then compressed.
                UCrop.REQUEST_CROP -> {
                    if (data != null) {
                        val saveUri = UCrop.getOutput(data)
                        if (saveUri != null) {
                            // With no callback there is nothing to deliver, so the dialog just
                            // closes.
                            if (callback == null) {
                                dismiss()
                            } else {
                                processPickedUri(saveUri, true, cameraCapture)
                            }
                        }
                    }
                }

                else -> {}
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            // 直接返回error
            if (data == null) {
                // Without data UCrop gives no error to read, so nothing is reported.
                return
            }
            // The crop error is wrapped for the callback; this branch does not dismiss the dialog.
            val cropError = UCrop.getError(data)
            if (cropError != null) {
                callback?.onError(CropException(cropError))
            }
        }
    }

    /**
     * Starts UCrop so its result returns to this fragment's onActivityResult. The destination name
     * is the app name plus CROP_IMAGE_SUFFIX, so every crop overwrites the same PNG. The crop box
     * keeps cropRatioX:cropRatioY, the output is capped at cropResultWidth by cropResultHeight
     * (520 by 520 by default), and the input bitmap is decoded at most MAX_BITMAP_SIZE.
     */
    private fun startCrop(
        uri: Uri,
        cameraCapture: Boolean
    ) {
        // Stored before starting, because the crop result arrives in a separate onActivityResult
        // call.
        this.cameraCapture = cameraCapture
        val destinationFileName: String = AppUtils.getAppName() + CROP_IMAGE_SUFFIX
        val destUri = Uri.fromFile(File(WidgetStorage.getImagePath(destinationFileName, false)))
        val options = UCrop.Options().apply {
            // 设置压缩格式
            setCompressionFormat(Bitmap.CompressFormat.PNG)
            // 调整最大Bitmap尺寸
            setMaxBitmapSize(MAX_BITMAP_SIZE)
        }
        UCrop.of(uri, destUri)
            .withOptions(options)
            .withAspectRatio(params.cropRatioX, params.cropRatioY)
            .withMaxResultSize(
                params.cropResultWidth,
                params.cropResultHeight
            )
            .start(requireContext(), this, UCrop.REQUEST_CROP)
    }

    /**
     * Restores params, uiParams and the output path after recreation, then builds the Android 13+
     * launcher, so the launcher always sees the restored counts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // API 33 added the typed getParcelable overload; older releases use the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                params =
                    savedInstanceState.getParcelable(
                        BUNDLE_KEY_PARAMS,
                        TakeImageAndVideoParams::class.java
                    )
                        ?: TakeImageAndVideoParams()
                uiParams =
                    (savedInstanceState.getParcelable(
                        BUNDLE_KEY_UI_PARAMS,
                        TakeImageAndVideoUIParams::class.java
                    )
                        ?: TakeImageAndVideoUIParams())
            } else {
                params =
                    (savedInstanceState.getParcelable(BUNDLE_KEY_PARAMS)
                        ?: TakeImageAndVideoParams())
                uiParams =
                    (savedInstanceState.getParcelable(BUNDLE_KEY_UI_PARAMS)
                        ?: TakeImageAndVideoUIParams())
            }
            // A missing key gives "", which leaves outputFile null.
            outputPath = savedInstanceState.getString(BUNDLE_KEY_FILE_PATH, "")
            if (!outputPath.isNullOrEmpty()) {
                outputFile = File(outputPath!!)
            }
        }
        // The counts are captured when the launcher is built, so later changes to params do not
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imagePicker = PickVisualMediaLauncher(
                this@PetTakeImagesAndVideoDialog,
                params.maxSelectableCountImage,
                params.maxSelectableCountVideo,
                object : PickVisualMediaLauncher.MediaPickedCallback {
                    override fun onImagesPicked(pathList: List<Uri>, filteredCount: Int) {
                        // When filteredCount is positive a confirm dialog comes first, titled with
                        // the generic filter message if pathList is empty, else with a message
                        // formatted with filteredCount. Example: two Uris with filteredCount 1 use
                        // the formatted message with 1, and the two Uris are dispatched only when
                        // the positive button is tapped.
                        if (filteredCount > 0) {
                            showConfirmDialog(
                                if (pathList.isEmpty()) {
                                    ResourceUtils.getString(WidgetR.string.widget_error_pick_filter)
                                } else {
                                    ResourceUtils.formatString(
                                        WidgetR.string.widget_images_unable_uploaded,
                                        filteredCount
                                    )
                                },
                                uiParams.maxGifSizeTip
                            ) {
                                dispatchPickedUris(pathList)
                            }
                        } else {
                            dispatchPickedUris(pathList)
                        }
                    }

                    // Same pattern for videos: with filteredCount above 0 the remaining Uris are
                    // converted to existing files and processed only after confirmation.
                    override fun onVideosPicked(pathUriList: List<Uri>, filteredCount: Int) {
                        if (filteredCount > 0) {
                            showConfirmDialog(
                                ResourceUtils.getString(WidgetR.string.widget_error_pick_filter),
                                uiParams.maxVideoSizeTip
                            ) {
                                processPickedVideos(UriUtil.filterExistingFiles(requireContext(), pathUriList))
                            }
                        } else {
                            processPickedVideos(UriUtil.filterExistingFiles(requireContext(), pathUriList))
                        }
                    }
                },
                imageFilter = { uri ->
                    imageValidator.shouldFilterGif(
                        uri,
                        DEFAULT_MAX_GIF_WIDTH,
                        DEFAULT_MAX_GIF_HEIGHT,
                        DEFAULT_MAX_GIF_SIZE.toLong()
                    )
                },
                videoFilter = { uri -> imageValidator.shouldFilterVideo(uri, params.maxVideoSize) }
            ).apply {
                // Registration here is paired with unregisterLaunchers in onDestroyView.
                registerLaunchers()
            }
        }
    }

    /**
     * Releases the launchers registered in onCreate.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (imagePicker != null) {
            imagePicker!!.unregisterLaunchers()
        }
    }

    /**
     * The output path is written only once set; onCreate's "" default covers the absent key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BUNDLE_KEY_PARAMS, params)
        outState.putParcelable(BUNDLE_KEY_UI_PARAMS, uiParams)
        if (outputPath != null) {
            outState.putString(BUNDLE_KEY_FILE_PATH, outputPath)
        }
    }

    /**
     * Cancels only the video pipeline; the image pipeline keeps no Disposable.
     */
    override fun onStop() {
        super.onStop()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    /**
     * 处理拍照、选取图片后的Uri，成File，并做压缩处理，进行返回。
     */
    private fun processPickedUri(
        uri: Uri,
        shouldCopyToCachePath: Boolean,
        cameraCapture: Boolean
    ) {
        // Copying runs on a background scheduler; results are handled on the main thread. Any throw, including a null
        // outputFile, ends in onError, which reports to the callback and dismisses.
        Observable.create<File> { emitter ->
            if (shouldCopyToCachePath) {
                // The picked content Uri is copied into outputFile so compression works on a local
                // file. A copy failure ends in onError.
                copyStreamToFile(requireContext(), uri, outputFile!!)
            }
            // Emits outputFile whether the camera wrote it or the copy above filled it.
            emitter.onNext(outputFile!!)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Observer<File> {
                    // The subscription is not stored, so onStop cannot cancel this pipeline.
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: File) {
                        // Runs on the main thread; Luban does its own work and reports through
                        // CompressResultListener.
                        compressImage(t, cameraCapture)
                    }

                    // Every failure, including a null outputFile, ends here: reported and the
                    // dialog closed.
                    override fun onError(e: Throwable) {
                        callback?.onError(e)
                        dismiss()
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Luban writes into the luban_disk_cache image subdirectory; ignoreBy takes a size threshold
     * in kilobytes under which Luban skips compression, so COMPRESS_QUALITY acts as 100 KB here.
     */
    private fun compressImage(
        file: File,
        cameraCapture: Boolean
    ) {
        // Luban 压缩
        Luban.with(requireContext())
            .setTargetDir(WidgetStorage.getImageSubDirectory(LUBAN_CACHE_DIR))
            .load(file)
            .ignoreBy(COMPRESS_QUALITY)
            .setCompressListener(CompressResultListener(cameraCapture,this@PetTakeImagesAndVideoDialog))
            .launch()
    }

    /**
     * fromArray emits the whole list as one item, so the map runs once on a computation thread.
     * Each video gets a thumbnail file and a duration; a video whose thumbnail is missing is
     * dropped. An empty input list yields an empty callback list.
     */
    private fun processPickedVideos(videoFiles: List<File>) {
        val pictureFiles = Observable.fromArray(videoFiles)
            .subscribeOn(Schedulers.computation())
            .map { files ->
                val fileList: MutableList<VideoFile> = ArrayList()
                files.forEach { file ->
                    val videoThumbnail = createVideoThumbnail(file!!)
                    if (videoThumbnail != null && videoThumbnail.exists()) {
                        val videoFile =
                            VideoFile(file, videoThumbnail, readVideoDuration(file))
                        fileList.add(videoFile)
                    }
                }
                return@map fileList
            }
        // Kept in disposable so onStop can cancel it. A failure is logged and reported as an empty
        // list instead of through onError.
        disposable = pictureFiles.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ files ->
                callback?.onVideoFilesSelected(files)
                dismiss()
            }, { throws ->
                LogHelper.logErrorOther(
                    TAG,
                    "videoPickedCallback error: ${throws.message}"
                )
                callback?.onVideoFilesSelected(ArrayList())
                dismiss()
            })
    }


    /**
     * 读取视频时长
     */
    private fun readVideoDuration(targetFile: File): Int {
        // Returns milliseconds from MediaPlayer.getDuration, or 0 when prepare fails.
        var duration = 0
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(targetFile.path)
        try {
            mediaPlayer.prepare()
            duration = mediaPlayer.duration
        } catch (e: IllegalStateException) {
            LogHelper.logErrorOther(TAG, "getVideoDuration error 1: ${e.message}")
        } catch (e: IOException) {
            LogHelper.logErrorOther(TAG, "getVideoDuration error 2: ${e.message}")
        } finally {
            mediaPlayer.release()
        }
        return duration
    }

    /**
     * 获取视频文件截图
     */
    private fun createVideoThumbnail(videoFile: File): File? {
        // On API 29 and up the thumbnail is requested at cropResultWidth by cropResultHeight
        // directly. Below that a MINI_KIND frame is center-cropped to that size by
        // extractThumbnail, which recycles the source bitmap.
        var targetBitmap =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // api >= 29
                ThumbnailUtils.createVideoThumbnail(
                    videoFile,
                    Size(params.cropResultWidth, params.cropResultHeight),
                    null
                )
            } else {
                ThumbnailUtils.createVideoThumbnail(
                    videoFile.path, MediaStore.Images.Thumbnails.MINI_KIND
                )?.let { bitmap ->
                    ThumbnailUtils.extractThumbnail(
                        bitmap,
                        params.cropResultWidth,
                        params.cropResultHeight,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT
                    )
                }
            }
        // Fallback: getFrameAtTime takes microseconds, so 1L asks for the sync frame closest to
        // the very start.
        if (targetBitmap == null) {
            // 缩略图为空时，从视频中取一帧
            targetBitmap = MediaMetadataRetriever().run {
                setDataSource(videoFile.absolutePath)
                getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }
        }
        // A null here makes processPickedVideos skip the video.
        targetBitmap ?: return null
        // Name is the video name followed by the timestamp name, which keeps thumbnails of
        // different videos apart.
        val fileName = createTimestampFileName()
        val tempFile = File(WidgetStorage.getImagePath(videoFile.name + fileName, false))
        // Removes a same-named file from an earlier call within the same second.
        if (tempFile.exists()) {
            tempFile.delete()
        }
        try {
            val fos = FileOutputStream(tempFile)
            targetBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            LogHelper.logErrorNoTag(e.message, e)
            e.validateThrowable()
        }
        // The returned file is not checked here; the caller's exists() check decides whether the
        // video is kept.
        return tempFile
    }

    /**
     * The single-image path needs all three conditions: count 1, no Matisse and exactly one Uri.
     * Example: count 1 and one pick goes to copy and compression or crop; an empty list instead
     * ends in onMultiFilesSelected with an empty list and a dismiss.
     */
    private fun dispatchPickedUris(pathList: List<Uri>) {
        if (params.maxSelectableCountImage == 1 && !params.useMatisse && pathList.size == 1) {
            if (!params.isNeedCrop) {
                processPickedUri(pathList.first(), true, false)
            } else {
                startCrop(pathList.first(), false)
            }
        } else {
            callback?.onMultiFilesSelected(UriUtil.filterExistingFiles(requireContext(), pathList))
            dismiss()
        }
    }

    /**
     * 准备掉起系统的拍摄、选择逻辑的文件。
     */
    private fun prepareOutputFile() {
        // Builds a fresh timestamped path and mirrors it into outputPath so it survives
        // recreation.
        fileName = createTimestampFileName()
        if (fileName != null) {
            outputFile = File(
                WidgetStorage.getImagePath(
                    fileName!!, false
                )
            )
            outputPath = outputFile!!.path
        }
    }

    private fun launchCamera() {
        // EXTRA_OUTPUT makes the camera app write the full image to outputFile's FileProvider Uri,
        // which is why the result Intent is not read.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val authority = AppUtils.getAppPackageName() + FILE_PROVIDER_SUFFIX
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(requireContext(), authority, outputFile!!)
        )
        // With no activity to handle capture nothing is launched and the dialog stays open with no
        // callback.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(intent, REQUEST_CAMERA)
        }
    }

    /**
     * 使用Matisse选择图片。
     *
     * 仅在 Android 12 及以下需要调用
     */
    private fun launchMatisseImage() {
        // Result returns through REQUEST_MATISSE_IMAGE. Oversized GIFs are filtered with
        // uiParams.maxGifSizeTip, and selection is capped at the image count.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .theme(uiParams.matisseTheme)
            .capture(false)
            .addFilter(
                GifSizeFilter(
                    DEFAULT_MAX_GIF_WIDTH,
                    DEFAULT_MAX_GIF_HEIGHT,
                    DEFAULT_MAX_GIF_SIZE,
                    uiParams.maxGifSizeTip
                )
            )
            .maxSelectable(params.maxSelectableCountImage)
            .showSingleMediaType(true)
            .maxOriginalSize(params.maxSelectableCountImage)
            .imageEngine(GlideEngine())
            .originalEnable(false)
            .forResult(REQUEST_MATISSE_IMAGE) // Result callback onActivityResult
    }

    /**
     * 使用Matisse选择视频。
     *
     * 仅在 Android 12 及以下需要调用
     */
    private fun launchMatisseVideo() {
        // Result returns through REQUEST_MATISSE_VIDEO; videos above params.maxVideoSize are
        // filtered with the size tip.
        Matisse.from(this)
            .choose(MimeType.ofVideo())
            .countable(true)
            .theme(uiParams.matisseTheme)
            .capture(false)
            .addFilter(
                VideoSizeFilter(
                    params.maxVideoSize,
                    uiParams.maxVideoSizeTip
                )
            )
            .maxSelectable(params.maxSelectableCountVideo)
            .showSingleMediaType(true)
            .maxOriginalSize(params.maxSelectableCountVideo)
            .imageEngine(GlideEngine())
            .originalEnable(false)
            .forResult(REQUEST_MATISSE_VIDEO) // Result callback onActivityResult
    }

    /**
     * 仅在 Android 12 及以下需要调用
     */
    private fun launchSystemPicker() {
        val systemIntent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        // The chooser result comes back as REQUEST_SYSTEM_PICKER.
        val chooserIntent = Intent.createChooser(systemIntent, "Select Picture")
        startActivityForResult(chooserIntent, REQUEST_SYSTEM_PICKER)
    }

    /**
     * onClick runs only from the positive button; if getHostManager returns null no dialog is
     * shown and onClick never runs.
     */
    private fun showConfirmDialog(title: String, content: String, onClick: () -> Unit) {
        getHostManager()?.let { fragmentManager ->
            IOSMsgDialog.create(fragmentManager)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(
                    ResourceUtils.getString(WidgetR.string.widget_images_unable_uploaded_ok),
                    View.OnClickListener {
                        onClick.invoke()
                    }
                )
                .showDialog()
        }
    }

    /**
     * Hands the compressed image to the callback as the single chosen file, or reports the
     * failure, and closes the dialog either way.
     */
    private class CompressResultListener(
        private val cameraCapture: Boolean,
        private val dialog: PetTakeImagesAndVideoDialog,
    ) : OnCompressListener {
        override fun onStart() {}

        /**
         * Delivers Luban's output file as the single result; this is the end of every successful
         * single-image path.
         */
        override fun onSuccess(file: File) {
            dialog.callback?.onSingleFileSelected(file)
            dialog.dismiss()
        }

        /**
         * A compression failure is reported and the dialog closes, as with copy failures.
         */
        override fun onError(e: Throwable) {
            dialog.callback?.onError(e)
            dialog.dismiss()
        }
    }

    /**
     * The request codes must differ from each other and from UCrop.REQUEST_CROP, since
     * onActivityResult dispatches on all of them.
     */
    companion object {
        private const val CROP_IMAGE_SUFFIX = "_Crop_Image.png"
        private const val REQUEST_MATISSE_VIDEO = 1001
        private const val REQUEST_MATISSE_IMAGE = 1000
        private const val REQUEST_CAMERA = 1034
        private const val REQUEST_SYSTEM_PICKER = 120
        /**
         * Default for both the crop result size and the video thumbnail size.
         */
        private const val DEFAULT_CROP_SIZE = 520
        private const val LUBAN_CACHE_DIR = "luban_disk_cache"
        private const val COMPRESS_QUALITY = 100
        /**
         * Appended to the app package name to form the FileProvider authority used for capture; it
         * must match the provider declared in the manifest.
         */
        private const val FILE_PROVIDER_SUFFIX = ".file_provider"
        private const val DEFAULT_MAX_IMAGE_COUNT = 9
        private const val DEFAULT_MAX_VIDEO_COUNT = 1
        /**
         * 1024 * 1024 * 100 = 104,857,600 bytes.
         */
        private const val DEFAULT_MAX_VIDEO_SIZE = 1024 * 1024 * 100L
        private const val DEFAULT_MAX_GIF_WIDTH = 320
        private const val DEFAULT_MAX_GIF_HEIGHT = 320
        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes.
         */
        private const val DEFAULT_MAX_GIF_SIZE = 5 * 1024 * 1024
        /**
         * Passed to UCrop as its maximum decoded bitmap size.
         */
        private const val MAX_BITMAP_SIZE = 720

        private const val TAG = "PetTakeImagesAndVideoDialog"


        /**
         * These keys are carried in PermissionDeniedException so the callback can tell which
         * action was denied.
         */
        private const val OPEN_ALBUM_NEVER_ASK_AGAIN_KEY = "open_album_never_ask_again"
        private const val OPEN_VIDEO_NEVER_ASK_AGAIN_KEY = "open_video_never_ask_again"
        private const val OPEN_CAMERA_NEVER_ASK_AGAIN_KEY = "open_camera_never_ask_again"
        /**
         * Bundle keys shared by onSaveInstanceState and onCreate.
         */
        private const val BUNDLE_KEY_PARAMS = "params"
        private const val BUNDLE_KEY_UI_PARAMS = "ui_params"
        private const val BUNDLE_KEY_FILE_PATH = "file_path_key"

        /**
         * @param fragmentManager fragment manager.
         * @param params          request params.
         * @param takeImageAndVideoCallback TakeImageAndVideoCallback.
         * @param uiParams        UI resource config params.
         * @return PetTakeImagesAndVideoDialog.
         */
        @JvmOverloads
        @JvmStatic
        fun openWithUi(
            fragmentManager: FragmentManager,
            params: TakeImageAndVideoParams,
            takeImageAndVideoCallback: TakeImageAndVideoCallback,
            uiParams: TakeImageAndVideoUIParams = TakeImageAndVideoUIParams()
        ): PetTakeImagesAndVideoDialog {
            // Configures but does not show the dialog; the caller shows it. params and uiParams
            // reach the saved state, the callback does not.
            val dialog = PetTakeImagesAndVideoDialog()
            dialog.setStyle(dialog.theme, uiParams.dialogStyle)
            dialog.setAnimStyle(uiParams.dialogAnimStyle)
            dialog.setFragmentManager(fragmentManager)
            dialog.params = params
            dialog.uiParams = uiParams
            dialog.callback = takeImageAndVideoCallback
            return dialog
        }
    }

    /**
     * Null gives an empty list; paths whose files do not exist are dropped.
     */
    private fun toExistingFiles(pathList: List<String>?): List<File> {
        val list: MutableList<File> = ArrayList()
        if (pathList != null) {
            for (path in pathList) {
                val file = File(path)
                if (file.exists()) {
                    list.add(file)
                }
            }
        }
        return list
    }

    /**
     * Overwrites outputFile with the Uri's bytes and closes both streams in finally; the exception
     * is rethrown so the Rx pipeline reaches onError.
     */
    private fun copyStreamToFile(
        context: Context,
        uri: Uri,
        outputFile: File
    ) {
        var fin: InputStream? = null
        var fos: OutputStream? = null
        try {
            // openInputStream may return null, which makes the !! throw; that is caught, logged
            // and thrown on.
            fin = context.contentResolver.openInputStream(uri)
            fos = FileOutputStream(outputFile)
            fin!!.copyTo(fos)
        } catch (e: Exception) {
            e.validateThrowable()
            LogHelper.logErrorOther(
                TAG,
                "copyFile error:" + e.message
            )
            throw e
        } finally {
            fin?.close()
            fos?.close()
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun createTimestampFileName(): String {
        // Resolution is one second, so two calls within the same second give the same name and
        // path.
        val sDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
        val timeStamp = sDateFormat.format(Date())
        // Result looks like "<app name>_yyyyMMdd_HHmmss.png".
        return AppUtils.getAppName() + "_" + timeStamp + ".png"
    }

    /**
     * 视频实体
     *
     * @param file              视频文件
     * @param imageFile         视频截图
     * @param videoTimeDuration 视频时长
     */
    data class VideoFile(
        val file: File,
        val imageFile: File,
        val videoTimeDuration: Int,
    )
}
