/*
 * noticeInfo reads the announcement file from the static host, and upgradeInfo sends an upgrade
 * request using the default token source; both deliver their results on the main thread. This
 * class only hands out the announcement LiveData and never fills it, so whoever fetches the list
 * also posts it.
 */
package api

import androidx.lifecycle.MutableLiveData
import app.cloud.CloudConfig
import app.http.ApiClient
import app.pet.env.ServerEnv
import base.BaseRepository
import com.galdatec.pet.platform.cloud.BizCommonV1Api
import com.galdatec.pet.platform.cloud.CloudServiceAnnouncement
import com.galdatec.pet.platform.model.Announcement
import com.galdatec.pet.platform.model.AppUpgradeRequest
import com.galdatec.pet.platform.model.AppUpgradeResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The platform's cloud calls: the announcements, published as a static file, and the app
 * upgrade check. The announcements that are active now live in one LiveData that the
 * announcement screen observes.
 */
class AppApi : BaseRepository() {
    private val announcements = MutableLiveData<List<Announcement>>()

    fun noticeInfo(): Observable<List<Announcement>> =
        ApiClient.getRetrofit(ServerEnv.INSTANCE.getOperationStaticBaseUrl())
            .create(CloudServiceAnnouncement::class.java)
            .getNoticeInfo()
            .map<List<Announcement>> { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun announcementLiveData(): MutableLiveData<List<Announcement>> = announcements

    /**
     * Only observeOn is set here, so BizCommonV1Api decides which thread the request runs on.
     */
    fun upgradeInfo(request: AppUpgradeRequest): Observable<AppUpgradeResponse> =
        BizCommonV1Api(CloudConfig.getDefaultTokenSource()).getUpgradeAppVersion(request)
            .observeOn(AndroidSchedulers.mainThread())

    override fun onClean() {}
}
