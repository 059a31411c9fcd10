/*
 * Offers a bottom-sheet menu for taking a photo, picking images, picking videos or choosing a
 * default image URL, and hands the media back as files through TakeImageCallback. Each button
 * first asks MediaPermissionUtil for permission. It then launches the camera, the system content
 * picker, Matisse (below Android 13) or PickVisualMediaLauncher (Android 13 and later). A single
 * image may go through a UCrop step, is copied into photoFile when it comes from a content URI,
 * and is compressed by Luban before the callback fires; videos get a thumbnail and a duration on a
 * background thread. photoFile, photoPath and needCropResult are shared between a launch and
 * onActivityResult, so createPhotoFile must run before any launch whose result is written there,
 * and most result paths end by dismissing the dialog.
 */
package com.melranix.widget.dialog.takeimages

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
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Size
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.AppUtils
import com.melranix.common.util.MediaPermissionUtil
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.R
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import app.exception.CrashType
import app.exception.ExceptionInfo
import app.exception.ExceptionReportManager
import app.logging.LogHelper
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.melranix.widget.dialog.ios.IOSMsgDialog
import com.yalantis.ucrop.UCrop
import app.widget.util.UriUtil
import app.widget.util.WidgetStorage
import androidx.annotation.Keep
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils
import filter.GifSizeFilter
import filter.VideoSizeFilter
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class TakeImagesAndVideoDialog : BaseBottomSheetDialog<TakeImagesAndVideoDialog>() {

    /**
     * Factory plus the constants shared by the dialog. Build instances here rather than with the
     * constructor, which leaves params and uiParams at their defaults and callback null.
     */
    companion object DialogLauncher {
        private const val TAG = "TakeImagesAndVideoDialog"
        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate; a key changed in
         * one place must change in the other.
         */
        private const val KEY_PARAMS = "params"
        private const val KEY_UI_PARAMS = "ui_params"
        private const val KEY_FILE_PATH = "file_path_key"
        /**
         * Request codes told apart in the when of onActivityResult; each must differ from the
         * others and from UCrop.REQUEST_CROP, which is matched in the same when.
         */
        private const val REQUEST_TAKE_PHOTO = 1034
        private const val REQUEST_CHOOSE_PHOTO = 120
        private const val DISK_CACHE_DIR = "luban_disk_cache"
        private const val CROP_IMAGE_FILE_SUFFIX = "_Crop_Image.png"
        private const val REQUEST_PICK_IMAGES = 1000
        private const val REQUEST_PICK_VIDEOS = 1001
        /**
         * Passed as the first argument of PermissionDeniedException so the callback's onError can
         * tell which action was refused.
         */
        private const val OPEN_ALBUM_NEVER_ASK_AGAIN = "open_album_never_ask_again"
        private const val OPEN_CAMERA_NEVER_ASK_AGAIN = "open_camera_never_ask_again"
        private const val OPEN_VIDEO_NEVER_ASK_AGAIN = "open_video_never_ask_again"

        /**
         * Also used as the JPEG quality when video thumbnails are written.
         */
        private const val CROP_QUALITY = 100 //裁剪图片最大质量

        /**
         * Appended to the package name to form the FileProvider authority; it has to match a
         * FileProvider declared for the app, or getUriForFile throws.
         */
        private const val FILE_PROVIDER_SUFFIX = ".file_provider"
        const val DEFAULT_RESULT_WIDTH = 520
        const val DEFAULT_RESULT_HEIGHT = 520
        const val DEFAULT_MAX_IMAGE_COUNT = 9
        const val DEFAULT_MAX_VIDEO_COUNT = 1
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes, the default ceiling used by both video size
         * filters.
         */
        const val DEFAULT_MAX_VIDEO_SIZE = 100 * 1024 * 1024L
        const val DEFAULT_THUMB_WIDTH = 320
        const val DEFAULT_THUMB_HEIGHT = 320
        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes; larger GIFs are rejected by the Matisse filter and by
         * the Android 13 picker filter.
         */
        const val MAX_GIF_SIZE = 5 * 1024 * 1024
        /**
         * Passed to UCrop.Options.setMaxBitmapSize, which limits the size of the bitmap UCrop
         * decodes for cropping.
         */
        const val MAX_BITMAP_SIZE = 720

        /**
         * @param params: Parameters for configuring the behavior of the TakeImageAndVideoDialog.
         *   - isNeedCrop: Whether the photo needs to be cropped
         *   - cropRatioX: Crop image width ratio
         *   - cropRatioY: Crop image height ratio
         *   - defaultURL: Default network image address
         *   - cropResultWidth  cropped image width
         *   - cropResultHeight  cropped image height
         *   - useMatisse  Whether to use matisse picture selector
         *   - maxSelectableCountImage  Maximum number of images that can be selected
         *   - maxSelectableCountVideo  Maximum number of videos that can be selected
         *   - maxVideoSize Maximum size of videos (in bytes),default 100M
         *   - onlyTakePhoto If true take pictures only,
         *     otherwise take pictures and choose pictures
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            fragmentManager: FragmentManager,
            params: TakeImageAndVideoParams,
            takeImageAndVideoCallback: TakeImageCallback
        ): TakeImagesAndVideoDialog {
            // Delegates with a default TakeImageAndVideoUIParams, so all texts and styles come
            // from the widget resources.
            return newInstanceWithUi(fragmentManager, params, takeImageAndVideoCallback)
        }

        /**
         * @param fragmentManager
         * @param params Parameters for configuring the behavior of the dialog.
         *   - isNeedCrop: Whether the photo needs to be cropped
         *   - cropRatioX: Crop image width ratio
         *   - cropRatioY: Crop image height ratio
         *   - defaultURL: Default network image address
         *   - cropResultWidth  cropped image width
         *   - cropResultHeight  cropped image height
         *   - useMatisse  Whether to use matisse picture selector
         *   - maxSelectableCountImage  Maximum number of images that can be selected
         *   - maxSelectableCountVideo  Maximum number of videos that can be selected
         *   - maxVideoSize Maximum size of videos (in bytes),default 100M
         *   - onlyTakePhoto If true take pictures only,
         *     otherwise take pictures and choose pictures
         * @param takeImageAndVideoCallback, Callback for handling the result of photo
         *  and video selection/capture.
         * @param uiParams UI parameters for the dialog.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstanceWithUi(
            fragmentManager: FragmentManager,
            params: TakeImageAndVideoParams,
            takeImageAndVideoCallback: TakeImageCallback,
            uiParams: TakeImageAndVideoUIParams = TakeImageAndVideoUIParams(),
        ): TakeImagesAndVideoDialog {
            // Configures and returns the instance without showing it; style and animation are set
            // before any view exists.
            val instance = TakeImagesAndVideoDialog()
            instance.setStyle(instance.theme, uiParams.dialogStyle)
            instance.setAnimStyle(uiParams.dialogAnimStyle)
            instance.setFragmentManager(fragmentManager)
            // These values live only on this instance. onSaveInstanceState persists params and
            // uiParams but never callback, so after recreation callback stays null and every
            // callback?. call is skipped.
            instance.params = params
            instance.uiParams = uiParams
            instance.callback = takeImageAndVideoCallback
            return instance
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_dialog_take_images_and_video
    }

    /**
     * Lazy because requireActivity() and requireContext() only work once the fragment is attached.
     */
    private val permissionHelper by lazy { MediaPermissionUtil(requireActivity()) }
    private val uriChecker by lazy { MediaFilter(requireContext()) }
    /**
     * currentPhotoPath holds only the generated file name, photoFile the target file and photoPath
     * its path string; photoPath is the one saved in the bundle.
     */
    private var currentPhotoPath: String? = null
    private var photoFile: File? = null
    private var photoPath: String? = null
    /**
     * Set by startCrop and read when the crop result returns: true reports the cropped image
     * through onImageCropped, false through onImagesChosen.
     */
    private var needCropResult: Boolean = false
    /**
     * Holds only the video-processing stream, so that onStop can dispose it.
     */
    private var subscription: Disposable? = null
    private var callback: TakeImageCallback? = null
    private var params: TakeImageAndVideoParams = TakeImageAndVideoParams()
    private var uiParams: TakeImageAndVideoUIParams = TakeImageAndVideoUIParams()

    @Keep
    data class TakeImageAndVideoParams @JvmOverloads constructor(
        val isNeedCrop: Boolean = false,
        var cropRatioX: Float = 1f,
        var cropRatioY: Float = 1f,
        var defaultURL: String = "",
        val cropResultWidth: Int = DEFAULT_RESULT_WIDTH,
        val cropResultHeight: Int = DEFAULT_RESULT_HEIGHT,
        val useMatisse: Boolean = false,
        val maxSelectableCountImage: Int = DEFAULT_MAX_IMAGE_COUNT,
        val maxSelectableCountVideo: Int = DEFAULT_MAX_VIDEO_COUNT,
        val maxVideoSize: Long = DEFAULT_MAX_VIDEO_SIZE,
        val onlyTakePhoto: Boolean? = false
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        // Field order here must match createFromParcel exactly; booleans travel as ints of 0 or 1.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isNeedCrop) 1 else 0)
            out.writeFloat(cropRatioX)
            out.writeFloat(cropRatioY)
            out.writeString(defaultURL)
            out.writeInt(cropResultWidth)
            out.writeInt(cropResultHeight)
            out.writeInt(if (useMatisse) 1 else 0)
            out.writeInt(maxSelectableCountImage)
            out.writeInt(maxSelectableCountVideo)
            out.writeLong(maxVideoSize)
            // The nullable onlyTakePhoto is written as a presence flag, followed by the value only
            // when present: null gives [0], true gives [1, 1] and false gives [1, 0].
            out.writeInt(if (onlyTakePhoto == null) 0 else 1)
            onlyTakePhoto?.let { out.writeInt(if (it) 1 else 0) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TakeImageAndVideoParams> =
                TakeImageAndVideoParamsCreator()
        }

        private class TakeImageAndVideoParamsCreator : Parcelable.Creator<TakeImageAndVideoParams> {
            /**
             * Reads in the same order as writeToParcel. The last argument reads the presence flag
             * first and reads the value only when the flag is set, restoring null when it is 0.
             */
            override fun createFromParcel(`in`: Parcel): TakeImageAndVideoParams {
                return TakeImageAndVideoParams(
                    `in`.readInt() != 0,
                    `in`.readFloat(),
                    `in`.readFloat(),
                    `in`.readString()!!,
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readInt() != 0,
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readLong(),
                    if (`in`.readInt() != 0) `in`.readInt() != 0 else null,
                )
            }

            override fun newArray(size: Int): Array<TakeImageAndVideoParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Default texts are resolved from resources when an instance is constructed, so they follow
     * the locale at that moment; they are then parcelled as plain strings.
     */
    @Keep
    data class TakeImageAndVideoUIParams(
        @StyleRes
        val dialogStyle: Int = R.style.Widget_BottomSheetDialog,
        @StyleRes
        val dialogAnimStyle: Int = R.style.WidgetDialogAnimationOfPicker,
        @StyleRes
        val matisseTheme: Int = R.style.WidgetMatisse_Dracula,
        val maxVideoSizeTip: String = ResourceUtils.getString(R.string.widget_video_max_tips),
        val maxGifSizeTip: String = ResourceUtils.formatString(
            R.string.widget_error_gif,
            DEFAULT_THUMB_WIDTH,
            PhotoMetadataUtils.getSizeInMB(MAX_GIF_SIZE.toLong()).toString()
        ),
        val takePhotoText: String = ResourceUtils.getString(R.string.take_photo),
        val choosePhotoText: String = ResourceUtils.getString(R.string.choose_photo),
        val defaultPhotoText: String = ResourceUtils.getString(R.string.default_photo),
        val chooseVideoText: String = ResourceUtils.getString(R.string.widget_choose_video),
        val cancelText: String = ResourceUtils.getString(R.string.pick_image_cancel)
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order must match TakeImageAndVideoUIParamsCreator.createFromParcel: three style ints,
         * then seven strings.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeInt(dialogStyle)
                writeInt(dialogAnimStyle)
                writeInt(matisseTheme)
                writeString(maxVideoSizeTip)
                writeString(maxGifSizeTip)
                writeString(takePhotoText)
                writeString(choosePhotoText)
                writeString(defaultPhotoText)
                writeString(chooseVideoText)
                writeString(cancelText)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TakeImageAndVideoUIParams> =
                TakeImageAndVideoUIParamsCreator()
        }

        private class TakeImageAndVideoUIParamsCreator :
            Parcelable.Creator<TakeImageAndVideoUIParams> {
            /**
             * Every string is read with !!, which relies on writeToParcel having written non-null
             * Kotlin Strings.
             */
            override fun createFromParcel(`in`: Parcel): TakeImageAndVideoUIParams {
                return TakeImageAndVideoUIParams(
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<TakeImageAndVideoUIParams?> {
                return arrayOfNulls(size)
            }

        }

    }

    /**
     * One result entry per video. It holds the source file, a JPEG thumbnail from
     * createVideoThumbnail and the duration from readVideoDuration, which is 0 when the player
     * could not be prepared.
     */
    data class VideoFile(
        val file: File,
        val imageFile: File,
        val videoTimeDuration: Int // in milliseconds
    )

    /**
     * Result sink for the dialog. The result paths call one of these methods and, in most cases,
     * then dismiss the dialog.
     */
    interface TakeImageCallback {
        fun onViewClicked(view: View, isCapture: Boolean)
        fun onImagesChosen(chosenImages: List<File>)
        fun onImageCropped(imageFile: File)
        fun onVideosChosen(videos: List<VideoFile>)
        fun onDefaultPhotoChosen(defaultURL: String)
        fun onError(throwable: Throwable)
    }

    override fun getCustomView(): View? {
        return null
    }

    /**
     * Binds the text, click action and visibility of each menu entry from params and uiParams
     * whenever the base class calls handle.
     */
    override fun createViewHandler(): BottomSheetViewHandlerListener? {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                val tvOpenCamera = holder.getView<TextView>(R.id.take_image_open_camera)
                tvOpenCamera.setOnClickListener {
                    checkCameraPermission()
                }
                tvOpenCamera.text = uiParams.takePhotoText
                // A zero image count hides the camera entry as well as the album entry.
                tvOpenCamera.visibility =
                    if (params.maxSelectableCountImage == 0) View.GONE else View.VISIBLE

                val tvOpenAlbum = holder.getView<TextView>(R.id.take_image_open_album)
                tvOpenAlbum.setOnClickListener {
                    checkAlbumPermission()
                }
                tvOpenAlbum.text = uiParams.choosePhotoText
                // The album entry needs images to be allowed and onlyTakePhoto not true. null
                // counts as not true, so maxSelectableCountImage = 9 with onlyTakePhoto = null
                // shows it, while a count of 0 or onlyTakePhoto = true hides it.
                val needImageAlbum =
                    params.maxSelectableCountImage != 0 && params.onlyTakePhoto != true
                tvOpenAlbum.visibility = if (needImageAlbum) View.VISIBLE else View.GONE

                val defaultPic = holder.getView<TextView>(R.id.take_image_default_photo)
                defaultPic.setOnClickListener {
                    // Passes the configured URL unchanged; the entry is only visible when
                    // defaultURL is not blank.
                    callback?.onDefaultPhotoChosen(params.defaultURL)
                    dismiss()
                }
                defaultPic.text = uiParams.defaultPhotoText
                defaultPic.visibility = if (params.defaultURL.isBlank()) View.GONE else View.VISIBLE

                val pickVideo = holder.getView<TextView>(R.id.take_image_choose_video)
                pickVideo.setOnClickListener {
                    checkVideoPermission()
                }
                pickVideo.text = uiParams.chooseVideoText
                pickVideo.visibility =
                    if (params.maxSelectableCountVideo == 0) View.GONE else View.VISIBLE

                holder.getView<LinearLayout>(R.id.ll_cancel_dialog).setOnClickListener {
                    dismiss()
                }

                holder.getView<TextView>(R.id.take_image_cancel).setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    /**
     * The photo file is created right before the camera launches because openCamera dereferences
     * photoFile and onActivityResult reads it. On denial the error goes to the callback and the
     * dialog closes.
     */
    private fun checkCameraPermission() {
        permissionHelper.requestCameraPermission(onTakePhotoResult = { permitted ->
            if (permitted) {
                createPhotoFile()
                openCamera()
            } else {
                callback?.onError(
                    PermissionDeniedException(
                        OPEN_CAMERA_NEVER_ASK_AGAIN, permissionHelper.getCameraPermission()
                    )
                )
                dismiss()
            }
        })
    }

    private fun checkAlbumPermission() {
        permissionHelper.requestPickMedia(onPickMediaResult = { permitted ->
            if (permitted) {
                // Below Android 13 the choice is between Matisse and the system content picker.
                // maxSelectableCountImage = 3 opens Matisse, and so does 1 with useMatisse; 1
                // without it prepares photoFile and opens ACTION_GET_CONTENT, so the single image
                // can be copied, cropped and compressed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if ((params.maxSelectableCountImage == 1 && params.useMatisse) || params.maxSelectableCountImage > 1) {
                        openImagePicker()
                    } else {
                        createPhotoFile()
                        openGallery()
                    }
                } else {
                    // From Android 13 the photo picker is used for every count. photoFile is
                    // prepared only when handleResults may take its single-image path, which
                    // copies into it.
                    if (params.maxSelectableCountImage == 1 && !params.useMatisse) {
                        createPhotoFile()
                    }
                    // multiPicker is created in onCreate only on Android 13 and later, which
                    // matches this branch.
                    multiPicker?.launchImagePicker()
                }
            } else {
                callback?.onError(
                    PermissionDeniedException(
                        OPEN_ALBUM_NEVER_ASK_AGAIN, permissionHelper.getPickMediaPermissions()
                    )
                )
                dismiss()
            }
        })
    }

    /**
     * Videos go to Matisse below Android 13 and to the photo picker from 13 on; results arrive in
     * onActivityResult or in the picker's onVideosPicked callback.
     */
    private fun checkVideoPermission() {
        permissionHelper.requestPickMedia(onPickMediaResult = { permitted ->
            if (permitted) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    openVideoPicker()
                } else {
                    multiPicker?.launchVideoPicker()
                }
            } else {
                callback?.onError(
                    PermissionDeniedException(
                        OPEN_VIDEO_NEVER_ASK_AGAIN, permissionHelper.getPickMediaPermissions()
                    )
                )
                dismiss()
            }
        })
    }

    /**
     * Shows a one-button message dialog on the host manager and runs onClick when that button is
     * pressed. If getHostManager() returns null, nothing is shown and onClick never runs.
     */
    private fun showMessageDialog(title: String, message: String, onClick: () -> Unit) {
        getHostManager()?.let { manager ->
            IOSMsgDialog.create(manager).setTitle(title).setMessage(message)
                .setPositiveButton(
                    ResourceUtils.getString(R.string.widget_images_unable_uploaded_ok),
                    View.OnClickListener { onClick() }
                ).showDialog()
        }
    }

    /**
     * Created only on Android 13 and later; stays null otherwise.
     */
    private var multiPicker: PickVisualMediaLauncher? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // params and uiParams are restored first because the picker below is built from them;
        // otherwise a recreated instance would keep the defaults.
        savedInstanceState?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                params =
                    getParcelable(KEY_PARAMS, TakeImageAndVideoParams::class.java)
                        ?: TakeImageAndVideoParams()
                uiParams =
                    getParcelable(KEY_UI_PARAMS, TakeImageAndVideoUIParams::class.java)
                        ?: TakeImageAndVideoUIParams()
            } else {
                @Suppress("DEPRECATION")
                params = getParcelable(KEY_PARAMS) ?: TakeImageAndVideoParams()
                @Suppress("DEPRECATION")
                uiParams = getParcelable(KEY_UI_PARAMS) ?: TakeImageAndVideoUIParams()
            }
            // photoPath lets a camera result find its file after recreation, when photoFile is
            // null.
            photoPath = getString(KEY_FILE_PATH, "")
        }
        // Built in onCreate, before any button can launch it, from the restored params. The two
        // trailing lambdas decide per URI whether an item is rejected: GIFs are checked against
        // 320 × 320 and the 5 MB limit, videos against params.maxVideoSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            multiPicker = PickVisualMediaLauncher(
                this,
                params.maxSelectableCountImage,
                params.maxSelectableCountVideo,
                object : PickVisualMediaLauncher.MediaPickedCallback {
                    override fun onImagesPicked(filterList: List<Uri>, wrongTypeNum: Int) {
                        // wrongTypeNum > 0 means some picked items were rejected. The title
                        // depends on whether anything survived: with 2 rejected and 1 kept, the
                        // title shows the formatted count. The remaining list is only handled
                        // after the user presses OK.
                        if (wrongTypeNum > 0) {
                            val errorTips = if (filterList.isEmpty()) {
                                ResourceUtils.getString(R.string.widget_error_pick_filter)
                            } else {
                                ResourceUtils.formatString(
                                    R.string.widget_images_unable_uploaded, wrongTypeNum
                                )
                            }
                            showMessageDialog(errorTips, uiParams.maxGifSizeTip) {
                                handleResults(filterList)
                            }
                        } else {
                            handleResults(filterList)
                        }
                    }

                    // Rejected videos trigger a message first; the remaining URIs are turned into
                    // existing files by UriUtil and then processed the same way as Matisse
                    // results.
                    override fun onVideosPicked(filterList: List<Uri>, wrongTypeNum: Int) {
                        if (wrongTypeNum > 0) {
                            showMessageDialog(
                                ResourceUtils.getString(R.string.widget_error_pick_filter),
                                uiParams.maxVideoSizeTip,
                            ) {
                                onVideosPicked(
                                    UriUtil.filterExistingFiles(
                                        requireContext(), filterList
                                    )
                                )
                            }
                        } else {
                            onVideosPicked(UriUtil.filterExistingFiles(requireContext(), filterList))
                        }
                    }
                },
                { uri: Uri ->
                    uriChecker.shouldFilterGif(
                        uri,
                        DEFAULT_THUMB_WIDTH,
                        DEFAULT_THUMB_HEIGHT,
                        MAX_GIF_SIZE.toLong(),
                    )
                },
            ) { uri: Uri ->
                uriChecker.shouldFilterVideo(
                    uri,
                    params.maxVideoSize,
                )
            }
            // Paired with unregisterLaunchers in onDestroyView.
            multiPicker?.registerLaunchers()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        multiPicker?.unregisterLaunchers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // photoPath is stored only when set; otherwise onCreate falls back to its default.
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PARAMS, params)
        outState.putParcelable(KEY_UI_PARAMS, uiParams)
        photoPath?.let { outState.putString(KEY_FILE_PATH, it) }
    }

    override fun onStop() {
        // Disposing drops a video result that finishes after the dialog stops, so no callback is
        // delivered in that case.
        super.onStop()
        subscription?.dispose()
    }

    /**
     * Names have second resolution, so two calls within the same second return the same name.
     */
    @SuppressLint("SimpleDateFormat")
    @Suppress("SameParameterValue")
    private fun createImageFileName(): String {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        //生成的文件名称
        return "${AppUtils.getAppName()}_$timeStamp.png"
    }

    /**
     * Stores the target File and its path; the content is written later by the camera or by
     * copyUriToFile.
     */
    private fun createPhotoFile() {
        currentPhotoPath = createImageFileName()
        if (currentPhotoPath != null) {
            photoFile = File(WidgetStorage.getImagePath(currentPhotoPath!!, false))
            photoPath = photoFile?.path
        }
    }

    /**
     * EXTRA_OUTPUT gives the camera a FileProvider URI for photoFile, so the full-size image is
     * written there. If no activity can handle the intent, nothing happens and the dialog stays
     * open.
     */
    private fun openCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    requireContext(), AppUtils.getAppPackageName() + FILE_PROVIDER_SUFFIX, photoFile!!
                )
            )
            if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    private fun openGallery() {
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png")).also {
                val chooser = Intent.createChooser(it, "Select Picture")
                startActivityForResult(chooser, REQUEST_CHOOSE_PHOTO)
            }
    }

    /**
     * fromArray receives the whole list as one item, so map runs once over all files on the
     * computation scheduler. Videos without a thumbnail are dropped, and an error delivers an
     * empty list instead of calling onError.
     */
    private fun onVideosPicked(pickedUriList: List<File>) {
        val mapper: (List<File>) -> List<VideoFile> = { videoFileArrayList ->
            val arrayList = ArrayList<VideoFile>()
            for (file in videoFileArrayList) {
                val imageFile = createVideoThumbnail(file)
                if (imageFile != null && imageFile.exists()) {
                    val videoFile = VideoFile(file, imageFile, readVideoDuration(file))
                    arrayList.add(videoFile)
                }
            }
            arrayList
        }
        subscription =
            Observable.fromArray(pickedUriList).subscribeOn(Schedulers.computation())
                .map(mapper).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t: List<VideoFile> ->
                    callback?.onVideosChosen(t)
                    dismiss()
                }, { throwable: Throwable? ->
                    LogHelper.logErrorOther(TAG, "videoPickedCallback error: ${throwable?.message}")
                    callback?.onVideosChosen(ArrayList())
                    dismiss()
                })

    }

    /**
     * Returns milliseconds, or 0 when prepare fails. setDataSource runs before the try, so its
     * exceptions reach the caller, which in onVideosPicked is the error branch.
     */
    private fun readVideoDuration(file: File): Int {
        var duration = 0
        val player = MediaPlayer()
        player.setDataSource(file.path)
        try {
            player.prepare()
            duration = player.duration
        } catch (e1: IllegalStateException) {
            LogHelper.logErrorOther(TAG, "getVideoDuration error 1: ${e1.message}")
        } catch (e2: IOException) {
            LogHelper.logErrorOther(TAG, "getVideoDuration error 2: ${e2.message}")
        } finally {
            // release sits in finally so the player is freed on both success and failure.
            player.release()
        }
        return duration
    }

    /**
     * First tries the platform thumbnail scaled to cropResultWidth × cropResultHeight (520 × 520
     * by default). It then falls back to a sync frame near the start via MediaMetadataRetriever,
     * and returns null when neither yields a bitmap.
     */
    private fun createVideoThumbnail(file: File): File? {
        val thumbnail = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThumbnailUtils.createVideoThumbnail(
                file, Size(params.cropResultWidth, params.cropResultHeight), null
            )
        } else {
            ThumbnailUtils.extractThumbnail(
                ThumbnailUtils.createVideoThumbnail(
                    file.path, MediaStore.Images.Thumbnails.MINI_KIND
                ),
                params.cropResultWidth,
                params.cropResultHeight,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT
            )
        }) ?: run {
            val mMediaMetadataRetriever = MediaMetadataRetriever()
            mMediaMetadataRetriever.setDataSource(file.absolutePath)
            // The time is in microseconds; OPTION_CLOSEST_SYNC takes the sync frame nearest to 1
            // µs.
            mMediaMetadataRetriever.getFrameAtTime(
                1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )
        } ?: return null

        // The name joins the video file name with the timestamped image name, for example clip.mp4
        // followed by the app name and timestamp; an existing file with that name is deleted
        // first.
        val imageName = createImageFileName()
        val outputFile = File(WidgetStorage.getImagePath(file.name + imageName, false))
        if (outputFile.exists()) {
            outputFile.delete()
        }
        try {
            val stream = FileOutputStream(outputFile)
            thumbnail.compress(Bitmap.CompressFormat.JPEG, CROP_QUALITY, stream)
            stream.flush()
            stream.close()
        } catch (e: IOException) {
            ExceptionReportManager.reportException(ExceptionInfo(CrashType.OTHER, TAG, null, e))
        }
        return outputFile
    }

    /**
     * Matisse image picker limited to maxSelectableCountImage, with no camera capture, no
     * originals and a GIF size filter; paths come back under REQUEST_PICK_IMAGES.
     */
    private fun openImagePicker() {
        Matisse.from(this)
            .choose(
                MimeType.ofImage()
            )
            .countable(true)
            .theme(uiParams.matisseTheme)
            .capture(false)
            .addFilter(
                GifSizeFilter(
                    DEFAULT_THUMB_WIDTH, DEFAULT_THUMB_WIDTH, MAX_GIF_SIZE, uiParams.maxGifSizeTip
                )
            ) //Filter GIF pictures over 5M
            .maxSelectable(params.maxSelectableCountImage)
            .showSingleMediaType(true).maxOriginalSize(params.maxSelectableCountImage).imageEngine(GlideEngine()).originalEnable(false).forResult(REQUEST_PICK_IMAGES)
    }

    /**
     * Matisse video picker limited to maxSelectableCountVideo and filtered by params.maxVideoSize;
     * paths come back under REQUEST_PICK_VIDEOS.
     */
    private fun openVideoPicker() {
        Matisse.from(this).choose(MimeType.ofVideo()).countable(true).theme(uiParams.matisseTheme).capture(false)
            .addFilter(VideoSizeFilter(params.maxVideoSize, uiParams.maxVideoSizeTip))
            .maxSelectable(params.maxSelectableCountVideo).showSingleMediaType(true).maxOriginalSize(params.maxSelectableCountVideo).imageEngine(GlideEngine())
            .originalEnable(false).forResult(REQUEST_PICK_VIDEOS)
    }


    @SuppressLint("Recycle")
    private fun toExistingFiles(pathList: List<String>?): List<File> {
        // Keeps only paths that exist on disk; a null list gives an empty result.
        val results = mutableListOf<File>()
        pathList?.forEach {
            val selected = File(it)
            if (selected.exists()) {
                results.add(selected)
            }
        }
        return results
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are dispatched. Cancelled requests produce no callback and leave
        // the dialog open, and of the failures only UCrop errors are reported.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO -> {
                    // photoFile is null when the fragment was recreated while the camera was open,
                    // so the path restored from the bundle is used instead.
                    val photoUri: Uri = if (photoFile != null) {
                        FileProvider.getUriForFile(
                            requireContext(), AppUtils.getAppPackageName() + FILE_PROVIDER_SUFFIX, photoFile!!
                        )
                    } else {
                        FileProvider.getUriForFile(
                            requireContext(), AppUtils.getAppPackageName() + FILE_PROVIDER_SUFFIX, File(photoPath!!)
                        )
                    }
                    // Camera images need no copy because the camera already wrote photoFile.
                    // cropped = true sends the result to onImageCropped even without a crop step;
                    // with cropping, needResult = true does the same after UCrop.
                    if (!params.isNeedCrop) {
                        processImageUri(photoUri, false, true)
                    } else {
                        startCrop(photoUri, true)
                    }
                }

                REQUEST_PICK_IMAGES -> {
                    // Matisse returns file paths; missing files are filtered out before delivery.
                    val selected = Matisse.obtainPathResult(data)
                    callback?.onImagesChosen((selected.orEmpty().map { File(it) }
                        .filter { selected -> selected.exists() }))
                    dismiss()
                }

                REQUEST_CHOOSE_PHOTO -> {
                    // A missing URI ends silently. Otherwise the content URI is copied into
                    // photoFile, prepared in checkAlbumPermission, unless cropping is needed, in
                    // which case UCrop reads the URI directly.
                    data?.data?.run {
                        if (!params.isNeedCrop) {
                            processImageUri(this, true, false)
                        } else {
                            startCrop(this, false)
                        }
                    }
                }

                REQUEST_PICK_VIDEOS -> {
                    onVideosPicked(toExistingFiles(Matisse.obtainPathResult(data)))
                }

                UCrop.REQUEST_CROP -> {
                    data?.let {
                        // The return exits onActivityResult itself, because let and run are
                        // inline. With a callback set, the crop output is copied into photoFile,
                        // compressed and routed by needCropResult.
                        UCrop.getOutput(it)?.run {
                            if (callback == null) {
                                dismiss()
                                return
                            }
                            processImageUri(this, true, needCropResult)
                        }
                    }
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            data?.let { intent ->
                UCrop.getError(intent)?.let { throwable ->
                    callback?.onError(CropException(throwable))
                }
            }
        }
    }

    private fun handleResults(filterList: List<Uri>) {
        // Chooses between the single-image path and the list path. maxSelectableCountImage = 1, no
        // Matisse and exactly one URI goes to crop or compress; two URIs or useMatisse deliver the
        // files directly.
        if (params.maxSelectableCountImage == 1 && !params.useMatisse && filterList.size == 1) {
            if (!params.isNeedCrop) {
                processImageUri(filterList[0], true, false)
            } else {
                startCrop(filterList[0], false)
            }
        } else {
            callback?.onImagesChosen((UriUtil.filterExistingFiles(requireContext(), filterList)))
            dismiss()
        }
    }

    /**
     * When copyUri is set, copies the URI into photoFile on the io scheduler, then compresses on
     * the main thread; photoFile must already be set. Observable.create routes a thrown copy
     * failure to onError, so the callback receives it and the dialog closes.
     */
    private fun processImageUri(uri: Uri, copyUri: Boolean, cropped: Boolean) {
        Observable.create<File> { emitter ->
            if (copyUri) copyUriToFile(requireContext(), uri, photoFile!!)
            emitter.onNext(photoFile!!)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<File> {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    callback?.onError(e)
                    dismiss()
                }

                override fun onNext(t: File) {
                    compressImage(t, cropped)
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    /**
     * A null input stream becomes an IOException. Every failure is reported, logged and rethrown
     * so the caller's stream fails, and both streams are closed in finally.
     */
    private fun copyUriToFile(context: Context, sourceUri: Uri, destinationFile: File) {
        var input: InputStream? = null
        var output: OutputStream? = null
        try {
            input = context.contentResolver.openInputStream(sourceUri)
            output = FileOutputStream(destinationFile)
            input?.copyTo(output) ?: throw IOException("Unable to open input stream for $sourceUri")
        } catch (e: Exception) {
            ExceptionReportManager.reportException(ExceptionInfo(CrashType.OTHER, TAG, null, e))
            LogHelper.logErrorOther(TAG, "copyFile error:${e.message}")
            throw e
        } finally {
            input?.close()
            output?.close()
        }
    }


    /**
     * Luban writes the compressed copy into the luban_disk_cache subdirectory and leaves files
     * under 100 KB uncompressed. Success is routed by the cropped flag, failure goes to onError,
     * and both close the dialog.
     */
    private fun compressImage(file: File, cropped: Boolean) {
        Luban.with(requireContext())
            .setTargetDir(WidgetStorage.getImageSubDirectory(DISK_CACHE_DIR)).load(file).ignoreBy(100)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(file: File) {
                    val roleCallback = callback
                    if (cropped && file.exists()) {
                        roleCallback?.onImageCropped(file)
                    } else {
                        roleCallback?.onImagesChosen(listOf(file))
                    }
                    dismiss()
                }

                override fun onError(e: Throwable) {
                    callback?.onError(e)
                    dismiss()
                }
            }).launch()
    }


    /**
     * needResult is stored so the crop result handler knows how to report. The destination name is
     * fixed, so each crop overwrites the previous output; the result is a PNG held to the
     * configured aspect ratio and to cropResultWidth × cropResultHeight.
     */
    private fun startCrop(imageUri: Uri, needResult: Boolean) {
        needCropResult = needResult
        val sourceUri = imageUri
        val destinationUri =
            Uri.fromFile(File(WidgetStorage.getImagePath(AppUtils.getAppName() + CROP_IMAGE_FILE_SUFFIX, false)))
        val uCrop = UCrop.of(sourceUri, destinationUri)
        val uiOptions = UCrop.Options()
        val compressFormat = Bitmap.CompressFormat.PNG
        uiOptions.setCompressionFormat(compressFormat)
        uiOptions.setMaxBitmapSize(MAX_BITMAP_SIZE)
        uCrop.withOptions(uiOptions).withAspectRatio(params.cropRatioX, params.cropRatioY)
            .withMaxResultSize(params.cropResultWidth, params.cropResultHeight)
        // The fragment overload delivers the result to this fragment's onActivityResult under
        // UCrop.REQUEST_CROP.
        uCrop.start(requireContext(), this, UCrop.REQUEST_CROP)
    }
}
