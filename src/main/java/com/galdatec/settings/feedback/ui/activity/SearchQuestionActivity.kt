/*
 * Drives a help-centre question search screen: the user types into a search box, sees live
 * suggestions, submits a query for full results and can reopen recent searches. All screen data
 * flows through LiveData on SearchQuestionViewModel: the history list feeds the recent-records
 * list, search results feed both result lists, and an integer page state decides which sections
 * are visible. Input listeners post page states and trigger searches, while observers registered
 * in onReady redraw the views. Each opened question or submitted query is saved as a history
 * record. Records are deduplicated, ordered newest first, capped at MAX_RECORD_COUNT, then stored
 * per account.
 */
package com.galdatec.settings.feedback.ui.activity

import app.feedback.HotQuestionAdapter
import app.feedback.QuestionAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdatec.pet.BR
import com.blankj.utilcode.util.KeyboardUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.router.comp.compSettings.FeedbackOrigin
import com.galdatec.settings.R
import com.galdatec.settings.feedback.ui.viewmodel.SearchQuestionViewModel
import com.galdatec.settings.network.model.LocalRecordQuestion
import com.galdatec.settings.network.model.ResponseHotQuestionList
import com.galdatec.settings.network.model.ResponseQuestionBean
import com.galdatec.settings.network.model.ResultWithKeyword
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import settings.databinding.SearchQuestionActivityBinding
import mapper.QuestionMapper

class SearchQuestionActivity : BaseMvvmActivity<SearchQuestionActivityBinding, SearchQuestionViewModel>() {
    private var resultAdapter: HotQuestionAdapter? = null
    private var recordAdapter: HotQuestionAdapter? = null
    /**
     * Shows full search results in rvSearchResult once a query is submitted.
     */
    private var hotAdapter: QuestionAdapter? = null
    /**
     * Shows live suggestions in rvPredictResult while the user is typing; it receives the same
     * result list as hotAdapter.
     */
    private var suggestAdapter: QuestionAdapter? = null

    override fun getVariableId(): Int = BR.viewModel

    /**
     * setupRecyclerViews must run before bindListeners, because the listeners are attached through
     * safe calls on the adapters and would be silently skipped while the adapters are still null.
     * History loading runs last, for the current account.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupRecyclerViews()
        bindListeners()
        KeyboardUtils.showSoftInput()
        viewModel.loadHistory(accountId())
    }

    override fun onReady() {
        super.onReady()
        binding.run {
            val viewModel = viewModel
            // A null or empty history hides the whole history block; otherwise the local records
            // are mapped to the adapter's item type.
            viewModel.getHistoryList().observe(
                this@SearchQuestionActivity
            ) { questions ->
                if (questions == null || questions.isEmpty()) {
                    clHistory.visibility = GONE
                    rvHistory.visibility = GONE
                } else {
                    clHistory.visibility = VISIBLE
                    rvHistory.visibility = VISIBLE
                    recordAdapter?.setQuestions(
                        QuestionMapper.toHotQuestions(questions)
                    )
                }
            }
            // Both lists get every result set; the page state decides which of the two lists is
            // visible.
            viewModel.getSearchResults().observe(this@SearchQuestionActivity) { questions ->
                hotAdapter?.setQuestions(questions)
                suggestAdapter?.setQuestions(questions)
            }
        }
        observeViewState()
        observeSearchResult()
    }

    override fun getLayoutId(): Int = R.layout.settings_activity_search_question

    override fun createViewModel(activity: FragmentActivity): SearchQuestionViewModel {
        // Scoped to this activity through ViewModelProvider, so the same instance and its LiveData
        // survive configuration changes.
        return ViewModelProvider(this).get(SearchQuestionViewModel::class.java)
    }

    private fun setupRecyclerViews() {
        // Makes the status bar fully transparent with dark icons and pads the toolbar below it
        // before the lists are built.
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this@SearchQuestionActivity)
        WindowUtils.fitStatusBar(this@SearchQuestionActivity, binding.viewToolbar)
        val recordLayoutManager = LinearLayoutManager(this)
        recordLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recordAdapter = HotQuestionAdapter()
        binding.rvHistory.adapter = recordAdapter
        binding.rvHistory.layoutManager = recordLayoutManager
        val hotLayoutManager = LinearLayoutManager(this)
        hotLayoutManager.orientation = LinearLayoutManager.VERTICAL
        hotAdapter = QuestionAdapter(this)
        hotAdapter?.setDisplayMode(2)
        binding.rvSearchResult.layoutManager = hotLayoutManager
        binding.rvSearchResult.adapter = hotAdapter
        val suggestLayoutManager = LinearLayoutManager(this)
        suggestLayoutManager.orientation = LinearLayoutManager.VERTICAL
        suggestAdapter = QuestionAdapter(this)
        suggestAdapter?.setDisplayMode(1)
        binding.rvPredictResult.layoutManager = suggestLayoutManager
        binding.rvPredictResult.adapter = suggestAdapter
    }

    private fun bindListeners() {
        // A history record with NO_QUESTION_ID is a free-text query, so it refills the box and
        // reruns the search; any other record opens its question directly. Either way the record
        // is saved again, which moves it to the top with its time unchanged.
        recordAdapter?.setOnItemClickListener(object : HotQuestionAdapter.OnHotQuestionClickListener {
            override fun onHotQuestionClick(
                curQuestion: ResponseHotQuestionList, view: View
            ) {
                if (curQuestion.questionId == NO_QUESTION_ID) {
                    binding.etInputSearch.apply {
                        setText(curQuestion.title)

                        // Puts the cursor at the end of the restored query.
                        setSelection(curQuestion.title.length)
                    }
                    viewModel.searchQuestions(curQuestion.title)
                    // setText above fires the text watcher, which posts STATE_TYPING; posting
                    // STATE_SUBMITTED afterwards leaves the submitted state as the last value
                    // delivered.
                    viewModel.getPageNumber().postValue(STATE_SUBMITTED)
                } else {
                    ConcreteQuestionDisplayActivity.start(curQuestion.questionId)
                }
                hideSoftInput(view)
                saveRecord(
                    QuestionMapper.toLocalRecord(
                        curQuestion
                    )
                )
            }
        })

        resultAdapter?.setOnItemClickListener(object : HotQuestionAdapter.OnHotQuestionClickListener {
            override fun onHotQuestionClick(
                curQuestion: ResponseHotQuestionList, view: View
            ) {
                ConcreteQuestionDisplayActivity.start(curQuestion.questionId)
                saveRecord(
                    QuestionMapper.toLocalRecord(
                        curQuestion
                    )
                )
            }
        })

        // Opening a question from either result list records it in history under its real question
        // id.
        hotAdapter?.setOnItemClickListener(object : QuestionAdapter.OnQuestionClickListener {
            override fun onQuestionClick(curQuestion: ResponseQuestionBean) {
                ConcreteQuestionDisplayActivity.start(curQuestion.questionId)
                saveRecord(
                    QuestionMapper.toLocalRecord(
                        curQuestion
                    )
                )
            }
        })
        suggestAdapter?.setOnItemClickListener(object : QuestionAdapter.OnQuestionClickListener {
            override fun onQuestionClick(curQuestion: ResponseQuestionBean) {
                ConcreteQuestionDisplayActivity.start(curQuestion.questionId)
                saveRecord(
                    QuestionMapper.toLocalRecord(
                        curQuestion
                    )
                )
            }
        })
        binding.run {
            ivDelete.setOnClickListener { v: View? ->
                clearHistory()
            }
            setupInputListeners()
            ivClear.setOnClickListener { v: View? ->
                etInputSearch.setText("")
                // Clearing the text posts STATE_EMPTY here as well, although the text watcher also
                // reacts to the empty text.
                viewModel.getPageNumber().postValue(STATE_EMPTY)
            }
            tvCancel.setOnClickListener { view: View? ->
                viewModel.refresh()
            }
            btnFeedback.setOnClickListener { view: View? ->
                FeedbackActivity.start(this@SearchQuestionActivity, FeedBackConfig(originType = FeedbackOrigin.HELP_AND_FEEDBACK))
            }
        }
        // Keeps focus in step with the keyboard: a positive keyboard height focuses the search box
        // and a zero height clears its focus, which in turn swaps the box background below.
        KeyboardUtils.registerSoftInputChangedListener(this) { height: Int ->
            if (height > 0) {
                binding.etInputSearch.requestFocus()
            } else {
                binding.etInputSearch.clearFocus()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupInputListeners() {
        binding.run {
            // Latest text seen by the text watcher, shared with the other listeners
            var tempInput = ""
            // A tap on the box only matters after a submit. A blank query returns to the empty
            // page and clears the results; otherwise the page goes back to live suggestions for
            // the same text.
            etInputSearch.setOnClickListener { view: View ->
                if (viewModel.getPageNumber().value == STATE_SUBMITTED) {
                    if (TextUtils.isEmpty(tempInput.trim { it <= ' ' })) {
                        viewModel.getPageNumber().postValue(STATE_EMPTY)
                        viewModel.getSearchResults().postValue(ArrayList())
                    } else {
                        viewModel.getPageNumber().postValue(STATE_TYPING)
                        viewModel.searchQuestions(tempInput)
                    }
                }
            }
            etInputSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                // Every edit reruns the search. For example, "  " trims to empty, so the clear
                // icon is hidden and STATE_EMPTY is posted; "cat" posts STATE_TYPING, shows the
                // clear icon and searches for "cat".
                override fun afterTextChanged(s: Editable?) {
                    tempInput = s.toString()
                    val temp = s.toString()
                    if (TextUtils.isEmpty(temp.trim { it <= ' ' })) {
                        ivClear.visibility = GONE
                        viewModel.getPageNumber().postValue(STATE_EMPTY)
                    } else {
                        viewModel.getPageNumber().postValue(STATE_TYPING)
                        ivClear.visibility = VISIBLE
                        viewModel.searchQuestions(s.toString())
                    }
                }
            })
            etInputSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Handles both the IME search action and a hardware Enter key. The event is consumed
            // even for blank text, so the editor does nothing further with it.
            etInputSearch.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideSoftInput(v)
                    if (etInputSearch.text.toString().isNotBlank()) {
                        // Free-text queries are stored with NO_QUESTION_ID in every id field,
                        // which is how the history click handler tells them apart from opened
                        // questions.
                        saveRecord(
                            LocalRecordQuestion(
                                NO_QUESTION_ID,
                                questionId = NO_QUESTION_ID,
                                subCategoryId = NO_QUESTION_ID,
                                title = etInputSearch.text.toString(),
                                recordTime = System.currentTimeMillis(),
                            )
                        )
                        viewModel.getPageNumber().postValue(STATE_SUBMITTED)
                        viewModel.searchQuestions(tempInput)
                    }
                    true
                } else {
                    false
                }
            }
            etInputSearch.isFocusable = true
            etInputSearch.isFocusableInTouchMode = true
            // Focus only changes the outline drawable of the surrounding search container.
            etInputSearch.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        clSearch.background =
                            getDrawable(com.galdatec.resource.R.drawable.resource_shape_pawsync_other_02_a_radius15_border_pawsync_brand_02_a)
                    } else {
                        clSearch.background = getDrawable(com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15)
                    }
                }
        }
    }

    /**
     * Maps the page state to section visibility. STATE_EMPTY shows the default scroll area.
     * STATE_TYPING shows only the suggestion list. STATE_SUBMITTED shows the result list and the
     * feedback button and is the only state that sets loading to true. Any other value leaves the
     * views as they are.
     */
    private fun observeViewState() {
        viewModel.getPageNumber().observe(this) { state: Int? ->
            binding.run {
                when (state) {
                    STATE_EMPTY -> {
                        scrollDefault.visibility = VISIBLE
                        scrollSearch.visibility = GONE
                        clNoNetwork.visibility = GONE
                        btnFeedback.visibility = GONE
                        viewModel.getLoading().set(false)
                    }

                    STATE_TYPING -> {
                        scrollDefault.visibility = GONE
                        scrollSearch.visibility = VISIBLE
                        rvSearchResult.visibility = GONE
                        rvPredictResult.visibility = VISIBLE
                        btnFeedback.visibility = GONE
                        viewModel.getLoading().set(false)
                    }

                    STATE_SUBMITTED -> {
                        scrollDefault.visibility = GONE
                        scrollSearch.visibility = VISIBLE
                        rvSearchResult.visibility = VISIBLE
                        rvPredictResult.visibility = GONE
                        btnFeedback.visibility = VISIBLE
                        viewModel.getLoading().set(true)
                    }
                }
            }
        }
    }

    private fun observeSearchResult() {
        // Shows or hides the shared no-network / no-result panel according to result.state.
        viewModel.getSearchState().observe(this) { result: ResultWithKeyword ->
            binding.apply {
                when (result.state) {
                    VIEW_STATE_NON_NETWORK -> {
                        clNoNetwork.visibility = VISIBLE
                        // Clears the current background resource before assigning the new
                        // illustration drawable.
                        ivNoNetwork.setBackgroundResource(0)
                        ivNoNetwork.background =
                            ContextCompat.getDrawable(this@SearchQuestionActivity, com.galdatec.resource.R.drawable.illustration_network_error_200)
                        tvNoNetwork.text =
                            getString(com.galdatec.resource.R.string.setting_feedback_help_and_feedback_07)
                    }
                    VIEW_STATE_NO_RESULT -> {
                        clNoNetwork.visibility = VISIBLE
                        ivNoNetwork.setBackgroundResource(0)
                        ivNoNetwork.background =
                            ContextCompat.getDrawable(this@SearchQuestionActivity, com.galdatec.resource.R.drawable.illustration_searching_no_200)
                        // The keyword message is set only while results are being shown; in the
                        // empty state the previous text is kept. The keyword is wrapped in quotes
                        // and a coloured font tag, then rendered through Html.fromHtml.
                        if (viewModel.getPageNumber().value == STATE_SUBMITTED || viewModel.getPageNumber().value == STATE_TYPING) {
                            tvNoNetwork.text = Html.fromHtml(
                                String.format(
                                    getString(com.galdatec.resource.R.string.setting_feedback_help_and_feedback_06),
                                    "<font color='#de6b30'>\"" + result.keyWord + "\"</font>"
                                ),
                                0
                            )
                        }
                    }
                    VIEW_STATE_TRY_AGAIN -> {
                        clNoNetwork.visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * Falls back to an empty string when no account info is available. The result is used as the
     * key for loading and saving history.
     */
    private fun accountId(): String {
        return DataBusManager.getAccountInfoDataBus().getAccountInfo()?.accountId ?: ""
    }

    /**
     * Bubble sort in place, newest recordTime first, stopping after the first pass with no swap.
     * For example, times [1,3,2] become [3,1,2] and then [3,2,1] in pass one; pass two makes no
     * swap and exits.
     */
    private fun sortRecordsByTime(
        questions: ArrayList<LocalRecordQuestion>
    ) {
        // 逐趟排序
        for (i in 1 until questions.size) {
            var sorted = true
            for (j in 0 until questions.size - i) {
                if (questions[j].recordTime < questions[j + 1].recordTime) {
                    val temp = questions[j]
                    questions[j] = questions[j + 1]
                    questions[j + 1] = temp
                    sorted = false
                }
            }
            if (sorted) {
                break
            }
        }
    }

    /**
     * Casts the current history value to a mutable list, so it expects the history to have been
     * loaded already. The list is edited in place and then posted and persisted together.
     */
    private fun saveRecord(question: LocalRecordQuestion) {
        var histories =
            viewModel.getHistoryList().value as ArrayList<LocalRecordQuestion>
        when {
            // With no existing records the new one is the whole list, so no dedup or sort is
            // needed.
            histories.isEmpty() -> {
                histories = ArrayList()
                histories.add(question)
            }
            else -> {
                // Free-text records are matched by title and opened questions by questionId. Only
                // the last match found is removed before the fresh record is appended, so a repeat
                // search replaces its older entry.
                if (question.questionId == NO_QUESTION_ID) {
                    var temp: LocalRecordQuestion? = null
                    for (history in histories) {
                        if (history.title == question.title) {
                            temp = history
                        }
                    }
                    if (temp != null) {
                        histories.remove(temp)
                    }
                } else {
                    var temp: LocalRecordQuestion? = null
                    for (history in histories) {
                        if (history.questionId == question.questionId) {
                            temp = history
                        }
                    }
                    if (temp != null) {
                        histories.remove(temp)
                    }
                }
                histories.add(question)
                sortRecordsByTime(
                    histories
                )
                // After the newest-first sort, the slice keeps the first MAX_RECORD_COUNT entries.
                // With five stored records and a new distinct one, the sixth, oldest record is
                // dropped.
                if (histories.size > MAX_RECORD_COUNT) {
                    histories = histories.slice(0 until MAX_RECORD_COUNT) as ArrayList<LocalRecordQuestion>
                }
            }
        }

        // The UI update and persistence both get the same list.
        viewModel.getHistoryList().postValue(histories)
        viewModel.saveHistory(accountId(), histories)
    }

    /**
     * Empties history in the UI and in storage for the current account.
     */
    private fun clearHistory() {
        viewModel.getHistoryList().postValue(ArrayList())
        viewModel.saveHistory(accountId(), ArrayList())
    }

    private fun hideSoftInput(view: View) {
        val inputMethodManager = view.context
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when the input method manager reports itself active.
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val window = window
        // Runs the utility's soft-input leak workaround on this window as the activity is torn
        // down.
        KeyboardUtils.fixSoftInputLeaks(window)
    }

    companion object {
        const val NO_QUESTION_ID: Int = -1
        /**
         * Page states posted to getPageNumber and handled in observeViewState.
         */
        const val STATE_EMPTY = 1
        const val STATE_TYPING = 2
        const val STATE_SUBMITTED = 3
        /**
         * Search outcome states compared against ResultWithKeyword.state in observeSearchResult.
         */
        const val VIEW_STATE_NO_RESULT = 4
        const val VIEW_STATE_NON_NETWORK = 5
        const val VIEW_STATE_TRY_AGAIN = 6
        /**
         * Upper bound on stored history records, applied in saveRecord after sorting.
         */
        const val MAX_RECORD_COUNT = 5
        const val SEARCH_HISTORY_KEY = "questionSearchHistory"
    }
}
