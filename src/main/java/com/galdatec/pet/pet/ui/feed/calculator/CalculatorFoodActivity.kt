/*
 * Shows a form where the user enters a food brand and a calorie (ME) value, prefilled from the
 * view model's brand data. It checks the input and passes it to the view model to save. The
 * launching intent supplies a pet id, a device id and a page-from code. The page-from code decides
 * whether the skip button is shown and where the page goes once the view model's resultEvent
 * reports success. A clickable span opens a nutrient dialog whose computed total fills the calorie
 * field, a skip dialog returns to the introduction page, and screen and click events are sent to
 * the analytics tracker.
 */
package com.galdatec.pet.pet.ui.feed.calculator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.ui.pet.AddOrEditPetActivity
import com.galdatec.pet.pet.widget.FoodMECalculatorDialog
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.galdatec.probe.ext.ClickElement
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.createClickEventWithText
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.util.ResourceUtils
import extensions.setClickableSpans
import pet.FromSource
import pet.PageFrom
import org.json.JSONObject
import app.bubble.popup.BubblePopup
import app.tracking.SensorsTracker
import app.analytics.PlanPopupClickEvent
import app.analytics.PlanPopupDisplayEvent
import com.galdatec.pet.BR
import app.route3.CompProviders
import app.databinding3.PetActivityFeedingCalculatorFoodBinding
import kotlin.math.roundToInt

class CalculatorFoodActivity : BasePetMvvmActivity<PetActivityFeedingCalculatorFoodBinding, CalculatorFoodViewModel>(),
    ScreenAutoTracker, ClickEvent {

    /**
     * Holds the introduction-page code when the intent carries no KEY_PAGE_FROM. It is read in
     * onBeforeBinding and used by setupSkipButton and by the resultEvent routing.
     */
    private var pageFrom: Int = PageFrom.CALCULATOR_INTRODUCE.code

    /**
     * Swaps the field's background between the focused and the normal drawable. initData attaches
     * one instance to each of the two edit texts.
     */
    private inner class FocusChangeListener(private val editText: EditText) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                setFocusedBackground(editText)
            } else {
                setUnfocusedBackground(editText)
            }
        }
    }

    private fun setFocusedBackground(editText: EditText) {
        editText.background = AppCompatResources.getDrawable(
            editText.context,
            com.galdatec.pet.pet.R.drawable.pet_pet_edittext_focus_bg
        )
    }

    private fun setUnfocusedBackground(editText: EditText) {
        editText.background = AppCompatResources.getDrawable(
            editText.context,
            com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_01_b_radius15
        )
    }

    override fun getScreenUrl(): String {
        return "feeding_calculator_food_information_page"
    }

    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    override fun onAfterBinding() {
        super.onAfterBinding()

        // -1 marks a missing extra, so the view model's petId keeps its prior value unless a real
        // id was passed.
        intent.getIntExtra(KEY_PET_ID, -1).let {
            if (it != -1) viewModel.petId = it
        }

        // The brand id comes from the device-id extra. getBrandME is called only after both ids
        // are set, so the lookup can use them.
        viewModel.brandId = intent.getStringExtra(KEY_DEVICE_ID)

        viewModel.getBrandME()
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // pageFrom must hold the intent value before initData runs setupSkipButton, which uses it
        // to decide visibility.
        pageFrom = intent.getIntExtra(KEY_PAGE_FROM, PageFrom.CALCULATOR_INTRODUCE.code)
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        initTitleBar(binding.toolbar)
        setupMeCalculatorEntrance()
        bindClickListeners()
        setupSkipButton()

        binding.foodBrandEdit.onFocusChangeListener = FocusChangeListener(binding.foodBrandEdit)
        binding.foodCalorieEdit.onFocusChangeListener = FocusChangeListener(binding.foodCalorieEdit)
    }

    override fun onReady() {
        super.onReady()

        // A null or zero ME maps to 0 and leaves the calorie field as typed, so only a non-zero
        // stored ME overwrites it. The brand name is written only when both the brand and its name
        // are non-null.
        viewModel.brandLiveData.observe(this) { petBrand ->
            // 设置 ME
            val foodME = viewModel.brandLiveData.value?.petFoodME ?: 0
            if (foodME != 0) {
                binding.foodCalorieEdit.setText(viewModel.brandLiveData.value?.petFoodME.toString())
            }

            // 设置品牌
            if (petBrand != null) {
                petBrand.brandName?.let { binding.foodBrandEdit.setText(it) }
            }
        }

        // Only a true result navigates, and false or null is ignored. From the introduction page
        // it moves on to pet add/edit with the pet and brand ids, from food management it opens
        // the device list, and any other code stays here.
        viewModel.resultEvent.observe(this) { success ->
            if (success != true) return@observe

            when (pageFrom) {
                PageFrom.CALCULATOR_INTRODUCE.code -> {
                    AddOrEditPetActivity.start(
                        200,
                        viewModel.petId?.toString(),
                        viewModel.brandId,
                        true
                    )
                }

                PageFrom.FOOD_MANAGEMENT.code -> {
                    CompProviders.getDeviceProvider()?.gotoDeviceList(this@CalculatorFoodActivity)
                }

                else -> {}
            }
        }


    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.pet.R.layout.pet_activity_feeding_calculator_food
    }

    /**
     * 校验并保存饲料品牌与 ME 值
     */
    private fun onCalculateClick(v: View) {
        val foodBrand = binding.foodBrandEdit.text?.toString()
        val foodME = binding.foodCalorieEdit.text?.toString()
        // Parsed before the checks so that later steps can tell unparsable text (null) from a
        // number. For example, "3500.5" or "99999999999" both give null, because toInt fails on
        // decimals and on Int overflow.
        viewModel.savedPetFoodME = runCatching { foodME?.toInt() }.getOrNull()
        // 空表单
        if (viewModel.isEmptyFoodRecord(pageFrom, foodBrand, foodME)) {
            viewModel.addOrUpdateBrandME(foodBrand, null)
            return
        }

        // 检查必填项
        if (foodBrand.isNullOrEmpty() || foodME.isNullOrEmpty()) {
            viewModel.showToast(getString(R.string.pet_feedingCalculator_food_09))
            return
        }

        // By this point foodME is non-empty, so null here means the text did not parse as an Int.
        if (viewModel.savedPetFoodME == null && foodME.isNotEmpty()) {
            viewModel.showToast(getString(R.string.pet_feedingCalculator_food_10))
            return
        }

        viewModel.savedPetFoodME?.apply {
            // Both bounds are exclusive, so 1000 and 9999 are rejected and 1001 to 9998 are saved.
            // For example, 3500 reaches addOrUpdateBrandME.
            if (this <= MIN_CALORIE || this >= MAX_CALORIE) {
                viewModel.showToast(getString(R.string.pet_feedingCalculator_food_10))
                return
            }

            viewModel.addOrUpdateBrandME(foodBrand, this)
        }
    }

    private fun onInfoClick(v: View) {
        // Shows the help text in a bubble anchored to the tapped icon.
        BubblePopup(this).setText(ResourceUtils.getString(R.string.pet_feedingCalculator_food_11))
            .showAt(v)
    }


    /**
     * 打开计算器介绍页
     */
    private fun openCalculatorIntroduce() {
        val intent = Intent(this, CalculatorIntroduceActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an introduction page already in the task and
            // finishes the activities above it, including this one, instead of stacking a new
            // copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        startActivity(intent)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        binding.continueButton.setOnClickListener { v -> onCalculateClick(v) }
        binding.helpImage.setOnClickListener { v -> onInfoClick(v) }
    }

    /**
     * Only the title span and the skip button are reported as click elements, each with its
     * analytics label.
     */
    override fun getElements2(): List<ClickElement> {
        return listOf(
            binding.calculatorTitle.createClickEventWithText("me_calculator_entrance"),
            binding.skipButton.createClickEventWithText("skip")
        )
    }

    override fun getProperties2(): JSONObject = ClickEvent.DefaultImpls.getProperties2(this)

    override fun getClickEventName(): String {
        // The dollar sign is escaped so the name is the literal "$AppClick" rather than a string
        // template.
        return "\$AppClick"
    }

    private fun setupMeCalculatorEntrance() {
        binding.calculatorTitle.text = ResourceUtils.getString(R.string.pet_feedingCalculator_food_14)
        // Within the title text, only the substring from string 13 becomes clickable.
        binding.calculatorTitle.setClickableSpans(arrayOf(ResourceUtils.getString(R.string.pet_feedingCalculator_food_13) to View.OnClickListener {
            SensorsTracker.trackEvent(
                PlanPopupDisplayEvent(
                    pageName = getEventName(),
                    msgTitle = "me_calculator_window"
                )
            )
            // The current field value goes to the view model before the dialog opens, and
            // non-numeric text becomes null. The dialog is prefilled from the view model's
            // nutrient map by key, so any absent key gives null.
            viewModel.resetOnMeChange(binding.foodCalorieEdit.text?.toString()?.toDoubleOrNull())
            FoodMECalculatorDialog.newInstance(
                fragmentManager = supportFragmentManager,
                crudeProtein = viewModel.nutrientValues["protein"],
                crudeFat = viewModel.nutrientValues["fat"],
                crudeFiber = viewModel.nutrientValues["fiber"],
                moisture = viewModel.nutrientValues["moisture"],
                ash = viewModel.nutrientValues["ash"]
            ) { protein, fat, fiber, mosture, ash, totalMe ->
                // 更新输入框显示
                val round = totalMe.roundToInt()
                binding.foodCalorieEdit.setText(round.toString())
                viewModel.updateNutrients(totalMe, protein, fat, fiber, mosture, ash)
            }.showDialog()
        }), R.color.galdatec_brand_03_aa, false)
    }

    private fun setupSkipButton() {
        // Skip is hidden when the page was opened from food management and shown for every other
        // page-from code.
        binding.skipButton.visibility = if (pageFrom == PageFrom.FOOD_MANAGEMENT.code) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.skipButton.setOnClickListener { v -> onSkipClick(v) }
    }


    override fun createViewModel(activity: FragmentActivity): CalculatorFoodViewModel {
        // The view model is scoped to this activity; the activity parameter is not used.
        return ViewModelProvider(this)[CalculatorFoodViewModel::class.java]
    }

    private fun onSkipClick(v: View) {
        SensorsTracker.trackEvent(
            PlanPopupDisplayEvent(
                pageName = this.getEventName(),
                msgTitle = "skip_window"
            )
        )
        // Both dialog buttons report a click event with the same title "skip_window", differing
        // only in the element content "skip" or "stay".
        PetSelectDialog.FACTORY.create(supportFragmentManager, this, false)
            .setContentText(
                null,
                ResourceUtils.getString(R.string.pet_feedingCalculator_skipCalculate_00),
                ResourceUtils.getString(R.string.pet_feedingCalculator_skipCalculate_02),
                ResourceUtils.getString(R.string.pet_feedingCalculator_skipCalculate_01),
                true
            ).setPositiveListener {
                SensorsTracker.trackEvent(
                    PlanPopupClickEvent(
                        pageName = getEventName(),
                        msgTitle = "skip_window",
                        msgElementContent = "skip"
                    )
                )
                openCalculatorIntroduce()

                // After returning to the introduction page, customer-sourced flows also open
                // device detail. This passes the view model's pageFrom, not this activity's field.
                if (viewModel.source == FromSource.CUSTOMER) {
                    CompProviders.getDeviceProvider()?.gotoDeviceDetail(
                        this@CalculatorFoodActivity,
                        viewModel.pageFrom
                    )
                }
            }.setNegativeListener {
                SensorsTracker.trackEvent(
                    PlanPopupClickEvent(
                        pageName = getEventName(),
                        msgTitle = "skip_window",
                        msgElementContent = "stay"
                    )
                )
            }.showDialog()
    }

    /**
     * Returns the same name as getScreenUrl, and it is used as pageName in every popup event
     * tracked here.
     */
    override fun getEventName(): String {
        return "feeding_calculator_food_information_page"
    }

    companion object {
        const val KEY_PET_ID = "key_pet_id"
        const val KEY_DEVICE_ID = "key_device_id"
        /**
         * These are the exclusive bounds for the ME value checked in onCalculateClick.
         */
        const val MIN_CALORIE = 1000
        const val MAX_CALORIE = 9999
        const val KEY_PAGE_FROM = "key_page_from"

        /**
         * Launches from the current top activity, packing the ids and the page-from code that
         * onAfterBinding and onBeforeBinding read back.
         */
        fun start(petId: Int?, deviceId: String?, from: PageFrom) {
            val context = ActivityUtils.getTopActivity()

            val intent = Intent(context, CalculatorFoodActivity::class.java).apply {
                putExtra(KEY_PET_ID, petId)
                putExtra(KEY_DEVICE_ID, deviceId)
                putExtra(KEY_PAGE_FROM, from.code)
            }

            ActivityUtils.startActivity(intent)
        }

    }
}
