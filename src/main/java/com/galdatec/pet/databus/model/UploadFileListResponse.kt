/*
 * Wraps the list of per-file upload results returned together in one response.
 */
package com.galdatec.pet.databus.model

data class  UploadFileListResponse (

    val uploadUrlList: List<UploadFileResponse>

)
