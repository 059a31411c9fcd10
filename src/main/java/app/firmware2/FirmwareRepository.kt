/*
 * Gives callers firmware status and update requests from FirmwareApi. Each result is delivered on
 * the Android main thread, so subscribers can touch UI.
 */
package app.firmware2

import app.cloud.CloudConfig
import base.BaseRepository
import com.galdatec.firmware.cloud.FirmwareApi
import com.galdatec.firmware.model.DevicesStatusRequest
import com.galdatec.firmware.model.DevicesStatusResponse
import com.galdatec.firmware.model.UpdateRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

open class FirmwareRepository : BaseRepository() {

    /**
     * Built on first use with the default cloud token source, then reused by both requests.
     */
    val firmwareApi: FirmwareApi by lazy { FirmwareApi(CloudConfig.getDefaultTokenSource()) }

    fun fetchFirmwareStatus(
        devicesStatusRequest: DevicesStatusRequest
    ): Observable<DevicesStatusResponse> {

        // observeOn moves only downstream work to the main thread; where the request itself runs
        // is left to FirmwareApi.
        return firmwareApi.getFirmwareStatusList(devicesStatusRequest).observeOn(AndroidSchedulers.mainThread())

    }

    fun startFirmwareUpdate(
        updateRequest: UpdateRequest
    ): Completable {

        return firmwareApi.updateFirmware(updateRequest).observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Holds nothing that needs releasing.
     */
    override fun onClean() {}
}
