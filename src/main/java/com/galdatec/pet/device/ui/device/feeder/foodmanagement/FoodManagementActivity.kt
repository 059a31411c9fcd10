/*
 * Shows a feeder's food status: brand, bowl food level, estimated days remaining and the date of
 * the latest grain addition, with entry points to records, food amount, recalibration and changing
 * food. Data flows one way: onResume asks FoodManagementViewModel to reload, and the LiveData
 * observers registered in onReady write each result into the binding. Until the first result
 * arrives, the days text shows a "--" placeholder. Click handlers read the LiveData values current
 * at tap time, so before loading they pass null or do nothing.
 */
package com.galdatec.pet.device.ui.device.feeder.foodmanagement

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.PlanPopupClickEvent
import app.analytics.PlanPopupDisplayEvent
import app.databinding.FoodManagementActivityBinding
import pet.PageFrom
import app.route3.CompProviders
import app.settings.AppLanguageUtil
import app.tracking.SensorsTracker
import com.galdatec.pet.BR
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.FoodInTank
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupActivity
import com.galdatec.pet.device.utils.TextUtil
import com.galdatec.pet.device.utils.setDebouncedClickListener
import com.galdatec.pet.device.view.dialog.GrainSelectDialog
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.BestPatternDateFormatUtil
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils

class FoodManagementActivity :
    BaseMvvmActivity<FoodManagementActivityBinding, FoodManagementViewModel>() {

    companion object {
        /**
         * Below this many days the exact count is hidden. For example, daysRemain 3 shows "< 7",
         * while 7 shows 7.
         */
        const val LOW_FOOD_DAYS = 7
        const val FOOD_LEVEL_TEXT_SIZE = 16.0f

        fun launch(context: Context) {
            val intent = Intent(context, FoodManagementActivity::class.java)
            context.startActivity(intent)
        }

        fun launchNewTask(context: Context) {
            val intent = Intent(context, FoodManagementActivity::class.java)
            // With SINGLE_TOP and CLEAR_TOP, an instance already in the stack is brought forward
            // and the activities above it are closed, rather than a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The window is set up before the placeholders and click listeners, and all three use the
     * binding.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initWindow()
        initData()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation, so the observers below receive a fresh load
        // each time the screen returns to the foreground.
        viewModel.getPageData()
    }

    override fun onReady() {
        super.onReady()

        with(viewModel.brandNameLiveData) {
            observe(this@FoodManagementActivity) { brand ->
                binding.brandText.text = brand.ifEmpty {
                    ResourceUtils.getString(com.galdatec.resource.R.string.device_foodManagement_home_01)
                }
            }
        }

        with(viewModel.petContentSizeLiveData) {
            observe(this@FoodManagementActivity) { volume ->
                binding.tvFoodLevel.visibility = View.VISIBLE
                // A null contentInPot gives an empty label. Otherwise the value is truncated to
                // Int and mapped by FoodInTank. Only that label is highlighted in the brand
                // colour, bold, at FOOD_LEVEL_TEXT_SIZE.
                val foodInBowl = volume.contentInPot?.let { FoodInTank(it.toInt()).matchFoodInTank() } ?: ""
                TextUtil.setHighlightTextStyled(
                    binding.tvFoodLevel,
                    "${ResourceUtils.getString(com.galdatec.resource.R.string.device_foodManagement_home_10)}  $foodInBowl",
                    foodInBowl,
                    ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_02_a),
                    FOOD_LEVEL_TEXT_SIZE,
                    Typeface.DEFAULT_BOLD
                )
                // Replaces the "--" placeholder set in initData with either the day count or "<
                // 7".
                binding.feedDayText.text = ResourceUtils.formatString(
                    com.galdatec.resource.R.string.device_foodManagement_home_04,
                    if (volume.daysRemain < LOW_FOOD_DAYS) "< ${LOW_FOOD_DAYS}" else volume.daysRemain
                )
            }
        }

        with(viewModel.grainAdditionsLiveData) {
            observe(this@FoodManagementActivity) { list ->
                binding.lastRecordDateText.text = if (list.isEmpty()) {
                    "--"
                } else {
                    // Treats the final list entry as the most recent record and formats its
                    // epoch-seconds timestamp as MM/dd/yyyy in the app locale.
                    BestPatternDateFormatUtil.formatEpochSeconds(
                        list.last().timestamp,
                        AppLanguageUtil.resolveLocale(),
                        "MM/dd/yyyy"
                    )
                }
            }
        }

    }

    override fun getLayoutId(): Int = com.galdatec.pet.device.R.layout.device_activity_food_management

    override fun createViewModel(activity: FragmentActivity): FoodManagementViewModel =
        ViewModelProvider(this).get(FoodManagementViewModel::class.java)

    private fun bindClickListeners() {
        binding.recordLayout.setOnClickListener { _ ->
            val indicatorPanel = viewModel.grainAdditionsLiveData.value
            // Passes an ArrayList copy of the loaded additions, or null if nothing has loaded yet.
            FoodRecordActivity.start(this, indicatorPanel?.let { ArrayList(it) })
        }

        binding.recordContainer.setOnClickListener { _ ->
            viewModel.petContentSizeLiveData.value?.volume?.toFloat()?.let {
                SensorsTracker.trackEvent(PlanPopupDisplayEvent("food_management_page", "food_level_window"))
                GrainSelectDialog
                    .create(supportFragmentManager)
                    .setVolume(it)
                    .setOnUseClick { data, month, _ ->
                        SensorsTracker.trackEvent(PlanPopupClickEvent("food_management_page", "food_level_window", "record"))
                        // The third callback argument is ignored.
                        viewModel.updatePetContentSize(data, month)
                    }.showDialog()
            }
        }

        binding.recalibrationLayout.setOnClickListener { _ ->
            FeederSetupActivity.startFoodManagement(this)
        }

        binding.llChangeFood.setDebouncedClickListener {
            val device = DeviceManager.getCurrentDevice()
            // With no current device the tap does nothing. petId is null when the data bus has no
            // entry for this device.
            val deviceId = device?.deviceId ?: return@setDebouncedClickListener
            CompProviders.getPetProvider()?.openPetDetail(
                DataBusManager.getDeviceInfoDataBus().getDeviceById(deviceId)?.petId,
                deviceId,
                PageFrom.FOOD_MANAGEMENT
            )

        }


    }

    private fun initWindow() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        // Because the status bar is made fully transparent, the toolbar is fitted below it.
        WindowUtils.fitStatusBar(this, binding.toolBar)

        binding.toolBar.backClick = View.OnClickListener {
            finish()
        }
    }

    private fun initData() {
        // Placeholder shown until petContentSizeLiveData first emits.
        binding.feedDayText.text = ResourceUtils.formatString(
            com.galdatec.resource.R.string.device_foodManagement_home_04,
            "--"
        )
    }

}
