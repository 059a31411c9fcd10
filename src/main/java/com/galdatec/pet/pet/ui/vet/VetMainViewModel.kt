/*
 * Loads the vet list and visit list for the main vet screen. A vet response also yields a
 * deduplicated clinic list, which goes into LiveData owned by the repository. Visits are paged by
 * a timestamp cursor taken from the last visit of each page. hasMoreVisits records whether the
 * last page was full. loadPageData fetches both lists together, while loadVisitList refreshes or
 * appends visits. Each visit list is reordered before it is published.
 */
package com.galdatec.pet.pet.ui.vet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.pet.model.Clinic
import com.galdatec.pet.pet.model.Vet
import com.galdatec.pet.pet.model.Visit
import com.galdatec.pet.pet.model.VisitListRequest
import com.galdatec.pet.pet.repository.VetRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import api.ApiFactory

class VetMainViewModel(application: Application) : BaseViewModel(application) {
    val tag: String = "VetMainViewModel"
    private val repository: VetRepository = ApiFactory.create(VetRepository::class.java)
    /**
     * A null cursor requests the first page. After each load it holds the last visit's timestamp.
     * An empty page resets it to null, which stops further load-more calls.
     */
    private var visitCursor: Long? = null
    var hasMoreVisits = true

    val vetListLiveData = MutableLiveData<List<Vet>>()
    /**
     * This LiveData belongs to the repository, not to this view model, so clinic lists set here
     * reach observers of the repository.
     */
    private val clinicLiveData = repository.clinicListLiveData
    val visitListLiveData = MutableLiveData<List<Visit>>()

    /**
     * 加载Vet列表
     */
    fun loadVetList() {
        showLoading()
        val observable = repository.getAllVetList()
        val disposable = observable.subscribe({
            dismissLoading()
            vetListLiveData.value = it.vetList
            clinicLiveData.value = buildClinicList(it.vetList)
        }, {
            dismissLoading()
            postError(it)
        })
        (disposable).addDisposable()
    }

    /**
     * 根据所有Vet列表构建Clinic列表
     */
    private fun buildClinicList(vetList: List<Vet>): List<Clinic> {
        val clinicList: MutableList<Clinic> = ArrayList()
        for (vet in vetList) {
            // Clinics are matched by name, and first-seen order is kept. For example, vets at
            // clinics A, B and A give the list [A, B].
            if (!clinicList.any { it.clinicName == vet.clinicName }) {
                clinicList.add(Clinic(vet.clinicName))
            }
        }
        return clinicList
    }

    /**
     * 加载列表数据，合并请求Vet列表和Visit列表
     */
    fun loadPageData() {
        showLoading()
        val vetObservable = repository.getAllVetList()
        val visitObservable = repository.getVisitByTimestamp(VisitListRequest(visitCursor))
        // zip calls this block only when both requests succeed. If either fails, the error handler
        // runs and no LiveData here is updated.
        val zipObservable =
            Observable.zip(vetObservable, visitObservable) { vetResponse, visitResponse ->
                vetListLiveData.value = vetResponse.vetList
                clinicLiveData.value = buildClinicList(vetResponse.vetList)
                // A page shorter than PAGE_SIZE means no further pages; exactly 100 items still
                // reports more. It is set before the list, whose observer reads it.
                hasMoreVisits = visitResponse.visitList.size >= PAGE_SIZE
                visitListLiveData.value = buildVisitItems(visitResponse.visitList)
                visitCursor = visitResponse.visitList.lastOrNull()?.timestamp
            }
        val disposable = zipObservable.subscribe({
            dismissLoading()
        }, {
            dismissLoading()
            postError(it)
        })
        (disposable).addDisposable()
    }

    /**
     * 加载visit列表
     */
    fun loadVisitList(isLoadMore: Boolean = true) {
        if (!isLoadMore) {
            // A refresh restarts from the first page. A load-more call shows no loading indicator.
            showLoading()
            visitCursor = null
        } else if (visitCursor == null) {
            // No page is listed yet, or the last one was empty: there is nothing to continue.
            return
        }
        val observable = repository.getVisitByTimestamp(VisitListRequest(visitCursor))
        val disposable = observable.subscribe({
            dismissLoading()
            // A load-more page is added to the visits already listed; a refresh replaces them.
            val listed = visitListLiveData.value.orEmpty().filter { v -> isLoadMore && v.isDivider != true }
            hasMoreVisits = it.visitList.size >= PAGE_SIZE
            // Old and new visits are sorted again as one list, so exactly one divider appears. For
            // example, listed [a, divider, x] plus new [c], where x is expired and c is not, gives
            // [a, c, divider, x].
            visitListLiveData.value = buildVisitItems(listed + it.visitList)
            visitCursor = it.visitList.lastOrNull()?.timestamp
        }, {
            dismissLoading()
            postError(it)
        })
        (disposable).addDisposable()
    }

    /**
     * 未过期的Visit在前，过期的Visit在分隔项之后
     */
    private fun buildVisitItems(visitList: List<Visit>): List<Visit> {
        val expiredVisits = mutableListOf<Visit>()
        val availableVisits = mutableListOf<Visit>()
        val items = mutableListOf<Visit>()
        for (visit in visitList) {
            if (visit.isVisitExpired()) {
                expiredVisits.add(visit)
            } else {
                availableVisits.add(visit)
            }
        }
        items.addAll(availableVisits)
        // The divider is added whenever any visit exists, even if every visit falls in one group.
        // An empty input returns an empty list.
        if (availableVisits.isNotEmpty() || expiredVisits.isNotEmpty()) {
            // The divider is a Visit with zero and empty fields that is distinguished only by
            // isDivider. It is filtered out again before the next merge.
            items.add(Visit(0, 0, "", 0, "", "", "", 0L, "").apply { isDivider = true })
        }
        items.addAll(expiredVisits)
        return items
    }

    companion object {
        const val PAGE_SIZE = 100
    }
}
