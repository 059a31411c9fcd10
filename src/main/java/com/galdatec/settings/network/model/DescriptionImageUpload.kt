/*
 * Pairs a local file to upload with its matched URL string; neither field may be null.
 */
package com.galdatec.settings.network.model

import java.io.File

data class DescriptionImageUpload(
    val uploadFile: File,
    val matchedUrl: String,
)
