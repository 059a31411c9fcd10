/*
 * Backs the help and feedback screen: it fetches FAQ categories and, for a chosen device, that
 * device's question list, and publishes each result through LiveData for the view. Both requests
 * run on the io scheduler, deliver on the main thread, show the loading indicator while in flight
 * and register their subscription with the base class for disposal. getQuestionList needs a
 * DeviceInfoWithSubId whose subDeviceItem is set, and in this class SubDeviceItem values come only
 * from the map that getCategoryContent posts. Locally known devices come from the data bus with no
 * network call.
 */
package com.galdatec.settings.feedback.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Device
import com.galdatec.settings.network.model.DeviceInfoWithSubId
import com.galdatec.settings.network.model.GetFaqQuestionListRequest
import com.galdatec.settings.network.model.ResponseCategoryList
import com.galdatec.settings.network.model.ResponseQuestionList
import com.galdatec.settings.network.model.SubDeviceItem
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import api.ApiFactory
import app.settings.repository.FaqRepository
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 功能：help#feedback
 */
class HelpAndFeedbackViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Service proxy shared by both requests below; its calls return Rx streams that are subscribed
     * here.
     */
    private val faqApi = ApiFactory.create(FaqRepository::class.java)

    // question category
    val categoryListLiveData = MutableLiveData<List<ResponseCategoryList>>()

    // device list
    val deviceListLiveData = MutableLiveData<List<Device>>()

    val categoryLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * Maps each configured model type string to the category and subcategory it belongs to; it is
     * replaced as a whole on every successful category load.
     */
    val subDeviceMapLiveData = MutableLiveData<HashMap<String, SubDeviceItem>>()

    // true when loading the categories failed, false when it succeeded
    val questionLoadingLiveData = MutableLiveData<Boolean>()

    // question list
    val questionListLiveData = MutableLiveData<Pair<Boolean, List<ResponseQuestionList>?>>()

    fun onBackClicked() = finishView()

    // 设置映射关系缓存
    private fun buildSubDeviceMap(categoryList: List<ResponseCategoryList>): HashMap<String, SubDeviceItem> {
        val map = HashMap<String, SubDeviceItem>()
        categoryList.forEach { category ->
            category.subCategoryList.forEach { subCategory ->
                subCategory.configModelList?.forEach { type ->
                    map[type] = SubDeviceItem(category.categoryId, subCategory.subCategoryId, subCategory.subCategoryName)
                }
            }
        }

        return map
    }

    fun getCategoryContent() {
        showLoading()
        faqApi.getFaqCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismissLoading() }
            .subscribe({
                // 拿到问题分类列表
                categoryListLiveData.postValue(it.categoryList)
                questionLoadingLiveData.postValue(false)

                val map = buildSubDeviceMap(it.categoryList)
                subDeviceMapLiveData.postValue(map)
            }, {
                // Failure posts true to the same flag, so observers can tell a failed load from a
                // good one; the category list and the map keep their previous values.
                questionLoadingLiveData.postValue(true)
                it.printStackTrace()
                postError(it)
            }, {})
            .addDisposable()
    }

    fun loadLocalDeviceList() {
        deviceListLiveData.postValue(
            DataBusManager.getDeviceInfoDataBus().getLocalDeviceList()
        )
    }


    fun getQuestionList(deviceInfo: DeviceInfoWithSubId) {
        showLoading()
        val subDeviceItem = deviceInfo.subDeviceItem
        // With no subcategory mapping there is nothing to request, so the loading indicator is
        // dismissed by hand here, because doFinally on the stream below never runs on this path.
        if (subDeviceItem == null) {
            // 提交一个空的即可
            dismissLoading()
            questionListLiveData.postValue(Pair(true, null))
            return
        }

        // The Boolean in the posted pair is an empty flag: true for an empty list, false
        // otherwise, with the list itself passed along.
        faqApi.getFaqQuestionList(
            GetFaqQuestionListRequest(subDeviceItem.categoryId, subDeviceItem.subId)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismissLoading() }
            .subscribe({ resp ->
                questionListLiveData.postValue(Pair(resp.questionList.isEmpty(), resp.questionList))
            }, {
                // A failed request posts the same (true, null) as a missing mapping, so this value
                // alone does not tell the two cases apart.
                questionListLiveData.postValue(Pair(true, null))
                it.printStackTrace()
                postError(it)
            }, {})
            .addDisposable()
    }

    companion object {
        const val VERSION = 1
    }

}
