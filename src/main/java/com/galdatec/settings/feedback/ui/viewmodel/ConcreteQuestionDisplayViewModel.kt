/*
 * A view model that fetches one FAQ answer, sends a helpful rating, and converts HTML answer text
 * into plain text, a wrapped page, or a Spanned with images removed. Both network calls are
 * subscribed on the IO scheduler and observed on the main thread, and their results go to
 * LiveData. Each call does showLoading before starting and dismissLoading in doFinally, so the
 * pair runs on success and on error. Every subscription is added to disposables.
 */
package com.galdatec.settings.feedback.ui.viewmodel

import android.app.Application
import android.text.Html
import android.text.Spanned
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import app.settings.repository.FaqRepository

import com.galdatec.settings.network.model.AppraiseFaqQuestionRequest
import com.galdatec.settings.network.model.GetFaqQuestionRequest
import com.galdatec.settings.network.model.GetFaqQuestionResponse
import com.melranix.common.framework.mvvm.BaseViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import api.ApiFactory

import java.util.regex.Matcher
import java.util.regex.Pattern

class ConcreteQuestionDisplayViewModel(application: Application) : BaseViewModel(application) {

    private val faqService = ApiFactory.create(FaqRepository::class.java)

    val faqLiveData = MutableLiveData<GetFaqQuestionResponse>()

    val helpfulLiveData = MutableLiveData<Int>()

    val positionLiveData = MutableLiveData<Int>()

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * The pattern is [^>]*, which stops at the first '>', so each tag matches on its own.
     */
    private val tagPattern = "<([^>]*)>"

    /**
     * Matches either a closing </img> or an opening <img ...> up to its first '>'.
     */
    private val imgPattern = "(<(/)img>)|(<img.+?>)"

    /**
     * Replaces every tag match with nothing and keeps the text between tags. For example,
     * "<b>Yes</b> no" becomes "Yes no". Entities such as &amp; are left as they are.
     */
    fun stripTags(answer: String): String {
        val matcher: Matcher = Pattern.compile(tagPattern).matcher(answer)
        var result: Boolean = matcher.find()
        val sb = StringBuffer()
        while (result) {
            matcher.appendReplacement(sb, "")
            result = matcher.find()
        }
        matcher.appendTail(sb)
        return sb.toString()
    }


    /**
     * Puts a viewport meta tag and styles that limit images and iframes to full width in front of
     * the answer.
     */
    fun wrapHtml(answer: String): String =
        "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>img{max-width:100%}iframe{width:100%!important;scrolling=\"no\"}</style></header>$answer"


    /**
     * Strips img tags before parsing only when "<img" occurs. Otherwise the text is parsed
     * unchanged.
     */
    fun toSpanned(answer: String): Spanned =
        if (!TextUtils.isEmpty(answer) && answer.indexOf("<img") != -1) {
            // remove all img tags
            Html.fromHtml("${answer.replace(Regex(imgPattern), "")}")
        } else {
            Html.fromHtml(answer)
        }


    /**
     * On success the response goes to faqLiveData and loadingLiveData gets false. On error
     * loadingLiveData gets true and the throwable goes to postError.
     */
    fun fetchFaqQuestion(faqId: Int) {
        showLoading()
        faqService.getFaqQuestion(GetFaqQuestionRequest(faqId)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                dismissLoading()
            }.subscribe({
                faqLiveData.postValue(it)
                loadingLiveData.postValue(false)
            },
                {
                    loadingLiveData.postValue(true)
                    postError(it)
                },
                {}).also { disposables.add(it) }

    }

    fun appraiseQuestion(faqId: Int, isHelpful: Int) {
        showLoading()
        faqService.appraiseFaq(AppraiseFaqQuestionRequest(faqId, isHelpful))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                dismissLoading()
            }.subscribe({
                // Posts back the rating value that was sent, not anything read from the response.
                positionLiveData.postValue(isHelpful)
            },
                {
                    it.printStackTrace()
                    postError(it)
                }).also { disposables.add(it) }

    }

    fun releaseResources() {
        finishView()
    }
}
