/*
 * Groups UploadFileRequest entries under one type string for a list upload.
 */
package com.galdatec.pet.databus.model

data class UploadFileListRequest(val fileList: List<UploadFileRequest>, val type: String)
