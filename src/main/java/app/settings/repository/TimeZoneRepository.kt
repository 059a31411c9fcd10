package app.settings.repository

import app.cloud.CloudConfig
import base.BaseViewModel2
import com.galdatec.settings.network.api.TimeZoneApi
import com.galdatec.settings.network.model.GetTimeZoneListRequest
import com.galdatec.settings.network.model.TimeZoneListInfo
import ef.b0_2
import hf.a_2

/**
 * Both the repository and its client are built from the default cloud provider, the same as the
 * other repositories.
 */
class TimeZoneRepository : BaseViewModel2() {
    private val timeZoneApi = TimeZoneApi(CloudConfig.getDefaultProvider())

    fun getTimeZoneList(timeZoneListRequest: GetTimeZoneListRequest): b0_2<TimeZoneListInfo> {
        // The request is forwarded unchanged, and the result goes through observeOn(a_2.c()).
        return timeZoneApi.getTimeZoneList(timeZoneListRequest)
            .observeOn(a_2.c())
    }

    override fun onClean() {
    }
}
