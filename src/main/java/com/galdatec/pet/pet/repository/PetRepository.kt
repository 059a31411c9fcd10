package com.galdatec.pet.pet.repository

import androidx.lifecycle.MutableLiveData

import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.CategoryItem
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.pet.model.AddPetWeightReq
import com.galdatec.pet.pet.model.ClosePetTodayAbnormalNotify
import com.galdatec.pet.pet.model.GetAssignDeviceResponse
import com.galdatec.pet.pet.model.GetAssignPetRequest
import com.galdatec.pet.pet.model.GetAssignPetResponse
import com.galdatec.pet.pet.model.GetFeedingDataStatsResponse
import com.galdatec.pet.pet.model.GetPetBrandRequest
import com.galdatec.pet.pet.model.GetPetTodayAbnormalListRequest
import com.galdatec.pet.pet.model.GetPetTodayAbnormalListResponse
import com.galdatec.pet.pet.model.GetPetWeeklyReportReq
import com.galdatec.pet.pet.model.GetPetWeightDataReq
import com.galdatec.pet.pet.model.GetStatisticalDataRequest
import com.galdatec.pet.pet.model.GetTakenFoodSpeedStatsResponse
import com.galdatec.pet.pet.model.GetWaterDataStatsResponse
import com.galdatec.pet.pet.model.GetWaterFrequencyResponse
import com.galdatec.pet.pet.model.GetWeightDataStatsRequest
import com.galdatec.pet.pet.model.GetWeightDataStatsResponse
import com.galdatec.pet.pet.model.HabitsModel
import com.galdatec.pet.pet.model.PetBrand
import com.galdatec.pet.pet.model.PetIdRequest
import com.galdatec.pet.pet.model.PetWeeklyReport
import com.galdatec.pet.pet.model.PetWeightDataList
import com.galdatec.pet.pet.model.PetWeightDeleteReq
import com.galdatec.pet.pet.model.SetPetDrinkTargetRequest
import com.galdatec.pet.pet.model.UpdateWeightTargetReq
import com.galdatec.pet.pet.net.CloudApi
import com.galdatec.pet.pet.net.PetCloudApi
import com.galdatec.pet.pet.net.WeightApi

import ef.b0_2

import h9.FromSource

import app.cloud.CloudConfig

import app.deviceconfig.AppConfigManager

import app.settings.AppLanguageUtil

import u4.StateLiveData

import vb.BaseViewModel

class PetRepository : BaseViewModel() {

    val loadingEvent: StateLiveData<Boolean> = StateLiveData()

    val categoryLiveData = MutableLiveData<Map<String, List<CategoryItem>>>()
    val petCountLiveData = MutableLiveData<Int>()
    val petListData = StateLiveData< List<Pet>>()
    private val cloudApp = CloudApi(CloudConfig.getDefaultProvider())
    private val cloudWeightApp = WeightApi(CloudConfig.getDefaultProvider())
    private val petCloudApi = PetCloudApi(CloudConfig.getDefaultProvider())

    /**
     * Null means no pet has been chosen yet; selectedPetIndex starts at 0 independently of it.
     */
    var selectedPetId: Int? = null
    var selectedPetIndex: Int = 0
    var fromSource: FromSource = FromSource.NORMAL
    var keyword: String = "";

    /**
     * Holds subscriptions added through addToDisposables; onClean disposes them all when this view
     * model is cleared.
     */
    private val disposables = jf.b_2()

    override fun onClean() {
        disposables.e()
    }

    /**
     * Extension so callers can write subscription.addToDisposables() inside this scope and tie its
     * lifetime to the view model.
     */
    fun jf.c.addToDisposables() {
        disposables.c(this)
    }

    /**
     * Every fetch here runs the network call on a background scheduler and delivers results on the
     * scheduler from hf.a_2, so subscribers may touch UI state directly.
     */
    fun fetchDeviceAssignByPetId(petId: String): b0_2<GetAssignDeviceResponse> {
        return cloudApp.getDeviceAssignByPetId(GetAssignPetRequest(petId))
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    fun fetchPetAssignByDeviceId(cid: String): b0_2<GetAssignPetResponse> {
        return cloudApp.getPetAssignByDeviceId(GetAssignPetRequest(cid))
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    fun fetchStatisticalData(request: GetStatisticalDataRequest): b0_2<GetWaterDataStatsResponse> {
        return cloudApp.getPetTakenWaterAmountStats(request)
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    fun fetchWaterFrequencyStats(request: GetStatisticalDataRequest): b0_2<GetWaterFrequencyResponse> {
        return cloudApp.getPetTakenWaterFrequencyStats(request)
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    fun fetchFoodFrequencyStats(request: GetStatisticalDataRequest): b0_2<GetFeedingDataStatsResponse> {
        return cloudApp.getFeedingDataStats(request)
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    fun fetchFoodSpeedStats(request: GetStatisticalDataRequest): b0_2<GetTakenFoodSpeedStatsResponse> {
        return cloudApp.getFeedingSpeedStats(request)
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    fun loadCategories(): Map<String, List<CategoryItem>> {
        // Categories follow the language of the resolved app locale, so a language change needs
        // another call to refresh them.
        val tmp = AppConfigManager.getPetBreedCategories(AppLanguageUtil.resolveLocale().language)
        // Posts a copy made with toMap, so the map held by observers is separate from the one
        // returned to the caller.
        categoryLiveData.postValue(tmp.toMap())
        return tmp;
    }

    fun fetchPetHabits(petId: Int): b0_2<HabitsModel> {
       return petCloudApi.getPetHabits(
            PetIdRequest(
                petId = petId
            )
        )
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    // Reloads the pet list, publishes it to petListData and completes once it arrived
    fun getPetInfoList() : ef.c {
        // The forced reload bypasses any cached list; the list is posted before the completable is
        // built, so observers of petListData see it even if the caller only waits for completion.
        return DataBusManager.getPetInfoDataBus().getPetListForce(isFilterPaw = false, enableMap = true)
            .doOnNext { res ->
                petListData.postValue(res.petList.toMutableList())
            }
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
            .flatMapCompletable {
                // Each emitted list maps to an already-completed completable, so the result
                // completes once the source does and carries no value; errors from the reload
                // still propagate.
                ef.c.s()
            }
    }

    fun fetchPetWeightData(petId: Int, timestamp: Long): b0_2<PetWeightDataList> {
        val req = GetPetWeightDataReq(petId, timestamp)
        return cloudWeightApp.getPetWeightData(req)
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    fun fetchWeightDataStats(request: GetWeightDataStatsRequest): b0_2<GetWeightDataStatsResponse> {
        return cloudWeightApp.getWeightDataStats(request)
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    /**
     * Completable variants use J0 and n0 for the same background-then-delivery scheduling as
     * subscribeOn and observeOn on the single-value calls.
     */
    fun updateDrinkTarget(petId: Int, drinkTarget: Int, daysCount: Int? = null): ef.c {
        // daysCount defaults to null and is passed through unchanged as days in the request.
        return cloudWeightApp.setPetDrinkTarget(SetPetDrinkTargetRequest(petId = petId, drinkTarget = drinkTarget, days = daysCount))
            .J0(uf.b_2.d())
            .n0(hf.a_2.c())
    }

    /**
     * weightUnit may be null and is sent as is; targetWeight and weightRange are required.
     */
    fun updateWeightTarget(petId: Int, weightUnit: Int?, targetWeight: Int, weightRange: Int): ef.c {
        val req = UpdateWeightTargetReq(
            petId,
            weightTarget = targetWeight,
            unit = weightUnit,
            range = weightRange
        )
        return cloudWeightApp.setPetWeightTarget(req)
            .J0(uf.b_2.d())
            .n0(hf.a_2.c())
    }

    /**
     * Both petId and brandName may be null; the request is built with whatever is given.
     */
    fun fetchBrandByPetId(petId: Int?, brandName: String?) : b0_2<PetBrand> {
        return cloudWeightApp.getBrandMEByPetId(GetPetBrandRequest(petId = petId, brandName = brandName))
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    fun addOrUpdateBrand(petBrand: PetBrand): ef.c {
        return cloudWeightApp.addOrUpdateBrandME(petBrand)
            .J0(uf.b_2.d())
            .n0(hf.a_2.c())
    }

    fun addPetWeight(timestamp: Long, weight: Int, petId: Int) : ef.c {
        return cloudWeightApp.addPetWeightData(
            AddPetWeightReq(
                date = timestamp,
                weight = weight,
                id = petId
            )
        ).J0(uf.b_2.d())
            .n0(hf.a_2.c())
    }

    /**
     * Pages start at 1 by default.
     */
    fun fetchPetTodayAbnormalList(petId: Int, page: Int = 1) : b0_2<GetPetTodayAbnormalListResponse> {
        return cloudWeightApp.getPetTodayAbnormalList(GetPetTodayAbnormalListRequest(petId = petId, page =  page))
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

    fun closePetTodayAbnormalNotify(petId: Int, petDataId: Int) : ef.c{
        return cloudWeightApp.closePetTodayAbnormalNotify(ClosePetTodayAbnormalNotify(petId = petId, petDataId = petDataId))
            .J0(uf.b_2.d())
            .n0(hf.a_2.c())
    }

    fun deletePetWeight(petId: Int, weightId: Int) : ef.c {
        return cloudWeightApp.deletePetWeightData(
            PetWeightDeleteReq(
                petId = petId, weightId = weightId
            )
        )
            .J0(uf.b_2.d())
            .n0(hf.a_2.c())
    }

    fun fetchPetWeeklyReport(request: GetPetWeeklyReportReq): b0_2<PetWeeklyReport> {
        return cloudApp.getPetWeeklyReport(request)
            .subscribeOn(uf.b_2.d())
            .observeOn(hf.a_2.c())
    }

}
