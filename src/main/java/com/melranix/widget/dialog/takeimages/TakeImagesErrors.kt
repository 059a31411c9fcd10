package com.melranix.widget.dialog.takeimages

/**
 * A permission the picker needs was refused; key tells which action asked for it.
 */
class PermissionDeniedException(val key: String, val permissions: Array<String>) :
    Exception("$key: ${permissions.joinToString()}")

/**
 * Cropping the chosen image failed; cause is the cropper's error.
 */
class CropException(cause: Throwable?) : Exception(cause?.message, cause)
