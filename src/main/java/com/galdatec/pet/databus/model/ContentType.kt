/*
 * Maps file extensions in type to the MIME strings in content.
 */
package com.galdatec.pet.databus.model

enum class ContentType(val type: String, val content: String) {
    HTML("html", "text/html"),
    JSON("json", "application/json"),
    JPEG("jpeg", "image/jpeg"),
    PNG("png", "image/png"),
    /**
     * JPG shares image/jpeg with JPEG, so content alone cannot tell them apart.
     */
    JPG("jpg", "image/jpeg"),
    AVI("avi", "video/avi"),
    ZIP("zip", "application/zip"),
    MP4("mp4", "video/mpeg4"),
    /**
     * M4E reuses the same video/mpeg4 content string as MP4.
     */
    M4E("m4e", "video/mpeg4"),
    PCM("pcm", "audio/pcm"),
}
