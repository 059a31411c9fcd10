/*
 * Runs FAQ keyword searches through a repository built by ApiFactory and publishes the results and
 * a numeric search state through LiveData. Each returned question becomes a bean whose title and
 * tag-stripped answer have keyword matches wrapped in orange font tags. Highlighting takes two
 * steps: findHighlights collects match positions and skips those inside angle-bracket tags, then
 * applyHighlights rebuilds the text from those positions. Per-user search history is kept as a
 * JSON array in a SharedPreferences store through SPUtils.
 */
package com.galdatec.settings.feedback.ui.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galdatec.settings.network.model.HighlightBean
import com.galdatec.settings.network.model.LocalRecordQuestion
import com.galdatec.settings.network.model.ResponseQuestionBean
import com.galdatec.settings.network.model.ResultWithKeyword
import com.galdatec.settings.network.model.SearchFaqQuestionListRequest
import com.galdatec.settings.network.model.SearchFaqQuestionListResponse
import com.galdatec.settings.network.model.TagBean
import com.melranix.common.framework.mvvm.BaseViewModel
import app.settings.repository.FaqRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import api.ApiFactory
import com.blankj.utilcode.util.SPUtils
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.regex.Pattern

class SearchQuestionViewModel(application: Application) : BaseViewModel(application) {

    private val faqRepository = ApiFactory.create(FaqRepository::class.java)
    private var loading = ObservableBoolean(false)
    private val searchResults = MutableLiveData<List<ResponseQuestionBean>>()

    // 4-noResult,5-error,6-succeeded
    private val searchState = MutableLiveData<ResultWithKeyword>()
    private val historyList = MutableLiveData<List<LocalRecordQuestion>>()
    private val pageNumber = MutableLiveData<Int>(1)
    private val gson = Gson()

    fun refresh() {
        finishView()
    }

    /**
     * Removes every span from '<' to the next '>', so "a<b>c</b>" becomes "ac"; a '<' with no
     * later '>' is kept.
     */
    fun stripTags(answer: String): String {
        val pattern = Pattern.compile(TAG_PATTERN)
        val matcher = pattern.matcher(answer)

        val sb = StringBuffer()
        while (matcher.find()) {
            matcher.appendReplacement(sb, "")
        }
        matcher.appendTail(sb)
        return sb.toString()
    }


    /**
     * Matching is case-insensitive because both the text and each keyword are lowercased before
     * indexOf.
     */
    private fun findHighlights(text: String, keyWordList: List<String>): List<HighlightBean> {
        val highlightBeanList = ArrayList<HighlightBean>()
        val lowercaseText = text.lowercase(Locale.ROOT)
        val tagList = ArrayList<TagBean>()
        var startTagIndex = -1

        // Records tag spans for isInsideTag; a second '<' before a '>' moves the start, so only
        // the innermost opening counts.
        lowercaseText.forEachIndexed { index, c ->
            if (c.toString() == TAG_START) {
                startTagIndex = index
            }
            if (c.toString() == TAG_END && startTagIndex != -1) {
                tagList.add(TagBean(startTagIndex, index))
                startTagIndex = -1
            }
        }
        // Keywords are processed in list order, so when two keywords match at the same index the
        // earlier one keeps it.
        keyWordList.forEach { keyWord ->
            val keyWordLowercase = keyWord.lowercase(Locale.ROOT)
            var index = 0
            while (index != -1) {
                index = lowercaseText.indexOf(keyWordLowercase, index)
                if (isInsideTag(index, tagList)) {
                    index = -1
                }
                if (index != -1) {
                    var isExisting = false
                    highlightBeanList.forEach { highlightBean ->
                        if (highlightBean.index == index) {
                            isExisting = true
                        }
                    }
                    if (!isExisting) {
                        // The highlight is cut from the original text, not the lowercased copy, so
                        // casing is kept: keyword "wifi" in "WiFi setup" yields "WiFi".
                        val highlightText = text.substring(index, index + keyWord.length)
                        highlightBeanList.add(HighlightBean(index, keyWord, highlightText))
                    }
                    // Searching resumes one character after the match start, so overlapping
                    // matches are found: "aa" in "aaa" matches at 0 and 1.
                    index++
                }
            }
        }
        return highlightBeanList
    }

    /**
     * Bounds are strict, so a match that starts on the '<' or '>' character itself is treated as
     * outside the tag.
     */
    private fun isInsideTag(index: Int, tagList: ArrayList<TagBean>): Boolean {
        tagList.forEach {
            if (index > it.startIndex && index < it.endIndex) {
                return true
            }
        }
        return false
    }


    /**
     * Walks the matches in index order, copying the plain text between them and wrapping each
     * match in a font tag. A match that starts before currentIndex overlaps the previous one and
     * is dropped: in "abcd", matches at 0 and 1 of length 2 produce only "ab" wrapped, then "cd".
     */
    private fun applyHighlights(text: String, data: List<HighlightBean>): String {
        val sortedData = data.sortedBy { it.index }
        val result = StringBuilder()
        var currentIndex = 0

        for (i in sortedData.indices) {
            if (currentIndex == sortedData[i].index) {
                result.append("<font color='#de6b30'>" + sortedData[i].highlightText + "</font>")
                currentIndex = sortedData[i].index + sortedData[i].keyWord.length
            } else if (currentIndex < sortedData[i].index) {
                result.append(text.substring(currentIndex, sortedData[i].index))
                result.append("<font color='#de6b30'>" + sortedData[i].highlightText + "</font>")
                currentIndex = sortedData[i].index + sortedData[i].keyWord.length
            }
        }
        // Copies the text after the last match; with no matches the whole text is returned
        // unchanged.
        if (currentIndex < text.length) {
            result.append(text.substring(currentIndex, text.length))
        }
        return result.toString()
    }


    fun getHistoryList(): MutableLiveData<List<LocalRecordQuestion>> {
        return historyList
    }

    fun getLoading(): ObservableBoolean {
        return loading
    }

    fun setLoading(loading: ObservableBoolean) {
        this.loading = loading
    }

    /**
     * A null stored string posts nothing, and an empty string posts an empty list. Otherwise each
     * array element is parsed on its own into a LocalRecordQuestion.
     */
    fun loadHistory(userName: String) {
        val str = SPUtils.getInstance(HISTORY_STORE).getString(userName)
        if (str != null) {
            val parseList = ArrayList<LocalRecordQuestion>()
            if (str.isNotEmpty()) {
                val jsonArray = JsonParser.parseString(str).asJsonArray
                jsonArray.forEach { jsonElement ->
                    parseList.add(gson.fromJson(jsonElement, LocalRecordQuestion::class.java))
                }
            }
            historyList.postValue(parseList)
        }
    }

    fun saveHistory(userName: String, historyContent: List<LocalRecordQuestion>) {
        // An empty history removes the user's key instead of storing an empty array.
        if (historyContent.isEmpty()) {
            SPUtils.getInstance(HISTORY_STORE).remove(userName)
        } else {
            val json = gson.toJson(historyContent)
            SPUtils.getInstance(HISTORY_STORE).put(userName, json)
        }
    }


    fun getSearchState(): MutableLiveData<ResultWithKeyword> {
        return searchState
    }

    /**
     * The request runs on the io scheduler and is observed on the main thread. The subscription
     * goes into disposables so it can be disposed with the view model.
     */
    fun searchQuestions(keyWord: String) {
        val param = SearchFaqQuestionListRequest(keyWord)
        val subscribe = faqRepository.searchFaqQuestionList(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { bean ->
                searchResults.postValue(toBeanList(bean))
                // Results are posted before the state, and the state carries the keyword so
                // observers can match it to the query.
                if (bean.questionList.isEmpty()) {
                    searchState.postValue(ResultWithKeyword(4, keyWord))
                } else {
                    searchState.postValue(ResultWithKeyword(6, keyWord))
                }
            },{
                // On failure the results are cleared, so the previous query's list is not shown
                // alongside the error state.
                searchResults.postValue(ArrayList())
                searchState.postValue(ResultWithKeyword(5, keyWord))
                it.printStackTrace()
            },{

            })
        disposables.add(subscribe)
    }

    fun getSearchResults(): MutableLiveData<List<ResponseQuestionBean>> {
        return searchResults
    }

    /**
     * With no keywords, the highlighted title and answer equal the raw ones. Otherwise the answer
     * is stripped of tags before matching, so highlight positions refer to the stripped text. The
     * raw title and answer are still passed to the bean unchanged.
     */
    private fun toBeanList(searchContent: SearchFaqQuestionListResponse): ArrayList<ResponseQuestionBean> {
        val responseBeanList = ArrayList<ResponseQuestionBean>()
        searchContent.questionList.forEach {
            var highlightTitle = it.title
            var highlightAnswer = it.answer
            if (!(searchContent.keyWords == null || searchContent.keyWords.isEmpty())) {
                highlightTitle =
                    applyHighlights(it.title, findHighlights(it.title, searchContent.keyWords))
                highlightAnswer =
                    applyHighlights(
                        stripTags(it.answer),
                        findHighlights(stripTags(it.answer), searchContent.keyWords)
                    )
            }
            responseBeanList.add(
                ResponseQuestionBean(
                    it.categoryId,
                    it.subCategoryId,
                    it.questionId,
                    it.title,
                    highlightTitle,
                    it.answer,
                    highlightAnswer,
                    it.usefulNumber
                )
            )
        }
        return responseBeanList
    }

    fun getPageNumber(): MutableLiveData<Int> {
        return pageNumber
    }

    /**
     * TAG_START and TAG_END are compared per character through toString in findHighlights, so each
     * must stay one character long.
     */
    companion object {
        const val TAG_START = "<"
        const val TAG_END = ">"
        const val TAG_PATTERN = "<([^>]*)>"

        const val MAX_RESULTS = 10;
        const val HISTORY_STORE = "faq_search_history"
    }
}
