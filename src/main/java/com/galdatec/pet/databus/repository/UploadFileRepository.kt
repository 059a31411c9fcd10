/*
 * Uploads a list of files in two steps: it asks the upload API for one upload URL per file, then
 * sends each file's bytes to its URL and gathers one result per file. uploadFileList builds a
 * request for each file from its MIME type, size, MD5, name and a transcode flag taken from the
 * list type. putAllTheFileToAWS starts one upload per file that has an upload URL and records each
 * result by file index in a map that all the callbacks share. uploadOneFileToAWS turns one upload
 * into true or false. The gathered list either passes through as success or becomes a
 * CloudException carrying the first failing code.
 */
package com.galdatec.pet.databus.repository

import base.BaseRepository
import com.galdatec.pet.databus.cloud.FileUploadV2Api
import com.galdatec.pet.databus.cloud.FileUploadV4Api
import com.galdatec.pet.databus.model.DeleteFileReq
import com.galdatec.pet.databus.model.FileAccessUrlWithCode
import com.galdatec.pet.databus.model.FileDestination
import com.galdatec.pet.databus.model.ResultType
import com.galdatec.pet.databus.model.UploadFileListModule
import com.galdatec.pet.databus.model.UploadFileListRequest
import com.galdatec.pet.databus.model.UploadFileRequest
import com.galdatec.pet.databus.model.UploadFileResponse
import com.melranix.cloud.common.CloudException
import com.melranix.cloud.common.Response
import app.cloud.CloudConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.settings.CloudServiceUtils
import app.settings.FileUtils

class UploadFileRepository : BaseRepository() {
    private
    /**
     * Requests the upload URL list using the default token source.
     */
    val uploadFileNewApi: FileUploadV4Api = FileUploadV4Api(CloudConfig.getDefaultTokenSource())

    private
    /**
     * Deletes files through a separate API built with the alternate token source.
     */
    val deleteFileApi: FileUploadV2Api = FileUploadV2Api(CloudConfig.getAlternateTokenSource())

    /**
     * Values come out in ascending key order, which is file order, whatever order uploads
     * finished in.
     */
    private fun mapToList(dataMap: LinkedHashMap<Int, FileAccessUrlWithCode>): ArrayList<FileAccessUrlWithCode> {
        val dataList: ArrayList<FileAccessUrlWithCode> = ArrayList()
        // Sorting is needed because a LinkedHashMap iterates in insertion order, which follows
        // completion order. For example, if uploads finish as 2, 0, 1, the map holds keys [2, 0,
        // 1] and sorting restores [0, 1, 2].
        for (entry in dataMap.entries.sortedBy { it.key }) {
            dataList.add(entry.value)
        }

        return dataList
    }

    /**
     * Compares the server code with each of the five known resultCode values in turn, and any
     * other code falls back to TYPE_ERROR.
     */
    private fun matchIntToEnum(code: Int): ResultType {
        when (code) {
            ResultType.SUCCESS.resultCode -> return ResultType.SUCCESS
            ResultType.FILE_ALREADY_EXIST_ERROR.resultCode -> return ResultType.FILE_ALREADY_EXIST_ERROR
            ResultType.WRONG_CONTENT_TYPE_ERROR.resultCode -> return ResultType.WRONG_CONTENT_TYPE_ERROR
            ResultType.SELF_DEFINED_UPLOAD_FAIL_ERROR.resultCode -> return ResultType.SELF_DEFINED_UPLOAD_FAIL_ERROR
            ResultType.EXCEED_MAXIMUM_SIZE.resultCode -> return ResultType.EXCEED_MAXIMUM_SIZE
        }

        return ResultType.TYPE_ERROR
    }

    // Emits the collected results once every file has an entry, either already present or uploaded.
    private fun putAllTheFileToAWS(
            uploadList: List<File>,
            fileResponseList: List<UploadFileResponse>
    ): Observable<MutableList<FileAccessUrlWithCode>> {
        // The map is keyed by file index, so fileResponseList is expected to hold one entry per
        // file in the same order as uploadList. The index picks the file and the size check counts
        // against uploadList.size.
        val res: LinkedHashMap<Int, FileAccessUrlWithCode> = LinkedHashMap()

        return Observable.create { emmit ->
            fileResponseList.forEachIndexed { index: Int, fileResponse: UploadFileResponse ->
                run {
                    // With no upload URL, no bytes are sent and the entry takes its result
                    // straight from the response code.
                    if (fileResponse.uploadUrl == null) {
                        res[index] = FileAccessUrlWithCode(fileResponse.accessUrl, fileResponse.accessUrlV1,
                                fileResponse.videoStreamUrl, matchIntToEnum(fileResponse.code))

                        // The size check follows every write because the last entry to arrive may
                        // come from either branch.
                        if (res.size == uploadList.size) {
                            emmit.onNext(mapToList(res))
                            emmit.onComplete()
                        }

                    } else {
                        // Uploads run as separate subscriptions and can finish in any order, which
                        // is why results are stored by index rather than appended.
                        this.uploadOneFileToAWS(uploadList[index], fileResponse.uploadUrl!!).subscribe(
                                { uploaded ->
                                    run {
                                        if (uploaded) {
                                            res[index] = FileAccessUrlWithCode(fileResponse.accessUrl, fileResponse.accessUrlV1,
                                                    fileResponse.videoStreamUrl, matchIntToEnum(fileResponse.code))
                                        } else {
                                            // A false from the upload becomes
                                            // SELF_DEFINED_UPLOAD_FAIL_ERROR with all URLs null,
                                            // so that file still counts toward the total.
                                            res[index] = FileAccessUrlWithCode(null, null,
                                                    null, ResultType.SELF_DEFINED_UPLOAD_FAIL_ERROR)
                                        }

                                        if (res.size == uploadList.size) {
                                            emmit.onNext(mapToList(res))
                                            emmit.onComplete()
                                        }
                                    }
                                },

                                { _ ->
                                    run {
                                        // An error signal is also recorded as an entry, so a
                                        // failing file cannot keep the count from reaching the
                                        // total.
                                        res[index] = FileAccessUrlWithCode(null, null,
                                                null, ResultType.SELF_DEFINED_UPLOAD_FAIL_ERROR)
                                        if (res.size == uploadList.size) {
                                            emmit.onNext(mapToList(res))
                                            emmit.onComplete()
                                        }
                                    }
                                },

                                { })
                    }
                }
            }
        }
    }

    // Emits true when the upload completes and false when it fails.
    private fun uploadOneFileToAWS(file: File, matchedUrl: String):
            Observable<Boolean> {
        // The whole file is read into memory as the request body, and its media type is derived
        // from the file name.
        val body = RequestBody.create(FileUtils.getMimeType(file.name).toMediaTypeOrNull(), file.readBytes())
        return Observable.create { emmiter ->
            run {
                // The file's MD5 is computed again here and sent alongside the upload URL.
                CloudServiceUtils.createService().uploadFileToAWS(
                        FileUtils.computeMd5(file), matchedUrl, body).subscribe({ _ -> run {} }, { throwable -> run {
                    throwable.printStackTrace()
                    // A failure emits false; only the completion path calls onComplete.
                    emmiter.onNext(false)

                } }, {
                    // Items from the upload call are ignored, and its completion alone counts as
                    // success.
                    emmiter.onNext(true)
                    emmiter.onComplete()
                })
            }
        }

    }

    fun deleteFile(req: DeleteFileReq): Completable {
        // Results of the delete call are delivered on the Android main thread.
        return deleteFileApi.deleteFile(req).observeOn(AndroidSchedulers.mainThread())
    }

    override fun onClean() {

    }

    fun uploadFileList(uploadList: UploadFileListModule): Observable<MutableList<FileAccessUrlWithCode>> {

        val uploadFileList: MutableList<UploadFileRequest> = mutableListOf()
        // One request is built per file in fileList order, which is the order the returned URL
        // list is indexed by.
        uploadList.fileList.forEach { file ->
            run {
                uploadFileList.add(
                        UploadFileRequest(
                                FileUtils.getMimeType(file.name),
                                file.length(),
                                FileUtils.computeMd5(file),
                                file.name,
                                FileDestination.checkVideoTranscode(uploadList.type)
                        )
                )
            }
        }

        // The list type is sent both in each request's destination flag and in the list request
        // itself.
        val request = UploadFileListRequest(uploadFileList, uploadList.type)

        // Nothing runs until this observable is subscribed; subscribing first fetches the URL list
        // and then starts the uploads.
        return Observable.create { emitter ->
            uploadFileNewApi.getFileUploadUrlList(request).subscribe(
                    { response ->
                        putAllTheFileToAWS(uploadList.fileList, response.uploadUrlList).subscribe(
                                { uploadedList ->
                                    run {
                                        // The first result that is neither a success nor an existing file decides the error.
                                        var resultType: ResultType = ResultType.SUCCESS
                                        // For example, [SUCCESS, FILE_ALREADY_EXIST_ERROR,
                                        // EXCEED_MAXIMUM_SIZE, TYPE_ERROR] stops at the third
                                        // entry, so resultType becomes EXCEED_MAXIMUM_SIZE.
                                        for (x in uploadedList) {
                                            when (x.resultType) {
                                                ResultType.SUCCESS,
                                                ResultType.FILE_ALREADY_EXIST_ERROR -> {
                                                    continue
                                                }
                                                else -> {
                                                    resultType = x.resultType
                                                    break
                                                }
                                            }
                                        }

                                        // Files that already exist count as success, so the
                                        // emitted list can mix SUCCESS and
                                        // FILE_ALREADY_EXIST_ERROR entries.
                                        if (resultType == ResultType.SUCCESS) {
                                            emitter.onNext(uploadedList)
                                            emitter.onComplete()
                                        } else {
                                            // The failing result code is carried both in the
                                            // Response code and in the message of the cause.
                                            emitter.onError(CloudException(
                                                    null,
                                                    Response("", resultType.resultCode, "file upload fail.", null),
                                                    Throwable("Uploading files fails with the first error code = ${resultType.resultCode}")
                                            ))
                                        }
                                    }
                                },

                                { e ->
                                    run {
                                        // An error from the upload step is passed to the caller
                                        // unchanged after its stack trace is printed.
                                        e.printStackTrace()
                                        emitter.onError(e)
                                    }
                                },

                                {})
                    },

                    { e ->
                        run {
                            // If fetching the URL list fails, no upload is started and the error
                            // goes straight to the caller.
                            e.printStackTrace()
                            emitter.onError(e)
                        }
                    }
            )
        }
    }
}
