package com.galdatec.settings.feedback.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.settings.network.model.GetFaqQuestionListRequest
import com.galdatec.settings.network.model.ResponseQuestionList
import com.melranix.common.framework.mvvm.BaseViewModel
import hf.a_2
import network.ApiFactory
import app.settings.repository.FaqRepository
import uf.b_2

/**
 * 功能：MatchedQuestionDisplayList
 */
class MatchedQuestionDisplayListViewModel(application: Application) :
    BaseViewModel(application) {

    private val faqApi = ApiFactory.create(FaqRepository::class.java)

    val questionListLiveData = MutableLiveData<List<ResponseQuestionList>>()

    fun refreshQuestions() = finishView()

    /**
     * On failure nothing is posted, so observers keep the last list they received.
     */
    fun getQuestionList(categoryId: Int, subCategoryId: Int) {
        // doFinally dismisses this loading indicator on both success and error.
        showLoading()
        faqApi.getFaqQuestionList(
            GetFaqQuestionListRequest(categoryId, subCategoryId)
        )
            .subscribeOn(b_2.d())
            .observeOn(a_2.c())
            .doFinally { dismissLoading() }
            .subscribe({
                // 拿到问题列表
                questionListLiveData.postValue(it.questionList)
            }, {
                it.printStackTrace()
                postError(it)
            }, {})
            .disposeOnCleared()
    }
}
