/*
 * Wraps requests to a pet feeder backend as RxJava streams: voice, desiccant, meal measuring, bowl
 * and content size, feeding modes, food and grain data, notification settings and feeding plans.
 * Most methods forward one request to one of two API clients and deliver the result on the Android
 * main thread, most of them also subscribing on the IO scheduler. Feeding plans are the one
 * stateful part: getFeedingPlanList pages through the plan list, sorts it and stores a mutable
 * copy in planListLiveData, and deleteFeedingPlan later removes the deleted plan from that same
 * list. Disposables passed to attachDisposable are held until onClean clears them.
 */
package com.galdatec.pet.device.repository

import base.BaseRepository
import app.cloud.CloudConfig
import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.DeviceInfoRequest
import com.galdatec.pet.device.model.SwitchRequest
import com.galdatec.pet.device.model.feeder.AccurateFeeding
import com.galdatec.pet.device.model.feeder.BatchUpdateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.CreateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.CreateFeedingPlanResponse
import com.galdatec.pet.device.model.feeder.CurrentPetContentSize
import com.galdatec.pet.device.model.feeder.DeleteFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.DesiccantInfo
import com.galdatec.pet.device.model.feeder.FeederMsgNotify
import com.galdatec.pet.device.model.feeder.FeedingPlanDetailResponse
import com.galdatec.pet.device.model.feeder.FeedingPlanItem
import com.galdatec.pet.device.model.feeder.FeedingPlanResponse
import com.galdatec.pet.device.model.feeder.GetFeedingPlan
import com.galdatec.pet.device.model.feeder.GetFeedingPlanDetailRequest
import com.galdatec.pet.device.model.feeder.GrainAddition
import com.galdatec.pet.device.model.feeder.GrainList
import com.galdatec.pet.device.model.feeder.ManualFeedingRequest
import com.galdatec.pet.device.model.feeder.MealMeasureResponse
import com.galdatec.pet.device.model.feeder.NextScheduleForTodayResponse
import com.galdatec.pet.device.model.feeder.SaveSingleMealRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusResponse
import com.galdatec.pet.device.model.feeder.UpdatePetContentSizeRequest
import com.galdatec.pet.device.model.feeder.VoiceDownloadProgress
import com.galdatec.pet.device.model.feeder.VoiceSetting
import com.galdatec.pet.device.model.feeder.ZeroResponse
import com.galdatec.pet.device.network.BypassFeederApi
import com.galdatec.pet.device.network.FeederCloudApi
import com.galdatec.pet.device.utils.FeedingPlanComparator
import com.melranix.common.framework.mvvm.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Apart from planListLiveData and the disposables, it keeps no state; every other result goes
 * straight to the subscriber.
 */
class FeederRepository : BaseRepository() {
    /**
     * Built with CloudConfig's alternate token source; it serves every call here except the four
     * notification and grain methods.
     */
    private val bypassFeederApi = BypassFeederApi(
        CloudConfig.getAlternateTokenSource()
    )

    /**
     * Built with the default token source and used only by the notification and grain methods,
     * which send a DeviceInfoRequest instead of BaseData.
     */
    private val feederCloudApi = FeederCloudApi(
        CloudConfig.getDefaultTokenSource()
    )

    /**
     * Holds subscriptions registered through attachDisposable until onClean disposes them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the last sorted plan list; deleteFeedingPlan removes items from it in place, so it
     * must hold a mutable list.
     */
    val planListLiveData = SingleLiveEvent<MutableList<FeedingPlanItem>>()
    companion object {
        // Item count assumed per plan page in getRemainingScheduleAsync's page arithmetic and
        // index offsets.
        const val PAGE_SIZE = 6
    }

    /**
     * Subscription runs on the IO scheduler and completion or error arrives on the main thread;
     * the request methods below follow the same pattern.
     */
    fun playPetVoice(): Completable {
        return bypassFeederApi.playPetVoice(BaseData())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchDesiccantInfo(): Observable<DesiccantInfo> {
        return bypassFeederApi.getPetDesiccantInfo(BaseData())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateDesiccantInfo(desiccantInfo: DesiccantInfo): Completable {
        return bypassFeederApi.updatePetDesiccantInfo(desiccantInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * With no subscribeOn, the thread that runs the request is set by the caller's subscription or
     * by the API itself; only delivery moves to the main thread. The same holds for the other
     * methods that omit subscribeOn.
     */
    fun fetchVoiceSetting(): Observable<VoiceSetting> {
        return bypassFeederApi.getPetVoiceSetting(BaseData())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchVoiceDownloadProgress(): Observable<VoiceDownloadProgress> {
        return bypassFeederApi.getPetVoiceProcess(BaseData())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateVoiceSetting(request: VoiceSetting): Completable {
        return bypassFeederApi.updatePetVoiceSetting(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchSingleMealMeasure(): Observable<MealMeasureResponse> {
        return bypassFeederApi.getPetSingleMealMeasure(BaseData())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchCurrentContentSize(): Observable<CurrentPetContentSize> {
        return bypassFeederApi.getPetCurrentContentSize(BaseData())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun startManualFeeding(request: ManualFeedingRequest): Completable {
        return bypassFeederApi.manualFeeding(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun startFeedingMeasure(): Completable {
        return bypassFeederApi.startFeedingMeasure(BaseData())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveSingleMeal(saveSingleMealRequest: SaveSingleMealRequest): Completable {
        return bypassFeederApi.saveMealMeasure(saveSingleMealRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun resetFeedingBowl(): Observable<ZeroResponse> {
        return bypassFeederApi.setFeedingBowlToZero(BaseData())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits a CurrentPetContentSize, the same type fetchCurrentContentSize reads.
     */
    fun updatePetContentSize(request: UpdatePetContentSizeRequest): Observable<CurrentPetContentSize> {
        return bypassFeederApi.updatePetContentSize(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setAccurateFeedingMode(request: AccurateFeeding): Completable {
        return bypassFeederApi.setIAccurateFeedingMode(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setIntelligentFeedingMode(request: SwitchRequest): Completable {
        return bypassFeederApi.setIntelligentFeedingMode(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setSlowFeedMode(request: SwitchRequest): Completable {
        return bypassFeederApi.setPetSlowFeedMode(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateFoodInfo(): Completable {
        return bypassFeederApi.updateFoodInfo(BaseData())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Requests the page at index 0, appends it to the caller's result list, then either finishes
     * when result already holds at least the reported total or fetches the rest through
     * getRemainingScheduleAsync. result is mutated, and anything it held beforehand counts toward
     * that check. The emitted total is result.size, not the server's total.
     */
    fun getFeedingPlanList(result: MutableList<FeedingPlanItem>): Observable<FeedingPlanResponse> {

        val getFeedingPlan = GetFeedingPlan(index = 0)

        return bypassFeederApi.getFeedingPlanList(getFeedingPlan)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { initial ->
                // Lưu dữ liệu lần đầu tiên
                result.addAll(initial.planList)

                // Nếu đã đủ hoặc vượt quá chưa
                if (result.size >= initial.total) {
                    // For example, a total of 4 with a first page of 4 items ends here, emitting
                    // those four items sorted with total 4.
                    Observable.fromCallable {
                        FeedingPlanResponse(
                            total = result.size,
                            planList = this.sortPlanItems(result)
                        )
                    }

                } else {
                    // For example, a total of 15 with 6 items loaded fetches the pages at indexes
                    // 6 and 12.
                    getRemainingScheduleAsync(initial.total, result)
                }
            }.flatMap {
                // Assigned with value rather than postValue because observeOn above already moved
                // the chain to the main thread. toMutableList gives deleteFeedingPlan its own list
                // to remove from.
                planListLiveData.value = it.planList.toMutableList()
                // Re-emits the response unchanged so the caller still receives it.
                Observable.fromCallable {
                    it
                }
            }
    }


    fun fetchNextScheduleForToday(): Observable<NextScheduleForTodayResponse> {
        return bypassFeederApi.getNextScheduleForToday(BaseData())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setFeederMsgNotify(request: FeederMsgNotify): Completable {
        return feederCloudApi.setPetFeederMsgNotify(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchFeederMsgNotify(): Observable<FeederMsgNotify> {
        return feederCloudApi.getPetFeederMsgNotify(DeviceInfoRequest())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addGrain(request: GrainAddition): Completable {
        return feederCloudApi.addPetGrain(request)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchGrainList(): Observable<GrainList> {
        return feederCloudApi.getPetGrainList(DeviceInfoRequest())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Leaves planListLiveData untouched; the stored list changes only through getFeedingPlanList
     * and deleteFeedingPlan.
     */
    fun createFeedingPlan(request: CreateFeedingPlanRequest): Observable<CreateFeedingPlanResponse> {
        return bypassFeederApi.createFeedingPlan(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateFeedingPlan(saveSingleMealRequest: UpdateFeedingPlanRequest): Completable {
        return bypassFeederApi.updateFeedingPlan(saveSingleMealRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun batchUpdateFeedingPlans(request: BatchUpdateFeedingPlanRequest): Completable {
        return bypassFeederApi.updateFeedingPlanBatch(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns a new list ordered by FeedingPlanComparator; the input list keeps its order.
     */
    private fun sortPlanItems(items: List<FeedingPlanItem>): List<FeedingPlanItem> {
        return items.sortedWith(FeedingPlanComparator())
    }

    /**
     * Fetches one plan page starting at request's index and delivers it on the main thread, where
     * the zip in getRemainingScheduleAsync combines the pages.
     */
    private fun fetchFeedingPlanPage(request: GetFeedingPlan): Observable<FeedingPlanResponse> {
        return bypassFeederApi.getFeedingPlanList(request)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                Observable.just(it)
            }
    }

    // Hàm tính toán và tải các trang thời gian biểu còn lại song song
    private fun getRemainingScheduleAsync(
        totalItems: Int,
        result: MutableList<FeedingPlanItem>
    ): Observable<FeedingPlanResponse> {
        // Counts pages from the items still missing and always adds one: a total of 15 with 6
        // loaded gives 9 / 6 + 1 = 2 pages. A total of 12 with 6 loaded also gives 6 / 6 + 1 = 2,
        // so an exact multiple requests one page past the last full one.
        val remainingPages = (totalItems - result.size) / PAGE_SIZE + 1

        // Tạo danh sách các Observable tải từng trang còn lại
        val pageObservables = (0 until remainingPages).map { page ->
            fetchFeedingPlanPage(GetFeedingPlan(index = result.size + page * PAGE_SIZE))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { pageResponse ->
                    Observable.just(pageResponse)
                }
        }
        // zip waits until every page has emitted and passes the responses in the order of
        // pageObservables. If any page request fails, the whole stream fails and none of the
        // remaining pages is added to result. The elements arrive untyped, hence the cast.
        return Observable.zip(pageObservables) { responses ->
            responses.forEach { response ->
                result.addAll((response as FeedingPlanResponse).planList)
            }
            // The combined value is result itself, now holding the first page and all remaining
            // pages.
            result
        }.flatMap {
            // Sau khi tải xong tất cả các trang còn lại, tạo kết quả cuối cùng
            Observable.fromCallable {
                // total again reports result.size, which also counts whatever the caller's list
                // held before the call.
                FeedingPlanResponse(
                    total = result.size,
                    planList = this.sortPlanItems(it)
                )
            }
        }
    }


    /**
     * Looks up one plan by id, wrapped in a GetFeedingPlanDetailRequest.
     */
    fun fetchPlanDetail(planId: Int): Observable<FeedingPlanDetailResponse> {
        val request = GetFeedingPlanDetailRequest(planId = planId)

        return bypassFeederApi.getPlanDetail(request)
            .subscribeOn(Schedulers.io())  // Chọn scheduler phù hợp
            .observeOn(AndroidSchedulers.mainThread())  // Chọn scheduler để cập nhật UI
    }

    fun updateFeedingPlanStatus(updateFeedingPlanStatusRequest: UpdateFeedingPlanStatusRequest): Observable<UpdateFeedingPlanStatusResponse> {
        return bypassFeederApi.updateFeedingPlanStatus(updateFeedingPlanStatusRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * On success, removes the first plan with the request's planId from the list in
     * planListLiveData and posts that same list; nothing happens if no list has been loaded or the
     * id is absent. doOnComplete sits above observeOn, so it is not moved to the main thread,
     * which is why postValue is used rather than value.
     */
    fun deleteFeedingPlan(updateFeedingPlanStatusRequest: DeleteFeedingPlanRequest): Completable {
        return bypassFeederApi.deleteFeedingPlan(updateFeedingPlanStatusRequest)
            .doOnComplete {
                // Xóa item khỏi danh sách LiveData
                val currentList = planListLiveData.value
                currentList?.let {
                    val index = it.indexOfFirst { plan -> plan.planId == updateFeedingPlanStatusRequest.planId }
                    if (index != -1) {
                        it.removeAt(index)
                        planListLiveData.postValue(it)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A member extension, so it can be called only where a FeederRepository is the receiver in
     * scope, e.g. inside with(repository) { ... }. The labelled this references pick out the
     * repository's composite and the disposable being added.
     */
    fun Disposable.attachDisposable() {
        this@FeederRepository.disposables.add(this@attachDisposable)
    }

    /**
     * clear disposes every held subscription but leaves the composite usable, so later
     * attachDisposable calls still register.
     */
    override fun onClean() {
        disposables.clear()
    }


}
