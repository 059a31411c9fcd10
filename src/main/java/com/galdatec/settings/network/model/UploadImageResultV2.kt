package com.galdatec.settings.network.model

/**
 * Holds a single non-null url string and nothing else.
 */
data class UploadImageResultV2(
    val url: String
)
