/*
 * Uploads app error events to the cloud as a Completable whose results arrive on the Android main
 * thread.
 */
package event.upload

import app.cloud.CloudConfig
import base.BaseRepository
import com.galdatec.pet.common.comp.cloud.UploadErrorEventApi
import com.galdatec.pet.common.comp.model.UploadErrorEventRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class UploadErrorEventRepository : BaseRepository() {
    /**
     * Created on first use with the default token source.
     */
    private val eventApi : UploadErrorEventApi by lazy {
        UploadErrorEventApi(CloudConfig.getDefaultTokenSource())
    }

    fun uploadErrorEvent(request: UploadErrorEventRequest) : Completable =
        eventApi.uploadAppErrorEventInfoList(request)
            .observeOn(AndroidSchedulers.mainThread())

    override fun onClean() {}
}
