/*
 * Runs a multi-screen feeder calibration wizard inside one activity: introduction, fill tank,
 * record food level, zero the bowl, device test and a waiting screen. Each show method rebuilds
 * the shared binding's visibility, rebinds the main button and records currentStep, which
 * handleBack switches on. The entry source from the intent extras, stored in the view model's
 * setupFrom, picks the first screen and decides whether back steps backward or closes. LiveData
 * from the view model drives the later transitions: zero results, meal-measure status codes and
 * the bound pet, which ends the flow. Error dialogs are gated by isProcessing, so only one shows
 * until one of its buttons clears the flag.
 */
package com.galdatec.pet.device.ui.device.feeder.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederAlertType
import com.galdatec.pet.device.model.feeder.FeederSetupFrom
import com.galdatec.pet.device.ui.device.feeder.feedingplan.AddOrEditFeedingPlanActivity
import com.galdatec.pet.device.utils.DialogUtil
import com.galdatec.pet.widget.dialog.PetPop01Dialog
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.databinding.FeederSetupBinding
import app.route3.CompProviders
import pet.FromSource
import com.galdatec.pet.BR

/**
 * Guides the user through the feeder setup and calibration steps.
 */
class FeederSetupActivity : BaseMvvmActivity<FeederSetupBinding, FeederSetupViewModel>() {
    
    companion object {
        /**
         * Carries a FeederSetupFrom.from string that initData uses to choose the first screen and
         * handleBack uses to choose between stepping back and finishing.
         */
        const val EXTRA_PAGE_FROM = "pageFrom"
        /**
         * When true, onBeforeBinding replaces the page source with REGISTER, whatever
         * EXTRA_PAGE_FROM held.
         */
        const val EXTRA_IS_REGISTER = "isRegister"
        /**
         * Written only by startZeroOut when status is "1"; initData reads it back and forwards it
         * to ZeroResultActivity.
         */
        const val EXTRA_ZERO_FAIL_DESCRIBE = "zeroFailDescribe"
        /**
         * Assigned to grainSelectView.volume before binding; the record-level button later sends
         * that view's volume to updatePetFoodSize2.
         */
        const val MAX_VOLUME = 3600F
        
        /**
         * Opens the flow for food management.
         */
        fun startFoodManagement(context: Context) {
            val intent = Intent(context, FeederSetupActivity::class.java).apply {
                putExtra(EXTRA_PAGE_FROM, FeederSetupFrom.FOOD_MANAGEMENT.from)
            }
            context.startActivity(intent)
        }
        
        /**
         * Opens the bowl zeroing flow; status "1" also shows the zeroing failure.
         */
        fun startZeroOut(context: Context, status: String? = null, describe: String? = null) {
            val intent = Intent(context, FeederSetupActivity::class.java).apply {
                // Any other status, including null, starts the plain ZERO_OUT flow and the
                // describe text is dropped.
                if (status == "1") {
                    putExtra(EXTRA_PAGE_FROM, FeederSetupFrom.ZERO_OUT_PUSH.from)
                    putExtra(EXTRA_ZERO_FAIL_DESCRIBE, describe)
                }else{
                    putExtra(EXTRA_PAGE_FROM, FeederSetupFrom.ZERO_OUT.from)
                }
            }
            context.startActivity(intent)
        }
        
        /**
         * Opens the flow after adding a device.
         */
        fun startAddDevice(context: Context, isRegister:Boolean = false) {
            val intent = Intent(context, FeederSetupActivity::class.java).apply {
                putExtra(EXTRA_PAGE_FROM, FeederSetupFrom.ADD_DEVICE.from)
                putExtra(EXTRA_IS_REGISTER, isRegister)
            }
            context.startActivity(intent)
        }
        
        /**
         * Opens the setup flow.
         */
        fun startSetup(context: Context) {
            val intent = Intent(context, FeederSetupActivity::class.java).apply {
                putExtra(EXTRA_PAGE_FROM, FeederSetupFrom.SETUP.from)
            }
            context.startActivity(intent)
        }

        /**
         * handleBack has no case for INTRODUCTION or WAITING, so back presses on those screens do
         * nothing.
         */
        enum class SetupStep {
            INTRODUCTION,           // Introduction screen
            FILL_TANK,              // Tank filling instructions
            RECORDE_LEVEL,          // Food level recording
            ZERO_BOWL,              // Zeroing the feeding bowl
            DEVICE_TEST,            // Device calibration test
            WAITING                 // Waiting screen
        }
    }

    /**
     * Replaced by whichever show method initData calls; if setupFrom matches none of its branches,
     * no screen is rebuilt and the step stays FILL_TANK.
     */
    private var currentStep = SetupStep.FILL_TANK
    /**
     * Stops showSetupError from stacking dialogs when error statuses repeat; only the dialog
     * button handlers set it back to false.
     */
    private var isProcessing = false

    override fun getVariableId() = BR.viewModel

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        
        // A missing extra falls back to SETUP, which opens on the introduction screen.
        viewModel.setupFrom = intent.getStringExtra(EXTRA_PAGE_FROM)?:FeederSetupFrom.SETUP.from
        // The register flag takes priority, so a REGISTER flow still gets the introduction and its
        // back behaviour.
        if (intent.getBooleanExtra(EXTRA_IS_REGISTER, false)) {
            viewModel.setupFrom = FeederSetupFrom.REGISTER.from
        }
        
        // Set grain select view volume
        binding.grainSelectView.volume = MAX_VOLUME
    }

    override fun getLayoutId(): Int = com.galdatec.pet.device.R.layout.device_activity_feeder_setup

    override fun createViewModel(activity: FragmentActivity): FeederSetupViewModel {
        return ViewModelProvider(this)[FeederSetupViewModel::class.java]
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        setupWindow()

        // Initialize view based on source
        when (viewModel.setupFrom) {
            // Setup-type entries start at the introduction; handleBack relies on this when it
            // returns there from the fill-tank step.
            FeederSetupFrom.SETUP.from, FeederSetupFrom.REGISTER.from, FeederSetupFrom.ADD_DEVICE.from -> {
                showIntroduction()
            }

            FeederSetupFrom.FOOD_MANAGEMENT.from -> {
                showFillTank()
            }

            FeederSetupFrom.ZERO_OUT.from -> {
                showZeroingBowl()
            }
            FeederSetupFrom.ZERO_OUT_PUSH.from -> {
                showZeroingBowl()
                // The zeroing screen is built first and the failure result opened on top of it, so
                // returning from the result lands on the zero step.
                val describe = intent.getStringExtra(EXTRA_ZERO_FAIL_DESCRIBE)
                ZeroResultActivity.start(
                    context = this@FeederSetupActivity,
                    status = "1",
                    describe = describe
                )
            }

        }

    }

    override fun onReady() {
        super.onReady()

        // Observers are attached after initData has already shown the first screen.
        observeZeroResult()
        observeMealMeasure()

        // Observe the pet bound to the device
        viewModel.petLiveData.observe(this) { pair ->
            val pet = pair.second
            // A null pet skips both branches and the activity simply finishes.
            if (pet != null) {
                // Only a cat or dog with an id leads to a weight recording, and only when a
                // current feeder exists; any other pet opens the feeding-plan editor instead.
                if (pet.petId != null && (pet.species == "Cat" || pet.species == "Dog")) {
                    val petId = pet.petId?.toInt()
                    petId?.let {
                        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId?.let { deviceId ->
                            CompProviders.getPetProvider()
                                ?.recordWeight(
                                    FromSource.CUSTOMER,
                                    petId,
                                    deviceId,
                                    viewModel.setupFrom,
                                    DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus?.singleWeightG
                                )
                        }
                    }
                } else {
                    AddOrEditFeedingPlanActivity.startFromDeviceSettings(this@FeederSetupActivity, viewModel.setupFrom)
                }
            }
            // Runs on every emission, so any pet result closes the wizard.
            finish()
        }

        // Observe current size for zeroing bowl screen
        viewModel.currentSizeLiveData.observe(this) {
            // The record-level button only calls updatePetFoodSize2; the move to the zeroing
            // screen comes from this observer, on any emission.
            showZeroingBowl()
        }
    }

    /**
     * Handle back button click
     */
    private fun handleBack() {
        when (currentStep) {
            SetupStep.FILL_TANK -> {
                // Only go back to introduction for SETUP/REGISTER/ADD_DEVICE
                if (viewModel.setupFrom == FeederSetupFrom.SETUP.from ||
                    viewModel.setupFrom == FeederSetupFrom.REGISTER.from ||
                    viewModel.setupFrom == FeederSetupFrom.ADD_DEVICE.from
                ) {
                    // These entries opened on the introduction, so back returns there;
                    // FOOD_MANAGEMENT opened on this step and closes instead.
                    showIntroduction()
                } else {
                    finish()
                }
            }

            SetupStep.RECORDE_LEVEL -> {
                showFillTank()
            }

            SetupStep.ZERO_BOWL -> {
                // Zero-out entries opened on this screen, so back exits rather than revealing
                // earlier steps they never showed.
                if(viewModel.setupFrom == FeederSetupFrom.ZERO_OUT.from ||
                    viewModel.setupFrom == FeederSetupFrom.ZERO_OUT_PUSH.from){
                    finish()
                }else{
                    showRecordLevel()
                }

            }

            SetupStep.DEVICE_TEST -> {
                showZeroingBowl()
            }

            else -> {}
        }
    }

    /**
     * Handle system back button
     */
    override fun onBackPressed() {
        // Does not call super, so the activity closes only where handleBack calls finish.
        handleBack()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Close this screen when it is relaunched with CLEAR_TOP
        if (intent != null && (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish()
        }
    }

    /**
     * Show fill tank screen
     */
    private fun showFillTank() {
        resetLayout()

        binding.timeText.text =
            getString(R.string.device_calibration_fillTank_00)
        binding.feedText.text =
            getString(R.string.device_calibration_fillTank_01)
        binding.cancelButton.text =
            getString(R.string.device_calibration_fillTank_02)

        currentStep = SetupStep.FILL_TANK
        // Plays looping by default, since playAnimation's play parameter defaults to true.
        playAnimation(binding.animationSetup,"resource_fill_feeder_tank.json")

        binding.cancelButton.setOnClickListener {
            // The finger hint on the grain selector is enabled only when arriving from the
            // fill-tank button.
            showRecordLevel()
            binding.grainSelectView.setFingerAnimationVisibility(true)
        }
    }

    /**
     * Show zeroing bowl screen
     */
    private fun showZeroingBowl() {
        resetLayout()

        binding.timeText.text =
            getString(R.string.device_calibration_zeroingBowl_00)
        binding.feedText.text =
            getString(R.string.device_calibration_zeroingBowl_01)
        binding.cancelButton.text =
            getString(R.string.device_calibration_zeroingBowl_02)

        playAnimation(binding.animationSetup,"resource_zero_food_bowl.json")

        currentStep = SetupStep.ZERO_BOWL

        binding.cancelButton.setOnClickListener {
            // The result comes back through zeroLiveData, handled in observeZeroResult.
            viewModel.setFeedingBowlToZero()
        }
    }

    /**
     * Show device calibration screen
     */
    private fun showDeviceCalibration() {
        resetLayout()

        binding.timeText.text =
            getString(R.string.device_calibration_deviceCalibration_00)
        binding.feedText.text =
            getString(R.string.device_calibration_deviceCalibration_01)
        binding.cancelButton.text =
            getString(R.string.device_calibration_deviceCalibration_02)

        currentStep = SetupStep.DEVICE_TEST
        // Loaded without playing and rewound to 0, so the test screen shows the first frame until
        // the test runs.
        playAnimation(binding.animationSetup,"resource_out_of_grain.json",false)
        binding.animationSetup.setProgress(0f)

        // The extra save button appears only once the view model reports the retry limit;
        // otherwise only the test button is offered.
        if (viewModel.isRetryLimitReached()) {
            binding.saveButton.visibility = View.VISIBLE
            binding.saveButton.setOnClickListener {
                // FOOD_MANAGEMENT exits directly, other flows continue
                if (viewModel.setupFrom == FeederSetupFrom.FOOD_MANAGEMENT.from) {
                    finish()
                } else {
                    // The result of this call is expected through the same mealMeasureLiveData
                    // observer as a normal test.
                    viewModel.saveMealMeasure3(11, 1, true)
                }
            }
        }

        // Debounced so rapid taps don't start duplicate queries; results arrive through
        // mealMeasureLiveData.
        ClickUtils.applySingleDebouncing(binding.cancelButton) {
            viewModel.startQueryResult2()
        }
    }

    /**
     * Show waiting screen
     */
    private fun showWaiting() {
        // Skips resetLayout and hides toolbar, content and footer, leaving only the bottom layout
        // with its own animation view.
        binding.toolBar.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.VISIBLE

        currentStep = SetupStep.WAITING

        // Play waiting animation
        playAnimation(binding.animationMeasure,"resource_out_of_grain.json")
    }

    /**
     * Show introduction screen
     */
    private fun showIntroduction() {
        // Also skips resetLayout; the toolbar is hidden and the content layout with the confirm
        // button is shown.
        binding.toolBar.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.GONE

        currentStep = SetupStep.INTRODUCTION

        binding.confirmButton.setOnClickListener {
            showFillTank()
        }
    }

    /**
     * Observe meal measure result
     */
    private fun observeMealMeasure() {
        // Status codes: 100 opens the result screen, 200 shows an error, 300 the waiting screen,
        // 400 an error plus the calibration screen, 500 the recording alert; other codes are
        // ignored.
        viewModel.mealMeasureLiveData.observe(this) { (status, info) ->
            when (status) {
                // With null info nothing happens and the current screen stays.
                100 -> {
                    // Navigate to result screen
                    info?.let { measureInfo ->
                        FeederSetupResultActivity.start(
                            context = this@FeederSetupActivity,
                            measureInfo = measureInfo,
                            pageFrom = viewModel.setupFrom
                        )
                        finish()
                    }
                }

                200 -> {
                    // Only the dialog is shown here; its buttons later return to the calibration
                    // screen.
                    showSetupError(info?.type)
                }

                300 -> {
                    // Show waiting screen
                    showWaiting()
                }

                400 -> {
                    showSetupError(info?.type)
                    // For 400 the calibration screen is rebuilt behind the dialog, replacing the
                    // waiting screen.
                    showDeviceCalibration()
                }

                500 -> {
                    DialogUtil.showRecordingAlertDialog(supportFragmentManager, this)
                }
            }
        }
    }

    private fun observeZeroResult() {
        // Observe zero result
        viewModel.zeroLiveData.observe(this) { (isSuccess, zeroResult) ->
            when (viewModel.setupFrom) {
                // Zero-out entries always hand off to the result screen, with "1" on failure and
                // "0" on success; other flows leave only on failure.
                FeederSetupFrom.ZERO_OUT.from, FeederSetupFrom.ZERO_OUT_PUSH.from ->
                    ZeroResultActivity.start(this, if (!isSuccess) "1" else "0", zeroResult.failureType)

                else -> {
                    if (isSuccess) {
                        // Success in the setup-type flows advances straight to the device test.
                        showDeviceCalibration()
                    } else {
                        ZeroResultActivity.start(this, "1", zeroResult.failureType)
                    }
                }
            }
        }
    }

    /**
     * Show record level screen
     */
    private fun showRecordLevel() {
        resetLayout()
        // resetLayout hides the selector and shows the animation, so this step reverses both after
        // calling it.
        binding.grainSelectView.visibility = View.VISIBLE
        binding.animationSetup.visibility = View.GONE

        binding.timeText.text =
            getString(R.string.device_calibration_recordFoodLevel_00)
        binding.feedText.text =
            getString(R.string.device_calibration_recordFoodLevel_01)
        binding.cancelButton.text =
            getString(R.string.device_calibration_recordFoodLevel_02)

        currentStep = SetupStep.RECORDE_LEVEL


        binding.cancelButton.setOnClickListener {
            // Does not change screens itself; the currentSizeLiveData observer in onReady does.
            viewModel.updatePetFoodSize2(binding.grainSelectView.volume)
        }

    }

    private fun playAnimation(view: LottieAnimationView, fileName:String, play: Boolean = true) {
        view.setAnimation(fileName)
        // Every animation is set to loop, including the one loaded paused on the calibration
        // screen.
        view.loop(true)
        if (play){
            view.playAnimation()
        }
    }

    /**
     * Baseline for the toolbar-style steps; each caller then overrides texts, button handlers and
     * any view it needs.
     */
    private fun resetLayout() {
        binding.toolBar.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE
        binding.animationSetup.visibility = View.VISIBLE
        binding.saveButton.visibility = View.GONE
        binding.grainSelectView.visibility = View.GONE
    }

    /**
     * Setup window configuration
     */
    private fun setupWindow() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolBar)
        // The toolbar back arrow uses the same handleBack as the system back button, so both
        // follow the step rules.
        binding.toolBar.backClick = View.OnClickListener { handleBack() }
    }


    /**
     * Show setup error
     */
    private fun showSetupError(errorCode: String?) {
        // Drops this error while an earlier dialog is still open.
        if (isProcessing){
            return
        }
        isProcessing = true
        // A missing code shows the generic dialog; isProcessing stays true until its button is
        // tapped.
        if (errorCode == null){
            showUnknownError()
            return
        }
        val msg = FeederAlertType.getSetupErrorMsg(errorCode)

        // Non-null only for the jam, bowl-connection and block codes, which get a two-button
        // dialog; other codes get a single button.
        val positiveClick = buildManualAction(errorCode)

        // Both dialog variants end here or in the manual action, clearing the flag and rebuilding
        // the calibration screen.
        val negativeClick = {
            isProcessing = false
            showDeviceCalibration()
        }

        if (positiveClick != null){
            PetPop01Dialog.FACTORY.create(supportFragmentManager, this@FeederSetupActivity, false)
                .apply { isCancelable = false }.setTexts(
                msg,
                ResourceUtils.getString(R.string.device_calibration_error03_02),
                ResourceUtils.getString(R.string.device_calibration_error03_01)
            ).setPositiveListener {
                // Opens the manual if one is available, then returns to the calibration screen.
                positiveClick()
            }.setNegativeListener {
                negativeClick()
            }.showDialog()

        }else{
            PetPop01Dialog.FACTORY.create(
                fragmentManager = supportFragmentManager,
                owner = this@FeederSetupActivity,
                cancel = false
            )
                .apply { isCancelable = false }
                .setTexts(
                    msg,
                    null,
                    ResourceUtils.getString(R.string.device_calibration_error04_01)
                )
                .setPositiveListener {
                    // The single-button variant has no manual link, so its only button behaves
                    // like the second button of the two-button dialog.
                    negativeClick()
                }
                .showDialog()
        }

    }

    /**
     * Builds the action that opens the online manual for errors that have one, otherwise null
     */
    private fun buildManualAction(errorCode: String) : (()->Unit)? {

        // Returns a lambda only for the three codes listed; the caller uses null to pick the
        // single-button dialog.
        return if (
            errorCode == FeederAlertType.JAM_FOOD.type
            || errorCode == FeederAlertType.BOWL_CONNECTION_ABNORMAL.type
            || errorCode == FeederAlertType.BLOCK_FOOD.type
        ){
            {
                isProcessing = false
                DeviceManager.getCurrentDeviceOfType(
                    Feeder::class.java
                )?.configModel?.let { configModel ->
                    val url = DataBusManager.getAppConfigDataBus().getOnlineManualUrl(configModel)
                    // Without a config model or a URL no page opens, but the lambda still clears
                    // the flag and returns to calibration.
                    url?.let {
                        CompProviders.getPlatformProvider()?.gotoPetWebPage(
                            this@FeederSetupActivity,
                            url,
                            true,
                            DeviceManager.getCurrentDeviceOfType(
                                Feeder::class.java
                            )?.deviceInfo?.deviceName?: "",
                            false
                        )
                    }
                }
                // Runs after the page is requested, so the wizard is back on the test step when
                // the user comes back.
                showDeviceCalibration()
            }

        }else{
            null
        }
    }

    /**
     * Shown when the error code is null; its only button clears isProcessing and rebuilds the
     * calibration screen.
     */
    private fun showUnknownError() {
        PetPop01Dialog.FACTORY.create(supportFragmentManager, this@FeederSetupActivity, false)
            .apply { isCancelable = false }.setTexts(
            ResourceUtils.getString(R.string.device_calibration_error08_00),
            null,
            ResourceUtils.getString(R.string.device_calibration_error08_01)
        ).setPositiveListener {
            isProcessing = false
            showDeviceCalibration()
        }.showDialog()
    }

}
