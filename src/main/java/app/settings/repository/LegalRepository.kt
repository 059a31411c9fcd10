/*
 * Fetches the region-based legal menu from LegalManagedApi, built from the default cloud token
 * source, and delivers it on the Android main thread. The repository has no request parameters of
 * its own; onClean disposes the stored Disposable if one is present.
 */
package app.settings.repository

import app.cloud.CloudConfig
import base.BaseRepository
import com.galdatec.settings.network.api.LegalManagedApi
import com.galdatec.settings.network.model.GetLegalMenuByRegionResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class LegalRepository : BaseRepository() {
    private var pending: Disposable? = null
    private val legalManagedApi = LegalManagedApi(CloudConfig.getDefaultTokenSource())

    /**
     * The result is passed through observeOn(AndroidSchedulers.mainThread()) before it reaches callers.
     */
    fun getLegalMenu(): Observable<GetLegalMenuByRegionResponse> {
        return legalManagedApi.getLegalMenuByRegion()
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onClean() {
        pending?.dispose()
    }
}
