/*
 * Wraps three cloud clients (CloudApi, WeightApi and PetCloudApi) for pet, device, feeding, water
 * and weight data, and returns each call as an RxJava Observable or Completable that runs on the
 * io scheduler and delivers on the main thread. Nothing is sent until a caller subscribes. The
 * repository also holds screen state shared between pages: LiveData for categories, the pet list,
 * loading and trend sorting, plus plain fields for the selected pet and the food calculator. The
 * pet list is fetched through DataBusManager and posted to petListData before its Completable
 * finishes. Subscriptions registered through addToDisposables end when onClean runs.
 */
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

import io.reactivex.rxjava3.core.Observable

import pet.FromSource

import app.cloud.CloudConfig

import app.deviceconfig.AppConfigManager

import app.settings.AppLanguageUtil
import com.melranix.util.AppLanguage

import livedata.StateLiveData

import base.BaseRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable

/**
 * Extends BaseRepository and overrides its onClean hook to end the subscriptions tracked in
 * disposables.
 */
class PetRepository : BaseRepository() {

    val loadingEvent: StateLiveData<Boolean> = StateLiveData()

    /**
     * Filled by loadCategories with a copy of the breed categories for the current language, keyed
     * by category name.
     */
    val categoryLiveData = MutableLiveData<Map<String, List<CategoryItem>>>()
    val petCountLiveData = MutableLiveData<Int>()
    /**
     * Posted by getPetInfoList with a mutable copy of each fetched pet list.
     */
    val petListData = StateLiveData< List<Pet>>()
    /**
     * All three clients are built from the same default token source and are created once for each
     * repository instance.
     */
    private val cloudApp = CloudApi(CloudConfig.getDefaultTokenSource())
    private val cloudWeightApp = WeightApi(CloudConfig.getDefaultTokenSource())
    private val petCloudApi = PetCloudApi(CloudConfig.getDefaultTokenSource())

    /**
     * Selection state kept for pages; the repository's own calls take pet ids as arguments rather
     * than reading these fields.
     */
    var selectedPetId: Int? = null
    var selectedPetIndex: Int = 0
    /**
     * Starts as FromSource.NORMAL until a caller changes it.
     */
    var fromSource: FromSource = FromSource.NORMAL

    /** The food calculator's state, handed from page to page: the opening page, the food's ME and the weighed portion. */
    var pageFrom: String = ""
    /**
     * Read back through currentFoodCal, so writing this field is how the food page passes its
     * value on.
     */
    var savedPetFoodME: Int? = null
    var singleWeightG: Int? = null

    /** The feeding calories that the food page saved. */
    fun currentFoodCal(): Int? = savedPetFoodME

    /**
     * The language part of the locale that AppLanguageUtil resolves; loadCategories resolves it
     * the same way.
     */
    fun currentLanguage(): String = AppLanguageUtil.resolveLocale().language

    /** The app language's position in AppLanguage; English, the first, is 0. */
    fun languageId(): Int = AppLanguage.fromCode(currentLanguage())?.pos ?: 0
    /**
     * Search text kept between pages; it starts empty.
     */
    var keyword: String = "";

    /** Set when the trend cards' order or visibility was saved, so the cards can reload. */
    private val trendsSortChangedLiveData = MutableLiveData<Boolean>()

    /**
     * Returns the mutable LiveData itself, so one page can post the flag and another can observe
     * it.
     */
    fun trendsSortChanged(): MutableLiveData<Boolean> = trendsSortChangedLiveData

    private val disposables = CompositeDisposable()

    override fun onClean() {
        // clear disposes every tracked subscription and leaves the container usable, so the
        // repository can register new ones after cleaning.
        disposables.clear()
    }

    /**
     * A member extension, so it can be called only where a PetRepository is in scope, such as
     * inside this class or within a with or apply block.
     */
    fun Disposable.addToDisposables() {
        disposables.add(this)
    }

    /**
     * Every fetch here runs the network call on a background scheduler and delivers results on the
     * scheduler from AndroidSchedulers, so subscribers may touch UI state directly.
     */
    fun fetchDeviceAssignByPetId(petId: String): Observable<GetAssignDeviceResponse> {
        // The same request type carries a pet id here and a device id in getAssignPet.
        return cloudApp.getDeviceAssignByPetId(GetAssignPetRequest(petId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAssignPet(cid: String): Observable<GetAssignPetResponse> {
        return cloudApp.getPetAssignByDeviceId(GetAssignPetRequest(cid))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The four statistics calls below share GetStatisticalDataRequest and differ only in the
     * CloudApi endpoint and response type.
     */
    fun getWaterDataStats(request: GetStatisticalDataRequest): Observable<GetWaterDataStatsResponse> {
        return cloudApp.getPetTakenWaterAmountStats(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getWaterFrequency(request: GetStatisticalDataRequest): Observable<GetWaterFrequencyResponse> {
        return cloudApp.getPetTakenWaterFrequencyStats(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFeedingDataStats(request: GetStatisticalDataRequest): Observable<GetFeedingDataStatsResponse> {
        return cloudApp.getFeedingDataStats(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTakenFoodSpeedStats(request: GetStatisticalDataRequest): Observable<GetTakenFoodSpeedStatsResponse> {
        return cloudApp.getFeedingSpeedStats(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadCategories(): Map<String, List<CategoryItem>> {
        // Read synchronously from AppConfigManager for the current language, so the caller gets
        // the map at once.
        val tmp = AppConfigManager.getPetBreedCategories(AppLanguageUtil.resolveLocale().language)
        // postValue can be called from any thread, but observers see the map only after a later
        // main-thread dispatch, not immediately.
        categoryLiveData.postValue(tmp.toMap())
        return tmp;
    }

    fun fetchPetHabits(petId: Int): Observable<HabitsModel> {
       // The int id is wrapped in PetIdRequest, which is the only field set here.
       return petCloudApi.getPetHabits(
            PetIdRequest(
                petId = petId
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Reloads the pet list, publishes it to petListData and completes once it arrived
    fun getPetInfoList() : Completable {
        // useCache false and forceCloud true make the data bus go to the cloud rather than return
        // a stored list.
        return DataBusManager.getPetInfoDataBus().getPetListForce(useCache = false, forceCloud = true)
            .doOnNext { res ->
                petListData.postValue(res.petList.toMutableList())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                Completable.complete()
            }
    }

    fun getPetWeights(petId: Int, timestamp: Long): Observable<PetWeightDataList> {
        // The timestamp is passed through unchanged; the request holds only the pet id and this
        // time.
        val req = GetPetWeightDataReq(petId, timestamp)
        return cloudWeightApp.getPetWeightData(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchWeightDataStats(request: GetWeightDataStatsRequest): Observable<GetWeightDataStatsResponse> {
        return cloudWeightApp.getWeightDataStats(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Completable variants use their own subscribeOn and observeOn for the same background-then-delivery scheduling as
     * subscribeOn and observeOn on the single-value calls.
     */
    fun setDrinkingGoal(petId: Int, drinkTarget: Int, weightInG: Int? = null): Completable {
        // weightInG defaults to null and is passed through unchanged in the request.
        return cloudWeightApp.setPetDrinkTarget(SetPetDrinkTargetRequest(petId = petId, targetDrinkInML = drinkTarget, weightInG = weightInG))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The initial and current weights may be null and are sent as they are; the target is required.
     */
    fun saveWeightTarget(targetWeight: Int, initialWeight: Int?, currentWeight: Int?, petId: Int): Completable {
        val req = UpdateWeightTargetReq(
            targetWeightInG = targetWeight,
            initialWeightInG = initialWeight,
            currentWeightInG = currentWeight,
            petId = petId
        )
        return cloudWeightApp.setPetWeightTarget(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both petId and deviceId may be null; the request is built with whatever is given.
     */
    fun getBrand(petId: Int?, deviceId: String?) : Observable<PetBrand> {
        return cloudWeightApp.getBrandMEByPetId(GetPetBrandRequest(petId = petId, deviceId = deviceId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveBrand(petBrand: PetBrand): Completable {
        return cloudWeightApp.addOrUpdateBrandME(petBrand)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun savePetWeightInfo(timestamp: Long, petId: Int, weight: Int) : Completable {
        // The weight argument goes into weightInG.
        return cloudWeightApp.addPetWeightData(
            AddPetWeightReq(
                timestamp = timestamp,
                weightInG = weight,
                petId = petId
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchPetTodayAbnormalList(petId: Int, page: Int = 1) : Observable<GetPetTodayAbnormalListResponse> {
        // The page argument is sent as the request's type field, and it is 1 when the caller gives
        // none.
        return cloudWeightApp.getPetTodayAbnormalList(GetPetTodayAbnormalListRequest(petId = petId, type = page))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun closePetTodayAbnormalNotify(petId: Int, petDataId: Int) : Completable{
        // petDataId is sent as the request's abnormalId.
        return cloudWeightApp.closePetTodayAbnormalNotify(ClosePetTodayAbnormalNotify(petId = petId, abnormalId = petDataId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteWeight(weightId: Int, petId: Int) : Completable {
        // Named arguments keep the two ids in the right fields even though the method takes
        // weightId first and the request lists petId first.
        return cloudWeightApp.deletePetWeightData(
            PetWeightDeleteReq(
                petId = petId, weightId = weightId
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPetWeeklyReport(request: GetPetWeeklyReportReq): Observable<PetWeeklyReport> {
        // The weekly report goes through CloudApi, not WeightApi, so it follows the same client
        // and token source as the statistics calls.
        return cloudApp.getPetWeeklyReport(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
