/*
 * Checks and requests camera and media-read permissions through one RxPermissions instance,
 * picking permission names by Build.VERSION.SDK_INT in three tiers: below 33, exactly 33, and 34
 * or higher. Every request method works the same way. It runs its matching has/is check first and
 * calls back true at once if that passes. Otherwise it spreads the array from the matching
 * get*Permissions method into RxPermissions.request, then calls back true if the emitted value or
 * a fresh recheck passes, and false on denial or a stream error. On 34 and above the has* checks
 * also accept partial access (READ_MEDIA_VISUAL_USER_SELECTED) unless
 * requestWriteToMediaPermission asks for full access.
 */
package com.melranix.common.util

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * 相机与媒体权限的检查和申请
 *
 * SDK33以下申请读取和写入外部存储权限
 * SDK33申请READ_MEDIA_IMAGES和READ_MEDIA_VIDEO权限
 * SDK34以上额外申请READ_MEDIA_VISUAL_USER_SELECTED权限, 未要求完整权限时, 只授予部分媒体访问也视为有权限
 */
class MediaPermissionUtil {


    /**
     * The only state in the class, set once by whichever constructor ran; every check and request
     * goes through it.
     */
    private val rxPermissions: RxPermissions

    constructor(fragment: Fragment) {
        rxPermissions = RxPermissions(fragment)
    }

    constructor(activity: FragmentActivity) {
        rxPermissions = RxPermissions(activity)
    }


    /**
     * Asks for CAMERA alone on every SDK level. The callback runs synchronously when already
     * granted, otherwise after the system dialog.
     */
    fun requestCameraPermission(onTakePhotoResult: (Boolean) -> Unit) {
        if (isCameraGranted()) {
            onTakePhotoResult(true)
        } else {
            rxPermissions
                .request(
                    *getCameraPermission()
                )
                .subscribe({
                    // The emitted value is true only when every requested permission was granted;
                    // the recheck reads the current state again before reporting false.
                    if (it || isCameraGranted()) {
                        onTakePhotoResult.invoke(true)
                    } else {
                        onTakePhotoResult.invoke(false)
                    }

                }, {
                    // A stream error is reported to the caller as a denial instead of being
                    // propagated.
                    onTakePhotoResult.invoke(false)
                })

        }
    }

    fun isCameraGranted(): Boolean {
        return rxPermissions.isGranted(Manifest.permission.CAMERA)
    }

    /**
     * 给是否可以拍照的判断方法赋予完整的语义
     * 不仅要有相机权限, 还要包含获取媒体资源权限。
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        "use isCameraGranted instead",
        ReplaceWith("isCameraGranted()")
    )
    /**
     * Needs CAMERA plus hasPhotoPermission() with its default false, so on 34+ partial photo
     * access is enough to pass.
     */
    fun isCameraGrantedLegacy(): Boolean {
        return rxPermissions.isGranted(Manifest.permission.CAMERA) && hasPhotoPermission()
    }


    /**
     * 给拍照赋予完整的语义
     * 不仅要有相机权限, 还要包含获取媒体资源权限。
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        "use requestCameraPermission instead",
        ReplaceWith("requestCameraPermission()")
    )
    fun requestCameraPermissionLegacy(onTakePhotoResult: (Boolean) -> Unit) {
        if (isCameraGrantedLegacy()) {
            onTakePhotoResult.invoke(true)
        } else {
            // Requests CAMERA together with the media permissions for the running SDK; below 33
            // that includes WRITE_EXTERNAL_STORAGE, which the check above never looks at.
            rxPermissions
                .request(
                    *getCameraPermissionsWithMedia()
                )
                .subscribe({
                    // Example on 34+: the user grants CAMERA but picks only some photos.
                    // READ_MEDIA_IMAGES is denied, so the emitted value is false, but the recheck
                    // passes through READ_MEDIA_VISUAL_USER_SELECTED and the callback gets true.
                    if (it || isCameraGrantedLegacy()) {
                        onTakePhotoResult.invoke(true)
                    } else {
                        onTakePhotoResult.invoke(false)
                    }

                }, {
                    onTakePhotoResult.invoke(false)
                })

        }
    }

    /**
     * 相册和视频
     * 建议使用androidx photo picker替代
     * @param requestWriteToMediaPermission SDK34以上是否要求完整的媒体读取权限, 默认不要求。
     * @see com.melranix.common.util.MediaPermissionUtil.getPhotoVideoPermissions
     * @see com.melranix.common.util.MediaPermissionUtil.hasPhotoAndVideoPermission
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Please do not use it again, use androidx photo picker instead! It doesn't need any permission."
    )

    /**
     * requestWriteToMediaPermission changes only the 34+ checks; the permissions requested are the
     * same either way.
     */
    fun choosePhotoAndVideo(requestWriteToMediaPermission: Boolean = false, onChoosePhotoAndVideoResult: (Boolean) -> Unit) {
        if (hasPhotoAndVideoPermission(requestWriteToMediaPermission)) {
            onChoosePhotoAndVideoResult.invoke(true)
        } else {
            // On 34+ the requested array includes the user-selected permission, so the system
            // dialog can offer partial access.
            rxPermissions
                .request(
                    *getPhotoVideoPermissions()
                )
                .subscribe({
                    // The recheck passes requestWriteToMediaPermission, so it applies the same
                    // rule as the first check.
                    if (it || hasPhotoAndVideoPermission(requestWriteToMediaPermission)) {
                        // Example on 34 with the flag false: after a partial selection, the
                        // emitted value is false and the recheck is true, so this line runs; with
                        // the flag true, the same choice ends up at the false branch.
                        onChoosePhotoAndVideoResult.invoke(true)
                    } else {
                        onChoosePhotoAndVideoResult.invoke(false)
                    }

                }, {
                    onChoosePhotoAndVideoResult.invoke(false)
                })

        }
    }

    /**
     * 相册
     * 建议使用androidx photo picker替代
     * @param requestWriteToMediaPermission SDK34以上是否要求完整的媒体读取权限, 默认不要求。
     * @see com.melranix.common.util.MediaPermissionUtil.getPhotoPermissions
     * @see com.melranix.common.util.MediaPermissionUtil.hasPhotoPermission
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Please do not use it again, use androidx photo picker instead! It doesn't need any permission."
    )
    fun choosePhoto(requestWriteToMediaPermission: Boolean = false,onChoosePhotoResult: (Boolean) -> Unit) {
        // Same flow as choosePhotoAndVideo, but limited to images.
        if (hasPhotoPermission(requestWriteToMediaPermission)) {
            onChoosePhotoResult.invoke(true)
        } else {
            rxPermissions
                .request(
                    *getPhotoPermissions()
                )
                .subscribe ({
                    // As in choosePhotoAndVideo, the recheck uses requestWriteToMediaPermission,
                    // matching the first check.
                    if (it || hasPhotoPermission( requestWriteToMediaPermission)) {
                        // With the flag false, a partial selection on 34+ counts as granted
                        // through the user-selected permission.
                        onChoosePhotoResult.invoke(true)
                    } else {
                        onChoosePhotoResult.invoke(false)
                    }

                }, {
                    onChoosePhotoResult.invoke(false)
                })

        }
    }

    /**
     * 视频
     * 建议使用androidx photo picker替代
     * @param requestWriteToMediaPermission SDK34以上是否要求完整的媒体读取权限, 默认不要求。
     * @see com.melranix.common.util.MediaPermissionUtil.getVideoPermissions
     * @see com.melranix.common.util.MediaPermissionUtil.hasVideoPermission
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Please do not use it again, use androidx photo picker instead! It doesn't need any permission."
    )
    fun chooseVideo(requestWriteToMediaPermission: Boolean = false,onChooseVideoResult: (Boolean) -> Unit) {
        // Same flow as choosePhoto, but limited to video.
        if (hasVideoPermission(requestWriteToMediaPermission)) {
            onChooseVideoResult.invoke(true)
        } else {
            rxPermissions
                .request(
                    *getVideoPermissions()
                )
                .subscribe ({
                    // As in choosePhoto, the recheck uses requestWriteToMediaPermission, matching
                    // the first check.
                    if (it || hasVideoPermission(requestWriteToMediaPermission)) {
                        // With the flag true on 34+, only a full READ_MEDIA_VIDEO grant reaches
                        // this line.
                        onChooseVideoResult.invoke(true)
                    } else {
                        onChooseVideoResult.invoke(false)
                    }

                }, {
                    onChooseVideoResult.invoke(false)
                })

        }
    }

    /**
     * 申请选取媒体所需的权限, SDK33以上无需权限
     * @param onPickMediaResult 是否已获得权限的回调
     */
    fun requestPickMedia(onPickMediaResult: (Boolean) -> Unit) {
        // On 33+ the permission list is empty, so this check passes and the callback fires without
        // showing any dialog.
        if (isPickMediaGranted()) {
            onPickMediaResult.invoke(true)
        } else {
            // Reached only below 33, where both external storage permissions are requested.
            rxPermissions
                .request(
                    *getPickMediaPermissions()
                )
                .subscribe({
                    if (it || isPickMediaGranted()) {
                        onPickMediaResult.invoke(true)
                    } else {
                        onPickMediaResult.invoke(false)
                    }

                }, {
                    onPickMediaResult.invoke(false)
                })

        }
    }

    fun isPickMediaGranted(): Boolean{
        // Walks the same array that requestPickMedia would request; an empty array leaves the loop
        // untouched and returns true.
        for (perm in getPickMediaPermissions()) {
            // Below 33 both READ and WRITE external storage must be granted, which is stricter
            // than the has* checks, where READ alone is enough.
            if (!rxPermissions.isGranted(perm)) {
                return false
            }
        }
        return true
    }


    /**
     * 相机权限以及读取媒体文件权限
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        "use getCameraPermission instead",
        ReplaceWith("getCameraPermission()")
    )
    fun getCameraPermissionsWithMedia(): Array<String> {
        // Branches are tested from the newest level down, so a 34+ device never falls through to
        // the 33 list.
        return if (Build.VERSION.SDK_INT >= 34) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Returned as an array so callers can spread it into request just like the other getters.
     */
    fun getCameraPermission(): Array<String> {
        return arrayOf(
            Manifest.permission.CAMERA,
        )
    }


    /**
     * 涉及的相册和视频读写权限
     * 建议使用androidx photo picker替代
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Please do not use it again, use androidx photo picker instead! It doesn't need any permission."
    )
    fun getPhotoVideoPermissions() : Array<String> {
        // On 34+ the user-selected permission is listed with both full-access permissions, letting
        // the system offer either form of access.
        return if (Build.VERSION.SDK_INT >= 34) { //用户手动选择媒体文件权限
            arrayOf(
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else if (Build.VERSION.SDK_INT >= 33) { //安卓13必须细粒度申请
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }


    /**
     * 涉及的相册读写权限
     * 建议使用androidx photo picker替代
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Please do not use it again, use androidx photo picker instead! It doesn't need any permission."
    )
    fun getPhotoPermissions() : Array<String>  {
        // Same tiers as getPhotoVideoPermissions, minus READ_MEDIA_VIDEO.
        return if (Build.VERSION.SDK_INT >= 34) {
            arrayOf(
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_MEDIA_IMAGES
                )
        } else if (Build.VERSION.SDK_INT >= 33) { //安卓13必须细粒度申请
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * 涉及的视频读写权限
     * 建议使用androidx photo picker替代
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Please do not use it again, use androidx photo picker instead! It doesn't need any permission."
    )
    fun getVideoPermissions() : Array<String>  {
        // Same tiers as getPhotoVideoPermissions, minus READ_MEDIA_IMAGES.
        return if (Build.VERSION.SDK_INT >= 34) {
            arrayOf(
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_MEDIA_VIDEO
                )
        } else if (Build.VERSION.SDK_INT >= 33) { //安卓13必须细粒度申请
            arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * 选取媒体所需的权限, SDK33以上为空
     */
    fun getPickMediaPermissions() : Array<String>  {
        // Empty on 33+, which makes isPickMediaGranted return true and requestPickMedia skip the
        // request.
        return if (Build.VERSION.SDK_INT >= 33) {
            arrayOf()
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * 是否有许可
     * @param requestWriteToMediaPermission SDK34以上是否要求完整的媒体读取权限, 默认不要求。
     * @return 是否已获得相册和视频权限
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Please do not use it again, use androidx photo picker instead! It doesn't need any permission."
    )
    fun hasPhotoAndVideoPermission(requestWriteToMediaPermission: Boolean = false): Boolean {
        if (Build.VERSION.SDK_INT >= 34) { //用户手动选择媒体文件权限
            // With the flag set, the user-selected permission is ignored and both full permissions
            // are required.
            if (requestWriteToMediaPermission) {
                if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                    || !rxPermissions.isGranted(Manifest.permission.READ_MEDIA_VIDEO)) {
                    return false
                }
            } else {
                //只有这两个权限都不存在时, 判断失效
                if ((!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                        || !rxPermissions.isGranted(Manifest.permission.READ_MEDIA_VIDEO))
                    && !rxPermissions.isGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                    // Without the flag, the check fails only when full access is incomplete and
                    // the user-selected permission is also missing. Example: images granted, video
                    // denied, user-selected granted passes; images and video denied with no
                    // user-selected grant fails.
                    return false
                }
            }
        } else if (Build.VERSION.SDK_INT >= 33) { //安卓13必须细粒度申请
            // On 33 there is no partial-access permission, so images and video must both be
            // granted.
            if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                || !rxPermissions.isGranted(Manifest.permission.READ_MEDIA_VIDEO)) {
                return false
            }

        } else {
            // Below 33 only READ_EXTERNAL_STORAGE is checked, even though the request also asks
            // for WRITE_EXTERNAL_STORAGE; a denied write permission alone does not fail the check.
            if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return false
            }
        }

        // Reached only when the branch for the running SDK level found nothing missing.
        return true
    }


    /**
     * 是否有许可
     * @param requestWriteToMediaPermission SDK34以上是否要求完整的媒体读取权限, 默认不要求。
     * @return 是否已获得相册权限
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Please do not use it again, use androidx photo picker instead! It doesn't need any permission."
    )
    fun hasPhotoPermission(requestWriteToMediaPermission: Boolean = false): Boolean {
        if (Build.VERSION.SDK_INT >= 34) {
            // The flag demands a full READ_MEDIA_IMAGES grant; a partial selection alone returns
            // false here.
            if (requestWriteToMediaPermission) {
                if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                ) {
                    return false
                }
            } else {
                //只有这两个权限都不存在时, 判断失效
                if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                    && !rxPermissions.isGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                    // Without the flag, either a full image grant or the user-selected grant is
                    // enough.
                    return false
                }
            }

        } else if (Build.VERSION.SDK_INT >= 33) { //安卓13必须细粒度申请
            if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
            ) {
                return false
            }

        } else {
            // Below 33 photo and video checks use the same single READ_EXTERNAL_STORAGE test.
            if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return false
            }
        }

        return true
    }

    /**
     * 是否有许可
     * @param requestWriteToMediaPermission SDK34以上是否要求完整的媒体读取权限, 默认不要求。
     * @return 是否已获得视频权限
     */
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Please do not use it again, use androidx photo picker instead! It doesn't need any permission."
    )
    fun hasVideoPermission(requestWriteToMediaPermission: Boolean = false): Boolean {
        if (Build.VERSION.SDK_INT >= 34) {
            if (requestWriteToMediaPermission) {
                // The flag demands a full READ_MEDIA_VIDEO grant; a partial selection alone
                // returns false here.
                if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_VIDEO)
                    ) {
                    return false
                }
            } else {
                //只有这两个权限都不存在时, 判断失效
                if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_VIDEO)
                    && !rxPermissions.isGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                    // Without the flag, either a full video grant or the user-selected grant is
                    // enough.
                    return false
                }
            }

        } else if (Build.VERSION.SDK_INT >= 33) { //安卓13必须细粒度申请
            // On 33 only READ_MEDIA_VIDEO matters; a READ_MEDIA_IMAGES grant does not help.
            if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_VIDEO)) {
                return false
            }

        } else {
            // Below 33 this is the same READ_EXTERNAL_STORAGE test used by the photo check.
            if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return false
            }
        }

        return true
    }
}
