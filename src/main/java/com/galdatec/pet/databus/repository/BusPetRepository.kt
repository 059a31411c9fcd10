/*
 * Wraps one pet API client and offers its pet calls (feed recommendation, brand lookup, pet list,
 * add, update, delete) as RxJava streams. Each method passes its request unchanged to the client
 * and appends observeOn(AndroidSchedulers.mainThread()), so results and errors reach subscribers
 * on the Android main thread. Nothing here sets the thread the work itself runs on; that is left
 * to the client and the caller.
 */
package com.galdatec.pet.databus.repository

import app.cloud.CloudConfig
import com.galdatec.pet.databus.cloud.BusPetManagedV1Api
import com.galdatec.pet.databus.model.AddOrUpdatePetRequest
import com.galdatec.pet.databus.model.AddPetListRequest
import com.galdatec.pet.databus.model.AddPetListResponse
import com.galdatec.pet.databus.model.CalRecommendFeedRequest
import com.galdatec.pet.databus.model.CalRecommendFeedResponse
import com.galdatec.pet.databus.model.DeletePetRequest
import com.galdatec.pet.databus.model.GetPetBrandRequest
import com.galdatec.pet.databus.model.GetPetListResponse
import com.galdatec.pet.databus.model.PetBrand
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import base.BaseRepository

class BusPetRepository: BaseRepository() {


    /**
     * Built once for each repository with the default token source; every method below goes
     * through this one client.
     */
    private val busPetManagedV1Api = BusPetManagedV1Api(CloudConfig.getDefaultTokenSource())

    /**
     * observeOn affects only what comes after it, so any operators a caller chains onto this
     * stream also run on the main thread.
     */
    fun calRecommendFeed(request: CalRecommendFeedRequest): Observable<CalRecommendFeedResponse> {
        return busPetManagedV1Api.calRecommendFeed(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBrandME(request: GetPetBrandRequest): Observable<PetBrand> {
        return busPetManagedV1Api.getBrandMEByPetId(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPetList(): Observable<GetPetListResponse> {
        return busPetManagedV1Api.getPetList()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns a Completable rather than a typed stream; callers only learn success or failure, not
     * an updated pet.
     */
    fun updatePet(request: AddOrUpdatePetRequest): Completable {
        return busPetManagedV1Api.updatePet(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addPetList(request: AddPetListRequest): Observable<AddPetListResponse> {
        return busPetManagedV1Api.addPetList(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deletePet(request: DeletePetRequest): Completable {
        return busPetManagedV1Api.deletePet(request)
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Left empty because this repository holds only its client and keeps no subscriptions, so
     * there is nothing to release.
     */
    override fun onClean() {
    }

}
