/*
 * Runs the feedback form screen. It reads a FeedBackConfig from the launching intent and lets the
 * user pick a category, a detail item and a sub-question from three bottom wheel dialogs, then
 * attach images and enter an email and text. Everything is then handed to FeedbackViewModel for a
 * plain submission or a log upload. initData runs initFeedbackConfig, initViewState and
 * initListeners in that order, and onReady registers the LiveData observers; the dialogs are built
 * only when loadingLive reports true. Selections are written into the view model's observable
 * fields and LiveData, and updateSubmitEnabled rereads them together with the two text inputs
 * after each change. Images take two paths: adapter images are uploaded through the view model,
 * while one compressed picture is kept in imagePath and sent as the submitted file.
 */
package com.galdatec.settings.feedback.ui.activity

import app.feedback.IssueImageAdapter
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.widget.dialog.PetTakeImagesAndVideoDialog
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.router.comp.compSettings.FeedbackSource
import com.galdatec.settings.feedback.ui.view.BottomSingleOptionWheelPickerDialog
import com.galdatec.settings.feedback.ui.viewmodel.FeedbackViewModel
import com.galdatec.settings.network.model.FeedbackLogEntity
import com.galdatec.settings.network.model.QuestionNameWithId
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import com.melranix.util.ValidationException
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import settings.databinding.FeedbackRefactorBinding
import ext.openActivity
import ext.openActivityWithExtras
import ext.showShortToast
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.galdatec.pet.BR
import app.logging.LogHelper
import com.bumptech.glide.request.RequestOptions
import org.json.JSONObject
import widget.TextWatcherCallback
import app.widget.util.ToastUtils2
import com.bumptech.glide.load.MultiTransformation
import validation.EmailValidator
import textwatcher.TextWatcherAdapter
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Uses FeedbackRefactorBinding with FeedbackViewModel set as the layout's data-binding variable,
 * and reports a screen name and device properties to Sensors Analytics through ScreenAutoTracker.
 */
class FeedbackActivity : BaseMvvmActivity<FeedbackRefactorBinding, FeedbackViewModel>(),
    ScreenAutoTracker {
    /**
     * Horizontal list of uploaded description images; its last entry is the "#add" placeholder
     * until MAX_IMAGE_COUNT real images are present.
     */
    private var imageAdapter: IssueImageAdapter? = null
    /**
     * Read once from the intent extra and null when the extra is missing, so every use goes
     * through safe calls.
     */
    private var feedbackConfig: FeedBackConfig? = null
    /**
     * The three dialogs are assigned only in showPickerDialogsImpl, so while they are null their
     * click listeners do nothing.
     */
    private var questionDialog: BottomSingleOptionWheelPickerDialog? = null
    private var detailDialog: BottomSingleOptionWheelPickerDialog? = null
    private var subQuestionDialog: BottomSingleOptionWheelPickerDialog? = null
    /**
     * Absolute path of the single compressed picture chosen through showImagePicker, or empty when
     * none; at submit it takes precedence over the routerInput text.
     */
    private var imagePath: String = ""
    /**
     * Mirror of categoryListLive; questionDialog's callback indexes it by position, so it must
     * match the list the dialog shows.
     */
    private var questionList = ArrayList<QuestionNameWithId>()
    /**
     * Items of the chosen category, looked up in categoryMapLive by the category name.
     */
    private var detailQuestionList = ArrayList<QuestionNameWithId>()
    /**
     * Filled from purchaseChannelLive and indexed by subQuestionDialog's callback.
     */
    private var subQuestionList = ArrayList<QuestionNameWithId>()


    /**
     * Order matters: initViewState reads viewModel.isUploadLog, which initFeedbackConfig sets from
     * the config, and the image adapter exists before any listener needs it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding.lifecycleOwner = this
        initFeedbackConfig()
        initViewState()
        initListeners()
    }

    /**
     * Wires the input, picker and image controls. Each picker click listener first reselects the
     * current value in its dialog and opens it only when its list has items.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        // Fills the hint below submit with the view model's email, or the fallback string when
        // none is set.
        setupPrivacyHint(
            viewModel.feedbackEmail ?: getString(com.galdatec.resource.R.string.setting_feedback_feedback_19)
        )

        bindSubmitListener()
        // This opens detailDialog, preselecting subCategoryLive's current item.
        binding.routerClickListener = View.OnClickListener {
            detailDialog?.apply {
                viewModel.subCategoryLive.value?.let(::setSelectedItem)
                if (detailQuestionList.isNotEmpty()) {
                    showDialog()
                }
            }
        }
        // This opens subQuestionDialog, preselecting questionLive's current item.
        binding.emailClickListener = View.OnClickListener {
            subQuestionDialog?.apply {
                viewModel.questionLive.value?.let(::setSelectedItem)
                if (subQuestionList.isNotEmpty()) {
                    showDialog()
                }
            }
        }

        // 监听文本变化，动态更新按钮状态
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Each edit recomputes whether submit is enabled.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitEnabled()
            }

            // Shown whenever text exists, independent of focus; the focus listener below narrows
            // this when focus changes.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    binding.clearEmailButton.visibility = View.VISIBLE
                } else {
                    binding.clearEmailButton.visibility = View.GONE
                }
            }

        })

        // 获得焦点且已有文本 -> 显示清除按钮
        binding.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.emailInput.text?.isNotEmpty()==true) {
                binding.clearEmailButton.visibility = View.VISIBLE
            } else {
                binding.clearEmailButton.visibility = View.GONE
            }
        }

        // 监听清空按钮点击
        binding.clearEmailButton.setOnClickListener {
            // Setting empty text fires the watcher above, which reruns updateSubmitEnabled and
            // hides the button; the explicit GONE keeps it hidden in any case.
            binding.emailInput.setText("")
            binding.clearEmailButton.visibility = View.GONE

            // 无障碍：发送焦点事件
            binding.emailInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        // Content changes also recompute the submit state, where only trimmed non-empty text
        // counts.
        binding.feedbackContentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitEnabled()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // With either argument missing, false leaves the event to the EditText.
        binding.feedbackContentInput.setOnTouchListener { view, event ->
            if (view != null && event != null) onFeedbackContentTouch(view, event) else false
        }

        bindDescriptionListeners()
        // Removes the compressed picture: with imagePath cleared, submit falls back to the
        // routerInput text, and routerLayout is shown again in place of the preview.
        binding.issueImageRight.setOnClickListener {
            imagePath = ""
            binding.routerLayout.visibility = View.VISIBLE
            binding.imageLayout.visibility = View.GONE
        }
        binding.issueImage.setOnClickListener {
        }
        // Opens FeedbackTipActivity with the tips for this form.
        binding.routerTipLayout.setOnClickListener {
            openActivity(this, FeedbackTipActivity::class.java)
        }
        bindSubmitButton()

        // Starts with the camera icon; the routerInput watcher swaps the icon and its click action
        // as text appears or is cleared.
        binding.routerImageRight.setImageResource(com.galdatec.resource.R.drawable.icon_camera_24)
        binding.routerImageRight.setOnClickListener {
            showImagePicker()
        }
    }

    /**
     * Scoped to the activity, so the same view model instance survives configuration changes.
     */
    override fun createViewModel(activity: FragmentActivity): FeedbackViewModel {
        return ViewModelProvider(activity).get(FeedbackViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return com.galdatec.settings.R.layout.settings_activity_feedback_refactor
    }

    /**
     * Binding variable id under which the view model is set on the layout.
     */
    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Registers the LiveData observers that keep the dialogs, lists and visibility in step with
     * the view model.
     */
    override fun onReady() {
        super.onReady()


        // Each uploaded image is inserted before the last item, the "#add" placeholder. Example:
        // ["#add"] becomes [a, "#add"]; after a third image the list is [a, b, c, "#add"], size 4
        // > 3, so the placeholder is removed and no further image can be added.
        viewModel.descriptionImageLive.observe(this) {
            imageAdapter?.apply {
                val index = getItems().size - 1
                getItems().add(index, it.uploadFile.absolutePath)
                if (getItems().size > MAX_IMAGE_COUNT) {
                    remove("#add")
                }
                notifyDataSetChanged()
                // 本地路径和网络url绑定
                imageUrlMap[it.uploadFile.absolutePath] = it.matchedUrl
                // deleteOnExit only removes the file when the JVM exits normally. The path still
                // stays in getItems() and imageUrlMap after this call.
                it.uploadFile.deleteOnExit()
            }
        }

        // Replaces the category list and pushes it into questionDialog when that dialog already
        // exists.
        viewModel.categoryListLive.observe(this) {
            questionList = it
            questionDialog?.setQuestionList(questionList)
        }

        // Runs after a category name is posted: shows the detail row only when that category has
        // items, otherwise hides it and clears the second-level choice. A name missing from
        // categoryMapLive leaves the visibility untouched.
        viewModel.routerTextLive.observe(this) {
            viewModel.categoryMapLive.value?.get(it)?.let { list ->
                detailQuestionList = list
                detailDialog?.setQuestionList(detailQuestionList)

                if (detailQuestionList.size > 0) {
                    binding.questionDetailText.visibility = View.VISIBLE
                    binding.routerText.visibility = View.VISIBLE
                } else {
                    binding.questionDetailText.visibility = View.GONE
                    binding.routerText.visibility = View.GONE
                    resetQuestionSelection()
                }
            }
            // isFormInvalid reads routerTextLive, so the button state is recomputed here.
            updateSubmitEnabled()
            setupPrivacyHint(viewModel.feedbackEmail)
        }

        viewModel.noEmailLive.observe(this) {
            if (it) {
                showToast(getString(com.galdatec.resource.R.string.setting_feedback_feedback_18))
            }
        }

        // Also posted by isVirtualDevice, so that path reaches the success screen without any
        // request.
        viewModel.submitSuccessLive.observe(this) {
            if (it) {
                FeedbackSuccessActivity.start(this, feedbackConfig?.originType)
                finish()
            }
        }

        observeLoadState()

        // Replaces the sub-question list used by subQuestionDialog.
        viewModel.purchaseChannelLive.observe(this) {
            subQuestionList = it
            subQuestionDialog?.setQuestionList(subQuestionList)
        }

    }

    /**
     * Applies the window styling, builds the image list, reads the config and prefills fields;
     * must run before initViewState.
     */
    @SuppressLint("SetTextI18n")
    private fun initFeedbackConfig() {
        // Both calls set the status bar fully transparent, and fitStatusBar keeps the toolbar
        // clear of it.
        WindowUtils.setStatusBarAlpha(window, 0F)
        WindowUtils.setStatusBarAlpha(this, 0f)
        WindowUtils.fitStatusBar(this, binding.toolBar)
        initImageAdapter()
        // Null when the intent lacks the extra; the view model receives it as is.
        feedbackConfig = intent.getParcelableExtra(EXTRA_FEEDBACK_CONFIG)
        viewModel.setFeedBackConfig(feedbackConfig)
        // isShowCategoryContent decides whether categories are loaded and required; a missing
        // config means false.
        viewModel.isUploadLog = feedbackConfig?.isShowCategoryContent ?: false
        if (feedbackConfig?.isHideRouter == true) {
            binding.routerTipLayout.visibility = View.GONE
            binding.routerLayout.visibility = View.GONE
            binding.tipText.visibility = View.GONE
        }

        if (feedbackConfig?.isHideSendLog == true) {
            binding.sendLogLayout.visibility = View.GONE
            binding.sendLogInfoText.visibility = View.GONE
        }

        // Prefills the account name as the email and places the cursor at its end; with no account
        // the field stays empty.
        DataBusManager.getAccountInfoDataBus().getAccountInfo()?.account?.let {
            binding.emailInput.setText(it)
            binding.emailInput.setSelection(it.length)
        }

        // Log upload is opt-in: submit zips and uploads logs only when this is checked.
        binding.logCheckBox.isChecked = false
        // Labels get a trailing colon appended to the localized text.
        binding.routerTipText.text = getString(com.galdatec.resource.R.string.setting_feedback_feedback_02) + ":"
        binding.questionDetailText.text = getString(com.galdatec.resource.R.string.setting_feedback_feedback_04) + ":"
        binding.questionTitle.text = getString(com.galdatec.resource.R.string.setting_feedback_feedback_05) + ":"
    }

    /**
     * With category content, loading is requested; otherwise the category labels are hidden and
     * the layout reattached so the following views close the gap.
     */
    private fun initViewState() {
        if (viewModel.isUploadLog) {
            viewModel.getCategoryContent()
        } else {
            binding.routerTipText.visibility = View.GONE
            binding.emailText.visibility = View.GONE
            relayoutBelowQuestion()
        }
    }

    /**
     * Builds the three wheel dialogs, and each callback writes the chosen item into the view
     * model. setListener may return null, in which case the field stays null and its click
     * listener does nothing.
     */
    private fun showPickerDialogsImpl() {
        questionDialog =
            BottomSingleOptionWheelPickerDialog.create(supportFragmentManager).setListener(
                object :
                    BottomSingleOptionWheelPickerDialog.OnOptionSelectedListener {

                    // position indexes questionList, so it must match the list the dialog was
                    // given. postValue delivers categoryLive and routerTextLive on a later
                    // main-loop pass, so the routerTextLive observer runs after
                    // resetQuestionSelection below.
                    override fun onOptionSelected(position: Int) {
                        viewModel.categoryLive.postValue(questionList[position])
                        viewModel.routerTextLive.postValue(questionList[position].name)
                        // deviceModelField carries the category id as text; isFormInvalid treats
                        // "1" as the case that needs both the sub-question and the detail, and
                        // anonymousFlagField is true only for id 1.
                        viewModel.deviceModelField.set(questionList[position].id.toString())
                        viewModel.anonymousFlagField.set(questionList[position].id == 1)
                        // A new category invalidates any previously chosen detail item.
                        resetQuestionSelection()
                    }
                })?.apply {
            setQuestionList(questionList)
            setTitle(this@FeedbackActivity.getString(com.galdatec.resource.R.string.setting_feedback_feedback_02))
            viewModel.categoryLive.value?.let(::setSelectedItem)
        }

        detailDialog =
            BottomSingleOptionWheelPickerDialog.create(supportFragmentManager).setListener(
                object :
                    BottomSingleOptionWheelPickerDialog.OnOptionSelectedListener {

                    override fun onOptionSelected(position: Int) {
                        // descriptionField gets the detail name and emailField its id as text;
                        // both are set synchronously, so updateSubmitEnabled sees the new value at
                        // once.
                        viewModel.descriptionField.set(detailQuestionList[position].name)
                        viewModel.emailField.set(detailQuestionList[position].id.toString())
                        viewModel.subCategoryLive.postValue(detailQuestionList[position])
                        updateSubmitEnabled()
                    }
                })?.apply {
            setQuestionList(detailQuestionList)
            setTitle(this@FeedbackActivity.getString(com.galdatec.resource.R.string.setting_feedback_feedback_04))
            viewModel.subCategoryLive.value?.let { setSelectedItem(it) }
        }

        subQuestionDialog =
            BottomSingleOptionWheelPickerDialog.create(supportFragmentManager).setListener(
                object :
                    BottomSingleOptionWheelPickerDialog.OnOptionSelectedListener {

                    override fun onOptionSelected(position: Int) {
                        // routerField holds the chosen sub-question name, which isFormInvalid
                        // requires when the category id is 1.
                        viewModel.routerField.set(subQuestionList[position].name)
                        viewModel.questionLive.postValue(subQuestionList[position])
                        updateSubmitEnabled()
                    }
                })?.apply {
            setQuestionList(subQuestionList)
            setTitle(this@FeedbackActivity.getString(com.galdatec.resource.R.string.setting_feedback_feedback_05))
            viewModel.questionLive.value?.let { setSelectedItem(it) }
        }
    }

    /**
     * Sets up the image list whose add tile opens a picker and whose picks are uploaded by the
     * view model.
     */
    private fun initImageAdapter() {
        imageAdapter = IssueImageAdapter(this).apply {
            // Placeholder tile that opens the picker; the descriptionImageLive observer inserts
            // images before it and removes it at the limit.
            add("#add")
            setAddImgListener {
                // No crop, one image and no video per pick; the result goes to
                // FeedbackActivityMediaCallback, which starts the upload.
                PetTakeImagesAndVideoDialog.TakeImageAndVideoParams(
                    isNeedCrop = false,
                    maxSelectableCountImage = 1,
                    maxSelectableCountVideo = 0
                ).let { params ->
                    PetTakeImagesAndVideoDialog.openWithUi(
                        supportFragmentManager,
                        params,
                        FeedbackActivityMediaCallback()
                    )
                }.showDialog()
            }
            setDeleteListener(object : IssueImageAdapter.OnImageDeleteListener {
                override fun onDelete(view: View?, imgUrl: String?) {
                    // Null or empty paths are ignored; all others go to the view model, which
                    // handles the removal.
                    if (imgUrl.isNullOrEmpty()) {
                        return
                    }
                    imgUrl?.let(viewModel::deleteDescriptionImage)
                }
            })
        }
        // Adds 20 px to the right of each tile; the other sides get no extra space.
        val spaceDecor = SpaceItemDecoration(hashMapOf(Pair(SpaceItemDecoration.RIGHT_DECORATION, SpaceItemDecoration.DEFAULT_SPACE)))
        val manager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.issueImageList.addItemDecoration(spaceDecor)
        binding.issueImageList.layoutManager = manager
        binding.issueImageList.adapter = imageAdapter
    }

    /**
     * Screen name reported to analytics, the same value used in the track properties.
     */
    override fun getScreenUrl(): String {
        return getSourceScreenName()
    }

    /**
     * The device id falls back to mac and then to an empty string; "$screen_name" is escaped so
     * Kotlin does not read it as a template.
     */
    override fun getTrackProperties(): JSONObject {
        val property = JSONObject()
        property.put("iot_device_config_model", feedbackConfig?.configModel ?: "")
        property.put("iot_device_id", feedbackConfig?.deviceId ?: feedbackConfig?.mac ?: "")
        property.put("\$screen_name", getSourceScreenName())
        return property
    }

    /**
     * Only the three setup-failure sources map to a named page; every other source, or no config,
     * yields an empty name.
     */
    private fun getSourceScreenName(): String =
        when (feedbackConfig?.feedbackSource) {
            FeedbackSource.DEVICE_NOT_DISCOVERABLE, FeedbackSource.BLUETOOTH_CONNECT_FAILURE, FeedbackSource.WIFI_CONNECT_FAILURE -> "setup_get_support_page"
            else -> ""
        }

    /**
     * This binds the click that opens questionDialog, preselecting categoryLive's item; the submit
     * button itself is bound in bindSubmitButton.
     */
    private fun bindSubmitListener() {
        binding.submitClickListener = View.OnClickListener {
            questionDialog?.apply {
                viewModel.categoryLive.value?.let(::setSelectedItem)
                if (questionList.isNotEmpty()) {
                    showDialog()
                }
            }
        }
    }

    /**
     * Manages the icon next to routerInput: a camera that opens the picker while the field is
     * empty, and a delete icon that clears it once text exists.
     */
    private fun bindDescriptionListeners() {

        // Focus changes toggle the icon only when text is present; with empty text it keeps its
        // current visibility.
        binding.routerInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (!TextUtils.isEmpty(binding.routerInput.text.toString())) {
                    binding.routerImageRight.visibility = View.VISIBLE
                }
            } else {
                if (!TextUtils.isEmpty(binding.routerInput.text.toString())) {
                    binding.routerImageRight.visibility = View.INVISIBLE
                }
            }
        }
        binding.routerInput.addTextChangedListener(TextWatcherAdapter(object :
            TextWatcherCallback.Listener<CharSequence> {
            override fun onEmpty(s: CharSequence) {
                binding.routerImageRight.setImageResource(com.galdatec.resource.R.drawable.icon_camera_24)
                binding.routerImageRight.setOnClickListener {
                    showImagePicker()
                }
            }

            override fun onNotEmpty(s: CharSequence) {
                binding.routerImageRight.setImageResource(com.galdatec.resource.R.drawable.icon_delete_20)
                binding.routerImageRight.setOnClickListener {
                    // Clearing fires onEmpty, which restores the camera icon and the picker
                    // action.
                    binding.routerInput.setText("")
                }
            }
        }))
    }

    /**
     * Validates the form, picks the file value and sends the feedback either with zipped logs or
     * as a plain submission.
     */
    private fun bindSubmitButton() {
        binding.submitButton.setOnClickListener {
            val email = binding.emailInput.text.toString().trim()

            // A virtual experience device short-circuits to success; otherwise validateFeedback
            // returning true means the input was rejected.
            if (isVirtualDevice() || validateFeedback(email)) {
                return@setOnClickListener
            }

            // fileHit is 1 only when a compressed picture is attached; with no picture the
            // routerInput text is sent with fileHit 0, and with neither an empty string is sent.
            var fileString: String? = null
            var fileHit = 0
            if (!TextUtils.isEmpty(imagePath)) {
                fileHit = 1
                fileString = imagePath
            } else if (!TextUtils.isEmpty(binding.routerInput.text.toString())) {
                fileString = binding.routerInput.text.toString()
            }

            // The same FeedbackLogEntity is stored in both branches before the request, so the
            // view model can read it from feedbackLogLive; the checkbox only chooses between
            // zipping logs with the upload and a plain submission.
            feedbackConfig.also { config ->
                if (binding.logCheckBox.isChecked) {
                    FeedbackLogEntity(
                        config?.feedbackSource?.value,
                        email, binding.feedbackContentInput.text.toString(),
                        config?.deviceModel, config?.configModel, config?.deviceId, config?.mac
                    ).let {
                        // value is set synchronously, so the entity is in place before
                        // zipAndUploadLogFile runs.
                        viewModel.feedbackLogLive.value = it
                    }

                    if (fileString == null) {
                        viewModel.zipAndUploadLogFile("", fileHit, this)
                    } else {
                        viewModel.zipAndUploadLogFile(fileString, fileHit, this)
                    }
                } else {
                    FeedbackLogEntity(
                        config?.feedbackSource?.value,
                        email, binding.feedbackContentInput.text.toString(),
                        config?.deviceModel, config?.configModel, config?.deviceId, config?.mac
                    ).let {
                        viewModel.feedbackLogLive.value = it
                    }

                    if (fileString == null) {
                        viewModel.submitFeedback("", fileHit)
                    } else {
                        viewModel.submitFeedback(fileString, fileHit)
                    }
                }
            }

        }
    }

    /**
     * Only matters when categories are shown; otherwise no selection is required. Example:
     * category id 2 with its detail row visible and an empty description returns true and keeps
     * submit disabled; with the detail row hidden only a category name is needed.
     */
    private fun isFormInvalid(): Boolean {
        return if (viewModel.isUploadLog) {
            // Compares the id stored as text in deviceModelField; "1" requires both the
            // sub-question in routerField and the detail in descriptionField.
            val isMoreCategory = viewModel.deviceModelField.get() == "1"
            if (isMoreCategory) {
                TextUtils.isEmpty(viewModel.routerField.get())
                        || TextUtils.isEmpty(viewModel.descriptionField.get())
            } else {
                if (binding.questionDetailText.visibility == View.GONE) {
                    TextUtils.isEmpty(viewModel.routerTextLive.value)
                } else {
                    TextUtils.isEmpty(viewModel.descriptionField.get())
                            || TextUtils.isEmpty(viewModel.routerTextLive.value)
                }
            }
        } else {
            false
        }
    }

    // 体验设备不提交，直接视为提交成功
    private fun isVirtualDevice(): Boolean {
        // Only an exact match with VIRTUAL_EXP_DEVICE counts; a missing config or model means a
        // normal submission.
        if (feedbackConfig == null || feedbackConfig?.deviceModel == null
            || feedbackConfig?.deviceModel != VIRTUAL_EXP_DEVICE
        ) {
            return false
        }
        // Posting success lets the submitSuccessLive observer open the success page and finish.
        viewModel.submitSuccessLive.postValue(true)
        return true
    }

    /**
     * Returns true when submission must stop. EmailValidator throws ValidationException for a bad
     * email, and its message is shown and logged; a valid email still fails when the content is
     * empty.
     */
    private fun validateFeedback(email: String): Boolean {
        return try {
            EmailValidator.validate(
                email,
                getString(com.galdatec.resource.R.string.setting_feedback_feedback_17)
            )
            TextUtils.isEmpty(binding.feedbackContentInput.text.toString())
        } catch (e: ValidationException) {
            showToast(e.message)
            LogHelper.logErrorOther(TAG, "validateFeedback:${e.message}")
            true
        }
    }

    /**
     * Clears the second-level choice: an empty description, id "0" and a placeholder item with id
     * 0 and an empty name, so isFormInvalid sees nothing chosen.
     */
    private fun resetQuestionSelection() {
        viewModel.descriptionField.set("")
        viewModel.emailField.set("0")
        viewModel.subCategoryLive.postValue(QuestionNameWithId(0, ""))
    }

    /**
     * Rebuilds the hint from scratch so repeated calls do not append duplicates: the prefix text
     * and a space, then the email as a colored span.
     */
    private fun setupPrivacyHint(email: String? = null) {
        binding.submitHintText.text =""
        val placeholderText =  "${getString(com.galdatec.resource.R.string.setting_feedback_feedback_01)} "
        binding.submitHintText.append(placeholderText)
        val emailString = if (email == null)
            getString(com.galdatec.resource.R.string.setting_feedback_feedback_19) else email
        val ss = SpannableString(emailString)
        // The ClickableSpan colors the email in the brand color and removes its underline.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    this@FeedbackActivity,
                    com.galdatec.resource.R.color.galdatec_brand_04_aa
                )
                ds.isUnderlineText = false
            }

        }, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A matching highlight color keeps the press feedback in the same brand color.
        binding.submitHintText.setHighlightColor(
            ContextCompat.getColor(
                this,
                com.galdatec.resource.R.color.galdatec_brand_04_aa
            )
        )
        binding.submitHintText.append(ss)
        // LinkMovementMethod is what routes touches to the ClickableSpan.
        binding.submitHintText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Lets the content box scroll inside a scrolling parent: while its text can scroll, the parent
     * is told not to take the gesture, and it is released again on ACTION_UP. Returning false
     * leaves the EditText to handle the event itself.
     */
    fun onFeedbackContentTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (view.id == com.galdatec.settings.R.id.et_more_feedback_content) {
            if (isEditTextScrollable(binding.feedbackContentInput)) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return false
    }

    /**
     * Opens a chooser for an email with only the recipient set; when no app handles ACTION_SEND, a
     * toast is shown and the error logged.
     */
    private fun openEmailClient(email: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, "")

        try {
            startActivity(Intent.createChooser(intent, "Choose Email Client"))
        } catch (e: ActivityNotFoundException) {
            showShortToast(this, "No Email App")
            LogHelper.logErrorOther(TAG, "openLocalEmail:" + e.message)
        }
    }

    /**
     * Enabled only when the trimmed email and content are non-empty and isFormInvalid is false;
     * called from every input watcher and selection callback.
     */
    private fun updateSubmitEnabled() {
        val email = binding.emailInput.text.toString().trim()
        val contentInput = binding.feedbackContentInput.text.toString().trim()
        val requiredFieldsFilled = !TextUtils.isEmpty(email) &&
                !TextUtils.isEmpty(contentInput) && !isFormInvalid()
        binding.submitButton.isEnabled = requiredFieldsFilled
    }

    /**
     * Skips null and empty messages so no blank toast appears.
     */
    private fun showToast(message: String?) {
        if ("" != message && null != message) {
            ToastUtils2.show(this, message)
        }
    }

    /**
     * Compresses the picked photo with Luban and shows it as the single attached image.
     */
    private fun pickImage(photo: String) {
        Luban.with(this).load(photo)
            .ignoreBy(MAX_FILE_SIZE_KB)
            .filter { isImageFile(it) }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                // source is the compressed file, or the original when compression was skipped; its
                // path becomes imagePath and the preview replaces routerLayout.
                override fun onSuccess(source: File) {
                    imagePath = source.absolutePath
                    binding.routerLayout.visibility = View.GONE
                    binding.imageLayout.visibility = View.VISIBLE
                    // Center-crops the preview and rounds its corners by 15 dp converted to
                    // pixels.
                    Glide.with(this@FeedbackActivity).load(imagePath)
                        .apply(
                            RequestOptions().transform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(ConvertUtils.dp2px(CORNER_RADIUS_DP))
                                )
                            )
                        )
                        .into(binding.issueImage)
                }

                override fun onError(e: Throwable) {
                }

            }).launch()
    }

    /**
     * Opens the picker for the single attached picture, with cropping, separate from the adapter's
     * upload picker.
     */
    private fun showImagePicker() {
        val mInputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Without a focused view, a new unattached View supplies the window token.
        mInputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Waits 100 ms on the calling thread after asking the keyboard to hide, before the dialog
        // opens.
        SystemClock.sleep(100)

        PetTakeImagesAndVideoDialog.TakeImageAndVideoParams(
            isNeedCrop = true,
            maxSelectableCountImage = 1,
            maxSelectableCountVideo = 0,
        ).let {
            PetTakeImagesAndVideoDialog.openWithUi(
                supportFragmentManager, it, object : PetTakeImagesAndVideoDialog.TakeImageAndVideoCallback {
                    override fun onDefaultPhotoSelected(url: String) {
                    }

                    override fun onViewShown(
                        takeImgVideoDialog: View,
                        isOpenHalf: Boolean,
                    ) {
                    }

                    // Only the first file is used, in line with the one-image limit.
                    override fun onMultiFilesSelected(fileList: List<File>) {
                        val filePath = fileList[0].absolutePath
                        pickImage(filePath)
                    }

                    override fun onSingleFileSelected(file: File) {
                        pickImage(file.path)
                    }

                    override fun onVideoFilesSelected(videoFileList: List<PetTakeImagesAndVideoDialog.VideoFile>) {
                    }

                    override fun onError(e: Throwable) {
                    }
                }).showDialog()
        }
    }

    /**
     * Callback for the adapter's "#add" picker: the picked file goes to the view model for upload,
     * and the result comes back through descriptionImageLive.
     */
    private inner class FeedbackActivityMediaCallback :
        PetTakeImagesAndVideoDialog.TakeImageAndVideoCallback {
        override fun onDefaultPhotoSelected(url: String) {
        }

        override fun onVideoFilesSelected(videoFileList: List<PetTakeImagesAndVideoDialog.VideoFile>) {
        }

        override fun onMultiFilesSelected(fileList: List<File>) {
            val filePath = fileList[0].absolutePath
            viewModel.uploadDescriptionImage(filePath)
        }

        override fun onViewShown(
            takeImgVideoDialog: View,
            isOpenHalf: Boolean,
        ) {
        }

        override fun onSingleFileSelected(file: File) {
            viewModel.uploadDescriptionImage(file.path)
        }

        override fun onError(e: Throwable) {
        }
    }

    /**
     * Adds fixed pixel spacing around each item; only the sides whose key is present in the map
     * are set.
     */
    class SpaceItemDecoration(private val spaceValueMap: HashMap<String, Int>) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            spaceValueMap[TOP_DECORATION]?.let {
                outRect.top = it
            }
            spaceValueMap[LEFT_DECORATION]?.let {
                outRect.left = it
            }
            spaceValueMap[RIGHT_DECORATION]?.let {
                outRect.right = it
            }
            spaceValueMap[BOTTOM_DECORATION]?.let {
                outRect.bottom = it
            }
        }

        companion object {
            const val TOP_DECORATION = "top_decoration"
            const val BOTTOM_DECORATION = "bottom_decoration"
            const val LEFT_DECORATION = "left_decoration"
            const val RIGHT_DECORATION = "right_decoration"
            const val DEFAULT_SPACE = 20
        }
    }


    // 判断EditText是否可滚动
    private fun isEditTextScrollable(editText: EditText): Boolean {
        // The scroll range is how far the text layout extends past the visible area. Example:
        // layout 600, view 400 and paddings 20 and 20 give 600 − 360 = 240, so scrollY 0 passes
        // the second test and any positive scrollY the first. Text shorter than the box gives a
        // negative range, and with scrollY 0 both tests fail.
        val scrollY = editText.scrollY
        val scrollHeight = editText.layout.height -
                (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        return scrollHeight != 0 && (scrollY > 0 || scrollY < scrollHeight - 1)
    }

    /**
     * Reattaches three top constraints to skip the hidden category rows: emailLayout below
     * tipText, questionTypeText below submitText and sendLogLayout below emailLayout. Reassigning
     * layoutParams triggers a new layout pass.
     */
    private fun relayoutBelowQuestion() {
        binding.emailLayout.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = binding.tipText.id
            layoutParams = params
        }
        binding.questionTypeText.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = binding.submitText.id
            layoutParams = params
        }
        binding.sendLogLayout.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topToBottom = binding.emailLayout.id
            layoutParams = params
        }
    }

    /**
     * Applies the config's preselected category and detail when loading reports true and builds
     * the dialogs; when it reports false, the category rows are removed from the layout.
     */
    private fun observeLoadState() {
        viewModel.loadingLive.observe(this) {
            if (it) {
                // A config with categoryId -1 skips preselection; otherwise the last category
                // whose id equals the config's categoryId is chosen.
                if (!(feedbackConfig != null && feedbackConfig!!.categoryId == -1)) {
                    var category =
                        viewModel.categoryListLive.value?.lastOrNull { it.id == feedbackConfig?.categoryId }
                    var purchaseChannel : QuestionNameWithId? = null
                    // Clears the previous detail choice before the config's defaults are applied.
                    resetQuestionSelection()
                    category?.let {
                        viewModel.routerTextLive.postValue(it.name)
                        viewModel.deviceModelField.set(it.id.toString())
                        viewModel.anonymousFlagField.set(it.id == 1)
                        viewModel.categoryLive.postValue(it)

                        // A subCategoryId of -1 or 0 means no detail preselection, so the detail
                        // row is hidden; the routerTextLive observer, triggered by the name posted
                        // above, later sets that row again from the category's list.
                        if (feedbackConfig != null && feedbackConfig!!.subCategoryId == -1 ||
                            (feedbackConfig != null && feedbackConfig!!.subCategoryId == 0)
                        ) {
                            binding.questionDetailText.visibility = View.GONE
                            binding.routerText.visibility = View.GONE
                        } else {
                            // Finds the detail item by the config's subCategoryId within the
                            // chosen category's list, again taking the last match.
                            viewModel.categoryMapLive.value?.get(it.name)
                                ?.let { currentCategoryList ->
                                    purchaseChannel = currentCategoryList.lastOrNull{
                                        it.id == feedbackConfig?.subCategoryId
                                    }
                                }
                        }
                    }

                    purchaseChannel?.let {
                        viewModel.descriptionField.set(it.name)
                        viewModel.emailField.set(it.id.toString())
                        viewModel.subCategoryLive.postValue(it)
                        // For category id 1 the detail name is also copied to statusTextField.
                        if (feedbackConfig != null && feedbackConfig!!.categoryId == 1) {
                            viewModel.statusTextField.set(it.name)
                        }
                    }
                }
                // Dialogs are built after preselection, each time loadingLive reports true.
                showPickerDialogsImpl()
            } else {
                // Without loaded categories all category rows are hidden and the layout is
                // reattached.
                binding.routerTipText.visibility = View.GONE
                binding.emailText.visibility = View.GONE
                binding.questionDetailText.visibility = View.GONE
                binding.routerText.visibility = View.GONE
                binding.questionTitle.visibility = View.GONE
                binding.submitText.visibility = View.GONE
                relayoutBelowQuestion()
            }
        }
    }

    companion object {
        /**
         * Intent key for the FeedBackConfig that start passes.
         */
        const val EXTRA_FEEDBACK_CONFIG = "feedbackConfig"
        private const val REQUEST_CODE = 100
        /**
         * Image upload limit; reaching it removes the "#add" tile.
         */
        const val MAX_IMAGE_COUNT = 3
        /**
         * Luban's ignore threshold, in KB.
         */
        private const val MAX_FILE_SIZE_KB = 100
        private const val COMPRESS_QUALITY = 100
        private const val MAX_UPLOAD_KB = 2048
        private const val MAX_IMAGE_WIDTH = 720
        private const val TAG = "FeedbackActivity"
        private const val PICKER_FIRST_INDEX = 0
        private const val PICKER_SECOND_INDEX = 1
        private const val PICKER_THIRD_INDEX = 1
        private const val MAX_TEXT_BYTES = 4 * 1024
        private const val CORNER_RADIUS_DP = 15f
        /**
         * deviceModel value marking a virtual experience device, which skips submission.
         */
        private const val VIRTUAL_EXP_DEVICE = "virtualExpDevice"

        /**
         * Case-insensitive: a path ending in .gif, or a null or empty path, returns false.
         */
        private fun isImageFile(path: String?): Boolean {
            return !path.isNullOrEmpty() && !path.lowercase(Locale.getDefault()).endsWith(".gif")
        }

        /**
         * 入口
         *
         * @param context  上下文
         * @param config   [FeedBackConfig]
         */
        fun start(context: Context, config: FeedBackConfig = FeedBackConfig()) {
            // An omitted config is replaced by a default FeedBackConfig, so the extra is always
            // present when the screen is launched through here.
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_FEEDBACK_CONFIG, config)
            openActivityWithExtras(context, FeedbackActivity::class.java, bundle)
        }
    }

}
