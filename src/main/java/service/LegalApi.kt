/*
 * Wraps the legal popup cloud endpoints with the default token source and moves each result to the
 * Android main thread, so subscribers can touch views.
 */
package service

import app.cloud.CloudConfig
import base.BaseRepository
import com.galdatec.pet.platform.cloud.LegalManagedV1Api
import com.galdatec.pet.platform.model.AgreeLegalPopupRequest
import com.galdatec.pet.platform.model.GetUserLegalPopupMenuResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** The legal popups of the signed-in user and their agreement, answered on the main thread. */
class LegalApi : BaseRepository() {
    private val api = LegalManagedV1Api(CloudConfig.getDefaultTokenSource())

    fun getUserLegalPopupMenu(): Observable<GetUserLegalPopupMenuResponse> =
        api.getUserLegalPopupMenu().observeOn(AndroidSchedulers.mainThread())

    fun agreeLegalPopup(request: AgreeLegalPopupRequest): Completable =
        api.agreeLegalPopupCallback(request).observeOn(AndroidSchedulers.mainThread())

    /**
     * Nothing is held open between calls, so cleaning has nothing to release.
     */
    override fun onClean() {}
}
