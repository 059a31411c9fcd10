/*
 * Wraps the Activity Result photo picker for images and videos, choosing a single- or multi-select
 * contract from each maximum count. registerLaunchers must run before launchImagePicker or
 * launchVideoPicker, since the launch methods do nothing while no launcher is stored, and
 * unregisterLaunchers releases whatever was registered. Each picker result passes through the
 * matching filter, where true means reject, and the callback gets the kept URIs plus how many were
 * rejected.
 */
package com.melranix.widget.dialog.takeimages

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class PickVisualMediaLauncher(
    private val activityResultCaller: ActivityResultCaller,
    private val maxImageCount: Int,
    private val maxVideoCount: Int,
    private val onMediaPickedCallback: MediaPickedCallback,
    private val imageFilter: (Uri) -> Boolean = { false },
    private val videoFilter: (Uri) -> Boolean = { false }
) {

    // At most one of each single/multi pair is set, chosen by the matching max count; both stay
    // null when that count is below 1.
    private var singleImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var multiImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    private var singleVideoLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var multiVideoLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    // A null URI, as the picker returns when nothing is chosen, produces no callback.
    private fun onSingleImagePicked(uri: Uri?) {
        uri?.let {
            if (imageFilter(it)) {
                onMediaPickedCallback.onImagesPicked(emptyList(), 1)
            } else {
                onMediaPickedCallback.onImagesPicked(listOf(it), 0)
            }
        }
    }


    private fun onMultipleImagesPicked(uriList: List<Uri>?) {
        uriList?.let {
            // An empty list also skips the callback.
            if (it.isNotEmpty()) {
                val filteredUriList = it.filterNot(imageFilter)
                // Example: 5 URIs picked and 2 rejected by imageFilter gives a list of 3 and a
                // filteredCount of 2.
                onMediaPickedCallback.onImagesPicked(filteredUriList, it.size - filteredUriList.size)
            }
        }
    }

    private fun onSingleVideoPicked(uri: Uri?) {
        uri?.let {
            if (videoFilter(it)) {
                onMediaPickedCallback.onVideosPicked(emptyList(), 1)
            } else {
                onMediaPickedCallback.onVideosPicked(listOf(it), 0)
            }
        }
    }


    private fun onMultipleVideosPicked(uriList: List<Uri>?) {
        uriList?.let {
            if (it.isNotEmpty()) {
                val filteredUriList = it.filterNot(videoFilter)
                onMediaPickedCallback.onVideosPicked(filteredUriList, it.size - filteredUriList.size)
            }
        }
    }

    fun launchImagePicker() {
        // launch returns Unit, so when the single launcher exists the elvis branch is skipped; the
        // multi launcher is tried only when the single one is null.
        singleImageLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly)) ?:
        multiImageLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    fun launchVideoPicker() {
        singleVideoLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.VideoOnly)) ?:
        multiVideoLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.VideoOnly))
    }

    // Example: maxImageCount 1 and maxVideoCount 9 register a single image picker and a multi
    // video picker capped at 9.
    fun registerLaunchers() {
        if (maxImageCount == 1) {
            singleImageLauncher = activityResultCaller.registerForActivityResult(PickVisualMedia()) {
                onSingleImagePicked(it)
            }
        }
        if (maxImageCount > 1) {
            multiImageLauncher = activityResultCaller.registerForActivityResult(PickMultipleVisualMedia(maxImageCount)) {
                onMultipleImagesPicked(it)
            }
        }
        if (maxVideoCount == 1) {
            singleVideoLauncher = activityResultCaller.registerForActivityResult(PickVisualMedia()) {
                onSingleVideoPicked(it)
            }
        }
        if (maxVideoCount > 1) {
            multiVideoLauncher = activityResultCaller.registerForActivityResult(PickMultipleVisualMedia(maxVideoCount)) {
                onMultipleVideosPicked(it)
            }
        }
    }

    fun unregisterLaunchers() {
        singleImageLauncher?.unregister()
        multiImageLauncher?.unregister()
        singleVideoLauncher?.unregister()
        multiVideoLauncher?.unregister()
    }

    // uriList holds only the URIs the filter kept and may be empty when a single pick was
    // rejected; filteredCount is how many were rejected.
    interface MediaPickedCallback {
        fun onImagesPicked(uriList: List<Uri>, filteredCount: Int)
        fun onVideosPicked(uriList: List<Uri>, filteredCount: Int)
    }

}
