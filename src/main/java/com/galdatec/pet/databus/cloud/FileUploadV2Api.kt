/*
 * Deletes a file by passing a DeleteFileReq, unchanged, with the deleteFileV2 method name to
 * ClientHelper.sendMethodRequest.
 */
package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.DeleteFileReq
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class FileUploadV2Api(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    /**
     * This is the only constant here, and it is public, so other code can read it as
     * FileUploadV2Api.DELETE_FILE_V2.
     */
    companion object {
        const val DELETE_FILE_V2 = "deleteFileV2"
    }

    /**
     * Completion is reported through a Completable, with no typed response body.
     */
    fun deleteFile(req: DeleteFileReq): Completable {
        return ClientHelper.sendMethodRequest(DELETE_FILE_V2, this, req)
    }
}
