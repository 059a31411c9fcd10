/*
 * Shows a list of FAQ questions passed in by the caller and lets the user open one or go to the
 * feedback form. The static start method packs the title, category, sub id, referrer, questions
 * and optional device details into extras. setupViews reads these back into fields and seeds the
 * view model's question list, which the observer in onReady hands to the adapter. The feedback
 * button builds its form config from those same fields, and tapping a question opens that
 * question's detail page by id.
 */
package com.galdatec.settings.feedback.ui.activity

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.databus.model.Device
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.router.comp.compSettings.FeedbackOrigin
import com.galdatec.settings.R
import com.galdatec.settings.feedback.ui.viewmodel.MatchedQuestionDisplayListViewModel
import com.galdatec.settings.network.model.ResponseQuestionList
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR
import settings.databinding.MatchedQuestionListBinding
import app.feedback.QuestionListAdapter

/**
 * Display a list of all matching questions.
 */
@StabilityInferred(parameters = 0)
class MatchedQuestionDisplayListActivity : BaseMvvmActivity<MatchedQuestionListBinding, MatchedQuestionDisplayListViewModel>() {
    companion object {
        //The title of the question list
        const val EXTRA_QUESTION_LIST_TITLE = "questionListTitle"

        //List of question data
        const val EXTRA_QUESTION_LIST = "questionList"

        //Sub-device type
        const val EXTRA_QUESTION_CATEGORY_ID = "questionCategoryId"

        //sub-device id
        const val EXTRA_QUESTION_SUB_ID = "questionSubId"

        //Source page
        const val EXTRA_REFERRER_PAGE = "questionReferrerPage"

        //Device config model if any
        const val EXTRA_DEVICE_CONFIG_MODULE = "deviceConfigModule"

        //Equipment model
        const val EXTRA_DEVICE_MODEL = "deviceModel"

        //Equipment cid
        const val EXTRA_DEVICE_CID = "deviceCid"

        //Equipment mac
        const val EXTRA_DEVICE_MAC = "deviceMac"

        //Source page more index
        const val REFERRER_MORE_INDEX = "more_index"

        /**
         * Device extras are added only for a non-null device, so without one the receiver reads
         * null for config model, model, cid and mac. The mac is the wifiMac property when present,
         * otherwise BTMac, otherwise it is omitted; values are stored through toString.
         */
        fun start(listTitle: String, categoryId: Int, subId: Int = 0, device: Device?, referrerPage: String, faqQuestionList: ArrayList<ResponseQuestionList>) {
            val bundle = Bundle().apply {
                putString(EXTRA_QUESTION_LIST_TITLE, listTitle)
                putInt(EXTRA_QUESTION_CATEGORY_ID, categoryId)
                putInt(EXTRA_QUESTION_SUB_ID, subId)
                putString(EXTRA_REFERRER_PAGE, referrerPage)
                putParcelableArrayList(EXTRA_QUESTION_LIST, faqQuestionList)
                if (device != null) {
                    putString(EXTRA_DEVICE_CONFIG_MODULE, device.configModel)
                    putString(EXTRA_DEVICE_MODEL, device.deviceModel)
                    putString(EXTRA_DEVICE_CID, device.deviceId)
                    val macMap = device.deviceProp
                    val wifiMac = macMap?.get("wifiMac")
                    val btMac = device.deviceProp?.get("BTMac")
                    when {
                        wifiMac != null -> putString(EXTRA_DEVICE_MAC, wifiMac.toString())
                        btMac != null -> putString(EXTRA_DEVICE_MAC, btMac.toString())
                    }
                }
            }
            ActivityUtils.startActivity(bundle, MatchedQuestionDisplayListActivity::class.java)
        }

    }

    /**
     * Null means no category came in. The -1 sentinel from the intent is mapped to null in
     * setupViews and back to -1 when the feedback form is opened.
     */
    private var categoryId: Int? = null
    private var subId : Int = 0
    private var listTitle: String? = null
    /**
     * These start as empty strings, but setupViews replaces them with the intent values, which are
     * null when the extra is absent.
     */
    private var configModule: String? = ""
    private var model: String? = ""
    private var cid: String? = ""
    private var mac: String? = ""

    override fun getLayoutId(): Int = R.layout.settings_activity_matched_question_list_display
    override fun getVariableId(): Int = BR.viewModel

    override fun createViewModel(activity: FragmentActivity): MatchedQuestionDisplayListViewModel {
        // Scoped to the activity passed in, so the list seeded in setupViews is held in that
        // activity's view model store.
        return ViewModelProvider(activity).get(MatchedQuestionDisplayListViewModel::class.java)
    }

    private var adapter: QuestionListAdapter? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // setupViews creates the adapter that setupListeners registers its click listener on, so
        // this order is required.
        setupViews()
        setupListeners()
    }

    override fun onReady() {
        super.onReady()

        // Receives the list seeded in setupViews. LiveData delivers its current value to a newly
        // active observer, so the seeded list reaches the adapter without a further post.
        viewModel.questionListLiveData.observe(this) {
            adapter?.setData(it)
        }
    }

    private fun setupListeners() {
        // Uses the fields read in setupViews. A missing category is sent as -1, and missing device
        // fields are sent as null.
        binding.btnFeedback.setOnClickListener {
            // Navigate to the submit feedback page
            FeedbackActivity.start(this, FeedBackConfig(configModel = configModule,
                deviceModel = model,
                deviceId = cid,
                mac = mac,
                categoryId = categoryId ?: -1,
                subCategoryId = subId,
                originType = FeedbackOrigin.HELP_AND_FEEDBACK
            ))

        }

        adapter?.setOnQuestionClickListener(object : QuestionListAdapter.OnQuestionClickListener {
            override fun onQuestionSelected(curQuestion: ResponseQuestionList) {
                ConcreteQuestionDisplayActivity.start(curQuestion.questionId)
            }
        })
    }

    private fun setupViews() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this)
        WindowUtils.fitStatusBar(this, binding.toolBar)
        categoryId = intent.getIntExtra(EXTRA_QUESTION_CATEGORY_ID, -1)
        configModule = intent.getStringExtra(EXTRA_DEVICE_CONFIG_MODULE)
        model = intent.getStringExtra(EXTRA_DEVICE_MODEL)
        cid = intent.getStringExtra(EXTRA_DEVICE_CID)
        mac = intent.getStringExtra(EXTRA_DEVICE_MAC)
        // The untyped getParcelableArrayListExtra is deprecated from API 33. The result is copied
        // to a mutable list, or stays null if the extra is missing.
        @Suppress("DEPRECATION")
        viewModel.questionListLiveData.value = intent.getParcelableArrayListExtra<ResponseQuestionList>(EXTRA_QUESTION_LIST)
            ?.toMutableList()
        // Example: an intent without the category extra yields -1 above, which becomes null here.
        categoryId = if (categoryId == -1) null else categoryId
        subId = intent.getIntExtra(EXTRA_QUESTION_SUB_ID, 0)
        listTitle = intent.getStringExtra(EXTRA_QUESTION_LIST_TITLE)
        val layoutManager =
            LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        adapter = QuestionListAdapter()
        binding.rvQuestionList.apply {
            this.layoutManager = layoutManager
            adapter = this@MatchedQuestionDisplayListActivity.adapter
        }
        // The toolbar keeps its layout title when no title extra was passed.
        listTitle?.let { binding.toolBar.mainTitle = it }
    }

}
