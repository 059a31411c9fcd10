/*
 * Describes one file to upload by MIME type, byte length, MD5 and name, with optional transcoding
 * and source video details.
 */
package com.galdatec.pet.databus.model

data class UploadFileRequest (
    val contentType: String,
    val contentLengthByte: Long,
    val md5: String,
    val fileName: String,
    val whetherTranscode: Boolean? = null,
    val sourceVideoInfo: SourceVideoInfo? = null,
) {
    /**
     * Four-argument form for callers without video details, leaving both optional fields null.
     */
    constructor(contentType: String, contentLengthByte: Long, md5: String, fileName: String) :
            this(contentType, contentLengthByte, md5, fileName, null)
}
