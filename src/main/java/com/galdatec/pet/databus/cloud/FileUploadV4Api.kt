/*
 * Sends one getFileUploadUrlListV4 request carrying an UploadFileListRequest and returns the
 * UploadFileListResponse as an Observable. The TokenSource is handed only to CloudApiHolder.
 */
package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.UploadFileListRequest
import com.galdatec.pet.databus.model.UploadFileListResponse
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable

@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class FileUploadV4Api(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    companion object {
        const val GET_FILE_UPLOAD_URL_LIST_V4 = "getFileUploadUrlListV4"
    }

    /**
     * The parameter is named param rather than request, but like every other wrapper it is
     * forwarded as is.
     */
    fun getFileUploadUrlList(param: UploadFileListRequest): Observable<UploadFileListResponse> {
        return ClientHelper.sendMethodRequest(GET_FILE_UPLOAD_URL_LIST_V4,this,param)
    }
}
