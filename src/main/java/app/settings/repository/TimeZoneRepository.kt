/*
 * Requests the time zone list from TimeZoneApi, built from the default cloud token source, and
 * returns the result observed on the Android main thread. It keeps no subscriptions, so onClean
 * has nothing to release.
 */
package app.settings.repository

import app.cloud.CloudConfig
import base.BaseRepository
import com.galdatec.settings.network.api.TimeZoneApi
import com.galdatec.settings.network.model.GetTimeZoneListRequest
import com.galdatec.settings.network.model.TimeZoneListInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class TimeZoneRepository : BaseRepository() {
    private val timeZoneApi = TimeZoneApi(CloudConfig.getDefaultTokenSource())

    fun getTimeZoneList(timeZoneListRequest: GetTimeZoneListRequest): Observable<TimeZoneListInfo> {
        // The request is forwarded unchanged, and the result goes through observeOn(AndroidSchedulers.mainThread()).
        return timeZoneApi.getTimeZoneList(timeZoneListRequest)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onClean() {
    }
}
