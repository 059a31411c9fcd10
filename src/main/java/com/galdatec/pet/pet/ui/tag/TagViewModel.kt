/*
 * Loads and deletes a pet's tag records through PetTagRepository and publishes the results as
 * LiveData. fetchPetTag pages through tags, caching each pet's list in the repository's
 * tagListLiveData map and posting only the fetched page to tagList, while hasMore and fromRefresh
 * tell the screen how to treat it. deletePetTag sends the repository's collected tagIds in one
 * request, clears them and posts deleteSuccess.
 */
package com.galdatec.pet.pet.ui.tag

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.pet.model.DeletePetTagReq
import com.galdatec.pet.pet.model.PetTagRequest
import com.galdatec.pet.pet.model.TagModel
import com.galdatec.pet.pet.repository.PetTagRepository
import com.melranix.common.framework.mvi.launchWithVM
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TagViewModel(application: Application) : BaseViewModel(application) {
    val logTag = "TagViewModel"

    val repository = ApiFactory.create(PetTagRepository::class.java)

    val deleteSuccess = MutableLiveData<Boolean>()

    val tagList = MutableLiveData<List<TagModel>>()

    val refreshState = MutableLiveData<Boolean>()

    var hasMore = true

    var currentPetId = -1

    var fromRefresh = false

    fun deletePetTag(petId: Int) {
        // With nothing to delete, no request is sent and deleteSuccess is not posted.
        if (repository.tagIds.isEmpty()) {
            return
        }
        launchWithVM({
            repository.deletePetTagRecordList(
                DeletePetTagReq(petId, repository.tagIds)
            )
            repository.tagIds.clear()
            deleteSuccess.postValue(true)
        }, {
            postError(it)
        })
    }

    /**
     * @param refresh 是否是下拉刷新，如果不是刷新则是加载更多
     * @param needShowLoading 是否需要显示加载动画
     */
    fun fetchPetTag(petId: Int, refresh: Boolean = false, needShowLoading: Boolean = true) {
        if (petId <= 0) return
        if (needShowLoading) showLoading()
        fromRefresh = refresh
        launchWithVM({
            var timestamp: Long? = null
            // Loading more resumes from the timestamp and tagDate of the last cached tag for this
            // pet; a refresh sends no timestamp and today's date.
            if (!refresh) {
                timestamp = repository.tagListLiveData.value?.get(petId)?.lastOrNull()?.timestamp
            }
            var tagDate: String? = null
            if (refresh) {
                tagDate = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
            } else {
                tagDate = repository.tagListLiveData.value?.get(petId)?.lastOrNull()?.tagDate
                    ?: SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
            }
            val resp = repository.getAllPetTagList(PetTagRequest(petId, timestamp, tagDate))
            // A page under 100 tags ends paging: 99 sets hasMore false, while 100 leaves it as it
            // was.
            if (resp.tagList.size < 100) {
                hasMore = false
            }
            // If tagListLiveData holds no map, the page is not cached, so the next load-more sends
            // no timestamp and falls back to today's date.
            repository.tagListLiveData.value?.let {
                if (it[petId] == null) {
                    it[petId] = resp.tagList.toMutableList()
                } else {
                    if (refresh) {
                        it[petId]?.clear()
                    }
                    it[petId]?.addAll(resp.tagList)
                }
            }

            if (refresh) {
                refreshState.postValue(true)
            }
            currentPetId = petId
            tagList.postValue(resp.tagList)
            dismissLoading()
        }, {
            // Failure also stops paging and reports the refresh as failed.
            refreshState.postValue(false)
            hasMore = false
            dismissLoading()
            postError(it)
        })
    }
}
