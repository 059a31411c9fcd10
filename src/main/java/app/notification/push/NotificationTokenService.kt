/*
 * Repository that sends the Firebase token through NotificationCloudAPI, built with CloudConfig's
 * alternate token source. It delivers the response on the Android main thread, and onClean
 * releases nothing.
 */
package app.notification.push

import app.cloud.CloudConfig
import com.galdatec.pet.notification.api.NotificationCloudAPI
import com.galdatec.pet.notification.api.UpdateFirebaseTokenReq
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import base.BaseRepository

internal class NotificationTokenService : BaseRepository() {
    override fun onClean() {
    }

    private val notificationApi = NotificationCloudAPI(CloudConfig.getAlternateTokenSource())

    fun uploadFirebaseToken(req: UpdateFirebaseTokenReq) = notificationApi.updateFirebaseToken(req)
        .observeOn(AndroidSchedulers.mainThread())
}
