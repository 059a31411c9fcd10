package event.upload

import app.cloud.CloudConfig
import app.viewmodel.BaseViewModel2
import com.galdatec.pet.common.comp.cloud.UploadErrorEventApi
import com.galdatec.pet.common.comp.model.UploadErrorEventRequest
import rx.ReadPromise
import rx.android.AndroidSchedulers

class UploadErrorEventRepository : BaseViewModel2() {
    /**
     * Built on first use with the provider CloudConfig returns at that moment.
     */
    private val eventApi : UploadErrorEventApi by lazy {
        UploadErrorEventApi(CloudConfig.getProvider())
    }

    /**
     * Results are delivered on the Android main thread.
     */
    fun uploadErrorEvent(request: UploadErrorEventRequest) : ReadPromise =
        eventApi.uploadAppErrorEventInfoList(request)
            .observeOn(AndroidSchedulers.mainThread())

    override fun onClean() {}
}
