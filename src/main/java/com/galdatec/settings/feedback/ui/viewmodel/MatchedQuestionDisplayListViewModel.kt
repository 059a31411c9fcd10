/*
 * Loads the FAQ questions for one category and subcategory pair and publishes the list through
 * questionListLiveData. The request runs on the io scheduler, delivers on the main thread, keeps
 * the loading indicator up until it ends either way, and is registered with the base class for
 * disposal.
 */
package com.galdatec.settings.feedback.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.settings.network.model.GetFaqQuestionListRequest
import com.galdatec.settings.network.model.ResponseQuestionList
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import api.ApiFactory
import app.settings.repository.FaqRepository
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 功能：MatchedQuestionDisplayList
 */
class MatchedQuestionDisplayListViewModel(application: Application) :
    BaseViewModel(application) {

    private val faqApi = ApiFactory.create(FaqRepository::class.java)

    val questionListLiveData = MutableLiveData<List<ResponseQuestionList>>()

    fun refreshQuestions() = finishView()

    /**
     * Only success posts a value, so after an error observers keep whatever list they last
     * received while the error goes to postError.
     */
    fun getQuestionList(categoryId: Int, subCategoryId: Int) {
        showLoading()
        faqApi.getFaqQuestionList(
            GetFaqQuestionListRequest(categoryId, subCategoryId)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismissLoading() }
            .subscribe({
                // 拿到问题列表
                questionListLiveData.postValue(it.questionList)
            }, {
                it.printStackTrace()
                postError(it)
            }, {})
            .addDisposable()
    }
}
