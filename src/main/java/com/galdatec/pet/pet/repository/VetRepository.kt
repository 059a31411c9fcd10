/*
 * Exposes the vet and visit cloud API as RxJava streams whose results are delivered on the Android
 * main thread, so subscribers can update UI directly. Every method only appends observeOn to the
 * stream returned by the API. The thread that does the upstream work is set by that stream or by a
 * subscribeOn the caller adds, not here. onClean resets nothing.
 */
package com.galdatec.pet.pet.repository

import androidx.lifecycle.MutableLiveData
import app.cloud.CloudConfig
import com.galdatec.pet.pet.model.Clinic
import com.galdatec.pet.pet.model.DeleteVetRequest
import com.galdatec.pet.pet.model.DeleteVisitRequest
import com.galdatec.pet.pet.model.Vet
import com.galdatec.pet.pet.model.VetListResponse
import com.galdatec.pet.pet.model.Visit
import com.galdatec.pet.pet.model.VisitListRequest
import com.galdatec.pet.pet.model.VisitListResponse
import com.galdatec.pet.pet.net.VetCloudApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import base.BaseRepository

class VetRepository : BaseRepository() {
    private val cloudApi = VetCloudApi(CloudConfig.getDefaultTokenSource())
    /**
     * Created without an initial value, so its value is null until something sets it.
     */
    val clinicListLiveData = MutableLiveData<List<Clinic>>()

    /**
     * The Completable only signals completion or error, both observed on the main thread.
     */
    fun addOrUpdateVet(request: Vet): Completable {
        return cloudApi.addOrUpdateVet(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteVet(request: DeleteVetRequest): Completable {
        return cloudApi.deleteVet(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * observeOn affects only downstream operators, so each emitted VetListResponse reaches
     * subscribers on the main thread.
     */
    fun getAllVetList(): Observable<VetListResponse> {
        return cloudApi.getAllVetList()
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteVetVisit(request: DeleteVisitRequest): Completable {
        return cloudApi.deleteVetVisit(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addOrUpdateVisit(request: Visit): Completable {
        return cloudApi.addOrUpdateVisit(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getVisitByTimestamp(request: VisitListRequest): Observable<VisitListResponse> {
        return cloudApi.getVisitByTimestamp(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Left empty, so clinicListLiveData keeps whatever value it holds across a clean.
     */
    override fun onClean() {}
}
