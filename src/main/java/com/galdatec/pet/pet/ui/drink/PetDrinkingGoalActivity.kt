/*
 * Lets the user choose a pet's weight on a ruler and shows the daily drinking goal derived from
 * it, or a custom goal returned by another screen, then saves the result. Intent extras are read
 * in onBeforeBinding, and initData then builds the ruler, goal text, buttons and disclaimer. Ruler
 * changes recompute the goal through the view model, and a custom-goal result overwrites it. On
 * save, saveSuccess either routes to the device tab or finishes with RESULT_OK. The initialGoal
 * and shouldRefreshHint fields together decide whether a ruler change may overwrite a goal the
 * user already has.
 */
package com.galdatec.pet.pet.ui.drink

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.databinding3.PetDrinkingGoalBinding
import app.route3.CompProviders
import app.settings.AppLanguageUtil
import app.settings.UnitConverter

import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.databus.DataBusManager
import com.melranix.util.AppLanguage
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.widget.RulerRangeView
import com.melranix.common.util.ResourceUtils

import pet.PetWeightHelper

import com.galdatec.pet.BR

import kotlin.math.roundToInt

class PetDrinkingGoalActivity : BasePetMvvmActivity<PetDrinkingGoalBinding, PetDrinkingGoalViewModel>() {

    /**
     * Zero means no known goal. A positive value is formatted by setupGoalDisplay and shields the
     * texts from the first ruler change after creation or resume. A custom result stores it
     * converted to ml.
     */
    private var initialGoal = 0f
    /**
     * Null when the screen was opened without a device. It hides the increase button and makes
     * saveSuccess finish the screen instead of routing to the device tab.
     */
    private var deviceId: String? = null
    /**
     * Starts true and is reset to true in onPause. The ruler listener sets it false after its
     * first call, so only one callback per resume is skipped.
     */
    private var shouldRefreshHint = true

    /**
     * Registered while the activity is being constructed, which registerForActivityResult requires
     * before the activity is started.
     */
    private val goalLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onGoalResult(result)
    }

    companion object {
        const val KEY_PET_ID = "key_pet_id"
        const val KEY_DRINKING_GOAL = "key_drinking_goal"
        const val KEY_DEVICE_ID = "key_device_id"
        /**
         * Fallback weight in grams, used by setupGoalDisplay when the pet has no weight. It
         * becomes 4536 after roundToInt for the weight text.
         */
        const val DEFAULT_WEIGHT_G = 4535.92f

        /**
         * The goal extra is added only when drinkingGoal is non-null. Otherwise onBeforeBinding
         * reads 0f, which is treated as having no goal.
         */
        fun createIntent(petId: Int, drinkingGoal: Float?): Intent {
            return Intent(ActivityUtils.getTopActivity(), PetDrinkingGoalActivity::class.java).apply {
                putExtra(KEY_PET_ID, petId)
                drinkingGoal?.let { putExtra(KEY_DRINKING_GOAL, it) }
            }
        }

        /**
         * Returns whatever ActivityUtils.startActivity reports, using the top activity as the
         * context.
         */
        fun startForPet(petId: Int): Boolean {
            val intent = Intent(ActivityUtils.getTopActivity(), PetDrinkingGoalActivity::class.java).apply {
                putExtra(KEY_PET_ID, petId)
            }
            return ActivityUtils.startActivity(intent)
        }

        fun startForDevice(petId: Int, deviceId: String): Boolean {
            val intent = Intent(ActivityUtils.getTopActivity(), PetDrinkingGoalActivity::class.java).apply {
                putExtra(KEY_DEVICE_ID, deviceId)
                putExtra(KEY_PET_ID, petId)
            }
            return ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Runs before binding, so deviceId is already set when setupButtons checks it.
     */
    override fun onBeforeBinding() {
        super.onBeforeBinding()
        initialGoal = intent.getFloatExtra(KEY_DRINKING_GOAL, 0f)
        deviceId = intent.getStringExtra(KEY_DEVICE_ID)
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing extra yields -1.
        viewModel.petId = intent.getIntExtra(KEY_PET_ID, -1)
        initTitleBar(binding.goalToolBar)
        setupRuler()
        // Runs after setupRuler, so its goal and sentence text replace anything the ruler wrote
        // during setup.
        setupGoalDisplay()
        setupButtons()
        setupDisclaimer()
    }

    override fun onReady() {
        super.onReady()
        // With a device, the deviceId is sent through the main provider's scheme. If the provider
        // is null nothing happens and the screen stays open.
        viewModel.saveSuccess.observe(this) {
            // Falls back to closing with a result when there is no device or no main provider
            deviceId?.let { targetDeviceId ->
                DataBusManager.getDeviceInfoDataBus().isFirstInDeviceFromGuide = true
                val scheme = "petapp://pet/main?tab=device&deviceId=$targetDeviceId"
                CompProviders.getMainProvider()?.gotoScheme(this, scheme, null, null)
            } ?: run {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.pet_activity_drinking_goal

    override fun createViewModel(activity: FragmentActivity): PetDrinkingGoalViewModel = ViewModelProvider(this).get(PetDrinkingGoalViewModel::class.java)

    /**
     * Launching the custom-goal screen pauses this one. On return, a positive initialGoal
     * therefore survives the next ruler change.
     */
    override fun onPause() {
        super.onPause()
        shouldRefreshHint = true
    }

    /**
     * Only RESULT_OK is handled. With no data the goal is null, so initialGoal becomes 0f and
     * updateGoalText changes nothing.
     */
    private fun onGoalResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val goalWaterBulk = data?.getFloatExtra(KEY_DRINKING_GOAL, 0f)
            // The returned value is in the user's water unit and is stored in ml.
            initialGoal = UnitConverter.waterBulkToMl(goalWaterBulk ?: 0f)
            updateGoalText(goalWaterBulk)
        }
    }

    @Suppress("unused")
    private fun onSaveClick(view: View) {
        // Sends the ruler value in the user's weight unit, together with the goal in ml.
        viewModel.saveDrinkingGoal(binding.goalRulerView.selectValue, getSelectedGoal())
    }

    @Suppress("unused")
    private fun onDeviceClick(view: View) {
        val targetDeviceId = deviceId
        // A null deviceId gives an empty deviceId parameter. In that case the button is already
        // hidden by setupButtons.
        val scheme = "petapp://pet/main?tab=device&deviceId=${targetDeviceId ?: ""}"
        CompProviders.getMainProvider()?.gotoScheme(this, scheme, null, null)
    }

    @Suppress("unused")
    private fun onCustomGoalClick(view: View) {
        val selectedGoal = getSelectedGoal()
        goalLauncher.launch(CustomDrinkingGoalActivity.createAddIntent(viewModel.petId, selectedGoal))
    }

    /**
     * If tipText parses as a number, it is read as the user's water unit and converted to ml; for
     * example, "250" goes to waterBulkToMl(250f). Text that fails toFloatOrNull, such as "1,5",
     * falls back to a goal computed from the ruler weight.
     */
    private fun getSelectedGoal(): Float {
        val tipInputText = binding.tipText.text.toString()
        return if (tipInputText.toFloatOrNull() != null) {
            UnitConverter.waterBulkToMl(tipInputText.toFloat())
        } else {
            val petWeightG = UnitConverter.petWeightToGrams(binding.goalRulerView.selectValue)
            viewModel.calcDrinkGoal(petWeightG.toFloat())
        }
    }

    private fun setupDisclaimer() {
        val linkText = getString(com.galdatec.resource.R.string.pet_water_setGoal_08)
        val totalText = getString(com.galdatec.resource.R.string.pet_water_setGoal_07, linkText)
        val spannable = SpannableString(totalText)
        // If the formatted string does not contain the link text, the method returns early and
        // saveText keeps its layout text.
        val start = totalText.indexOf(linkText)
        if (start < 0) return

        val languageCode = AppLanguageUtil.resolveLocale().language
        // The link is chosen by matching the locale's language code, falling back to EN. Since EN
        // is the only entry, every language resolves to it.
        val target = DisclaimerLink.values().firstOrNull { it.getLanguage().code == languageCode } ?: DisclaimerLink.EN
        val url = target.getUrl()

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CompProviders.getPlatformProvider()?.gotoPetWebPage(this@PetDrinkingGoalActivity, url, true, null, null)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        spannable.setSpan(clickableSpan, start, start + linkText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, com.galdatec.resource.R.color.galdatec_brand_03_aa)), start, start + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.saveText.setText(spannable, TextView.BufferType.SPANNABLE)
        binding.saveText.movementMethod = LinkMovementMethod.getInstance()
        // A highlight colour of 0 suppresses the tint that LinkMovementMethod shows on tap.
        binding.saveText.highlightColor = 0
    }

    private fun setupRuler() {
        binding.goalLabelText.text = UnitConverter.getPetWeightUnit()

        binding.goalRulerView.setOnValueChangeListener(object : RulerRangeView.OnValueChangeListener {
            override fun onValueChanged(value: Float) {
                var petWeightAfterValue = value
                // A weight of zero is replaced with 0.1 so the goal is never computed from zero
                // weight. The sentence still formats the unadjusted value.
                if (petWeightAfterValue == 0f) {
                    petWeightAfterValue = 0.1f
                    binding.goalRulerView.setSelectedValue(petWeightAfterValue)
                }
                val petWeightG = UnitConverter.petWeightToGrams(petWeightAfterValue)
                val goalStr = viewModel.formatGoalFromWeight(petWeightG.toFloat())
                // Texts are rewritten unless this is the first callback since resume while a
                // positive goal exists.
                if (!shouldRefreshHint || initialGoal <= 0f) {
                    binding.tipText.text = goalStr
                    binding.goalUnitText.text = ResourceUtils.formatString(
                        com.galdatec.resource.R.string.pet_water_setGoal_03,
                        viewModel.pet?.petName ?: "",
                        "${PetWeightHelper.formatWeight(value)}${UnitConverter.getPetWeightUnit()}",
                        "${goalStr}${DataBusManager.getAccountInfoDataBus().getUserUnitInfo().waterBulkUnit}",
                        viewModel.pet?.petName ?: ""
                    )
                }
                shouldRefreshHint = false
                // The weight readout is updated on every change, including skipped ones.
                binding.tipTextThird.text = PetWeightHelper.formatWeight(petWeightAfterValue)
            }
        })

        binding.goalRulerView.apply {
            // The first value of the range is the minimum and the second is the maximum.
            val range = PetWeightHelper.defaultWeightRange()
            setMinValue(range.first)
            setMaxValue(range.second)
            val initialPetWeight = viewModel.pet?.weightInG ?: 0
            // A stored weight is converted to the user's unit. A zero or missing weight selects
            // the default step instead.
            if (initialPetWeight != 0) {
                setSelectedValue(UnitConverter.toPetWeightValue(viewModel.pet?.weightInG ?: 0))
            } else {
                setSelectedValue(PetWeightHelper.defaultWeightStep())
            }
        }
    }

    private fun setupButtons() {
        binding.decreaseButton.setOnClickListener { onSaveClick(it) }
        if (deviceId == null) {
            binding.increaseButton.visibility = View.GONE
        }
        binding.increaseButton.setOnClickListener { onDeviceClick(it) }
    }

    private fun setupGoalDisplay() {
        // A positive initialGoal is shown as is. Otherwise the goal is derived from the pet's
        // weight, or from DEFAULT_WEIGHT_G when the pet has none.
        val goalWaterBulkStr = if (initialGoal > 0) {
            viewModel.formatDrinkingGoal(initialGoal)
        } else {
            val petWeightG = viewModel.pet?.weightInG?.toFloat() ?: DEFAULT_WEIGHT_G
            viewModel.formatGoalFromWeight(petWeightG)
        }
        binding.goalUnitText.text = ResourceUtils.formatString(
            com.galdatec.resource.R.string.pet_water_setGoal_03,
            viewModel.pet?.petName ?: "",
            UnitConverter.formatPetWeightWithUnit(viewModel.pet?.weightInG ?: DEFAULT_WEIGHT_G.roundToInt()),
            "${goalWaterBulkStr}${DataBusManager.getAccountInfoDataBus().getUserUnitInfo().waterBulkUnit}",
            viewModel.pet?.petName ?: ""
        )
        binding.tipText.text = goalWaterBulkStr
        binding.tipTextAlt.text = DataBusManager.getAccountInfoDataBus().getUserUnitInfo().waterBulkUnit
        // Tapping the goal opens the custom-goal screen, seeded with the current selection.
        binding.goalValueText.setOnClickListener { onCustomGoalClick(it) }
    }

    private fun updateGoalText(drinkingGoal: Float?) {
        // A null goal leaves both texts unchanged. The weight in the sentence comes from the
        // ruler's current value.
        drinkingGoal?.let {
            binding.tipText.text = viewModel.formatDrinkingGoal(it)
            binding.goalUnitText.text = ResourceUtils.formatString(
                com.galdatec.resource.R.string.pet_water_setGoal_03,
                viewModel.pet?.petName ?: "",
                "${PetWeightHelper.formatWeight(binding.goalRulerView.selectValue)}${UnitConverter.getPetWeightUnit()}",
                "${viewModel.formatDrinkingGoal(it)}${DataBusManager.getAccountInfoDataBus().getUserUnitInfo().waterBulkUnit}",
                viewModel.pet?.petName ?: ""
            )
        }
    }

    /**
     * Maps an app language to its disclaimer page. setupDisclaimer looks entries up by language
     * code.
     */
    enum class DisclaimerLink(private val url: String, private val language: AppLanguage) {
        EN("https://files.example/policy/Pet_Related_Disclaimer.html-en", AppLanguage.EN);

        fun getUrl(): String = url
        fun getLanguage(): AppLanguage = language
    }
}
