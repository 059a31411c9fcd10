/*
 * Runs the attraction mode screen for the current Fountain device. Mode configs from the view
 * model become flex items, and the fountain's duration levels become a horizontal label list.
 * Picking both fills attractionModeLiveData and enables the start button. A state with status 1
 * switches to the running layout, which shows the mode name, a total-duration label and a
 * per-second countdown seeded from viewModel.countdownSeconds. A separate pet card links the
 * fountain to the first pet whose device list holds its id, and offers add-pet, assign-pet or
 * drinking-goal actions through the pet provider. initData loads modes and binds views and
 * listeners, and onReady then attaches every LiveData observer.
 */
package com.galdatec.pet.device.ui.device.fountain.modes.attraction

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bubble.popup.BubblePopup
import app.databinding.AttractionModeActivityBinding
import app.logging.LogHelper
import app.route3.CompProviders
import app.settings.UnitConverter
import flex.FlexItemType
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.FlexItem
import com.galdatec.pet.device.model.feeder.RepeatDateItem
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.ui.device.adapter.LabelAdapter
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import com.galdatec.pet.BR
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AttractionModeActivity : BaseMvvmActivity<AttractionModeActivityBinding, AttractionModeViewModel>() {
    companion object {
        /**
         * Launches the screen with no extras; all state comes from the view model and
         * DeviceManager.
         */
        fun start(context: Context) {
            val intent = Intent(context, AttractionModeActivity::class.java)
            context.startActivity(intent)
        }
        /**
         * Left gap in dp given to every duration item except the first, applied by the item
         * decoration in bindDurationLevels.
         */
        const val GRADIENT_SPACING_DP = 6F
        /**
         * Request code handed to the pet provider's startAssignPet when the fountain has no pet
         * yet.
         */
        const val REQUEST_CODE_PET_SELECT = 100
        /**
         * Zero-padded hours, minutes and seconds; for example, 3725 seconds is shown as 01:02:05.
         */
        const val TIME_FORMAT = "%02d:%02d:%02d"
    }

    override fun getVariableId() = BR.viewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Starts the mode load first; its result reaches the configs observer that onReady
        // registers later in observeAttractionModeList.
        viewModel.loadAttractionModes()

        setupWindowAndToolbar()
        bindDurationLevels()
        bindClickListeners()
    }

    override fun createViewModel(activity: FragmentActivity): AttractionModeViewModel =
        ViewModelProvider(this).get(AttractionModeViewModel::class.java)


    /**
     * Holds the one active countdown. It is disposed before each restart, on cancel, when it
     * reaches zero and in onDestroy, so two timers never write to the same views.
     */
    private var countdownSubscription: Disposable? = null

    private fun postGradientUpdate() {
        // Posted so the gradient is applied after the progress view is laid out; it uses three
        // brand colors in fixed order.
        binding.progressView.post {
            binding.progressView.setGradientColor(
                intArrayOf(
                    ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_03_a),
                    ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_01_a),
                    ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_04_a)
                )
            )
        }
    }

    private fun setupWindowAndToolbar() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        binding.toolbar.backClick = View.OnClickListener { finish() }
    }

    private fun startCountdown(remainSec: Int) {
        countdownSubscription?.dispose()
        // intervalRange emits 0 through remainSec once per second, starting at once, and the map
        // turns that into a falling count; remainSec 5 gives 5, 4, 3, 2, 1, 0. Views are updated
        // on the main thread.
        countdownSubscription = Observable.intervalRange(
            0, (remainSec + 1).toLong(), 0, 1, TimeUnit.SECONDS
        ).map { remainSec - it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ countdown ->
                val h = countdown / 3600
                // For countdown 3725, h is 1, m is (3725 % 3600) / 60 = 2 and s is 5.
                val m = (countdown % 3600) / 60
                val s = countdown % 60

                binding.textView4.text = String.format(TIME_FORMAT, h, m, s)

                // The progress falls toward zero against the max that renderModeInfo set from
                // durationSec.
                binding.progressView.setProgress(countdown.toFloat())

                // At zero the timer stops itself and asks the view model to reset the mode state,
                // which sends the screen back to the stopped layout.
                if (countdown == 0L) {
                    countdownSubscription?.dispose()
                    viewModel.resetAttractionMode()
                }
            }, {
                // Timer errors are only logged; the text keeps its last value.
                LogHelper.logDebugNoTag(it.message)
            })
    }

    private fun updateSaveEnabled() {
        // Start is enabled only when both a mode id and a duration are set; a null state disables
        // it.
        binding.button.isEnabled = viewModel.attractionModeLiveData.value?.modeId != null &&
                viewModel.attractionModeLiveData.value?.durationSec != null
    }

    override fun onReady() {
        super.onReady()

        // Every loadingState emission recomputes the pet card from the current pet list.
        viewModel.loadingState.observe(this) {
            updatePetState()
        }
        viewModel.attractionModeLiveData.observe(this) { state ->
            when (state.status) {
                // Any status other than 1, including null, falls to the stopped branch below.
                1 -> { //Started: Running, Cancel button showing only
                    binding.buttonSecondary.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                    binding.bottomLayout.visibility = View.VISIBLE
                    binding.topLayout.visibility = View.GONE

                    // The name is looked up by modeId in the loaded configs; it is empty when
                    // configs are not loaded or no id matches.
                    val modeName = viewModel.attractionModeConfigsLiveData.value?.firstOrNull {
                        it.modeId == state.modeId
                    }?.modeName ?: ""
                    // Missing flags and durations default to 0, so the label shows no hours or
                    // minutes.
                    val isAuto = state.isAutomatic ?: 0
                    val durationSec = state.durationSec ?: 0 // button disabled when no duration set
                    renderModeInfo(modeName, isAuto, durationSec)
                }

                else -> { //Stopped: Not in running
                    binding.buttonSecondary.visibility = View.GONE
                    binding.button.visibility = View.VISIBLE
                    binding.bottomLayout.visibility = View.GONE
                    binding.topLayout.visibility = View.VISIBLE
                }
            }
            // Runs after each state change so the start button follows the new mode and duration.
            updateSaveEnabled()
        }
        // The first value is the card state; the second is the matched pet, which is null only for
        // NO_PET.
        petStateLiveData.observe(this) {
            when (it.first) {
                PetState.NO_PET -> {
                    //state 1
                    binding.includedModeBinding.imageView.setImageResource(com.galdatec.resource.R.drawable.illustration_attraction_modes_assign_pet_88)
                    binding.includedModeBinding.tvOtherTips.text =
                        ResourceUtils.getString(com.galdatec.resource.R.string.fountain_attractionMode_options_08)
                    binding.includedModeBinding.tvBtn.text =
                        ResourceUtils.getString(com.galdatec.resource.R.string.fountain_attractionMode_options_09)
                    binding.includedModeBinding.clOther.visibility = View.VISIBLE
                    binding.includedModeBinding.clHasGoal.visibility = View.GONE
                }

                PetState.NO_GOAL -> {
                    //state 2
                    binding.includedModeBinding.imageView.setImageResource(com.galdatec.resource.R.drawable.illustration_attraction_modes_set_goal_88)
                    binding.includedModeBinding.tvOtherTips.text =
                        ResourceUtils.getString(com.galdatec.resource.R.string.fountain_attractionMode_options_11)
                    binding.includedModeBinding.tvBtn.text =
                        ResourceUtils.getString(com.galdatec.resource.R.string.fountain_attractionMode_options_10)
                    binding.includedModeBinding.clOther.visibility = View.VISIBLE
                    binding.includedModeBinding.clHasGoal.visibility = View.GONE
                }

                PetState.HAS_GOAL -> {
                    //state 3
                    binding.includedModeBinding.clOther.visibility = View.GONE
                    binding.includedModeBinding.imageView.setImageResource(com.galdatec.resource.R.drawable.illustration_attraction_modes_goal_88)
                    binding.includedModeBinding.tvHasGoalTips.text =
                        getString(
                            com.galdatec.resource.R.string.fountain_attractionMode_countDown_02,
                            it.second?.petName
                        )
                    binding.includedModeBinding.tvCompleted.text =
                        UnitConverter.formatWaterBulkWithUnit(it.second?.todayWaterIntakeInML ?: 0)
                    binding.includedModeBinding.tvTarget.text =
                        "/" + UnitConverter.formatWaterBulkWithUnit(it.second?.targetDrinkInML ?: 0)

                    // A missing or zero target becomes 1 to avoid dividing by zero; otherwise, for
                    // example, 300 ml of a 1200 ml target gives 25.
                    val denominator = if (it.second?.targetDrinkInML == null || it.second?.targetDrinkInML == 0) {
                        1
                    } else {
                        it.second?.targetDrinkInML!!
                    }
                    val progress =
                        ((it.second?.todayWaterIntakeInML ?: 0).toFloat() / denominator) * 100
                    binding.includedModeBinding.seekbarDrink.setProgress(progress.toInt())
                    binding.includedModeBinding.clHasGoal.visibility = View.VISIBLE
                }
            }
        }
        // Registered after the other observers, so mode items are built once the state observers
        // are in place.
        observeAttractionModeList()
    }

    override fun getLayoutId() = com.galdatec.pet.device.R.layout.device_activity_attraction_mode

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not outlive the activity's views.
        countdownSubscription?.dispose()
        countdownSubscription = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the pet list on every return to the front, for example after the pet screens
        // opened from the card button.
        viewModel.refreshPetList()
    }

    private fun observeAttractionModeList() {

        viewModel.attractionModeConfigsLiveData.observe(this) { list ->

            val attractionModeItems =
                (list).mapNotNull { item -> item
                    .takeIf { !it.modeName.isNullOrEmpty() }
                    ?.let {
                        if (it.tagName.isNullOrEmpty()) {
                            FlexItem(FlexItemType.ITEM, false, it.modeName.orEmpty())
                        } else {
                            FlexItem(FlexItemType.ITEM_WITH_LABEL, false, it.modeName.orEmpty(), it.tagName.orEmpty())
                        }
                    }
                }.toMutableList()
            binding.textView1.visibility = View.VISIBLE
            binding.flexList.visibility = View.VISIBLE
            binding.flexList.setData(attractionModeItems)
            // The click position indexes the same name-filtered list, so positions line up with
            // the flex items.
            binding.flexList.setOnItemClickListener { position, _, _ ->
                viewModel.attractionModeLiveData.value =
                    list.filter { !it.modeName.isNullOrEmpty() }.getOrNull(position)?.getAttractionMode()?.let {
                        it.copy(
                            durationSec = viewModel.attractionModeLiveData.value?.durationSec
                        )
                    } ?: viewModel.attractionModeLiveData.value
                updateSaveEnabled()
            }
        }
    }

    private fun clearAdapterState() {
        // Clears both the duration selection and the mode items after a cancel.
        adapter.clearSelection()
        binding.flexList.clearItems()
    }

    private fun bindClickListeners() {
        binding.imageView.setOnClickListener {
            BubblePopup(this).setText(
                ResourceUtils.getString(com.galdatec.resource.R.string.fountain_attractionMode_options_13)
            ).showAt(it)
        }
        binding.buttonSecondary.setOnClickListener {
            // The callback runs after the view model's cancel; it stops the countdown and resets
            // the pickers and the start button.
            viewModel.cancelAttraction {
                countdownSubscription?.dispose()
                clearAdapterState()
                updateSaveEnabled()
            }
        }
        binding.button.setOnClickListener {
            // Nothing starts while no mode has been chosen, which matches the disabled button.
            viewModel.attractionModeLiveData.value?.let {
                viewModel.startAttraction(it)
            }
        }
        binding.includedModeBinding.tvBtn.setOnClickListener {
            when (petStateLiveData.value?.first) {
                PetState.NO_PET -> {
                    var ftOfPet: Fountain? = DeviceManager.getCurrentDeviceOfType(
                        Fountain::class.java
                    )
                    var deviceId = ftOfPet?.deviceId
                    // With no pets at all, a dialog offers to add a pet for this fountain;
                    // otherwise the assign-pet flow opens with the device id, or an empty string
                    // when no fountain is found.
                    if (DataBusManager.getPetInfoDataBus().getPetList().isEmpty()) {
                        PetSelectDialog.FACTORY.create(supportFragmentManager, this, false)
                            .setContentText(
                                ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_addPetAlert_00),
                                ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_addPetAlert_01),
                                ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_addPetAlert_03),
                                ResourceUtils.getString(com.galdatec.resource.R.string.device_settings_addPetAlert_02),
                                false
                            )
                            .setPositiveListener { CompProviders.getPetProvider()?.intentToAddPet(deviceId) }
                            .showDialog()
                    } else {
                        CompProviders.getPetProvider()?.startAssignPet(deviceId ?: "", REQUEST_CODE_PET_SELECT)
                    }
                }

                PetState.NO_GOAL -> {
                    petStateLiveData.value?.second?.let {
                        // Pets whose species is "Other" go to the custom goal screen, and all
                        // others go to the standard drinking goal screen.
                        if (it.species != "Other") {
                            CompProviders.getPetProvider()?.intentToDrinkingGoal(it.petId)
                        } else {
                            CompProviders.getPetProvider()?.intentToCustomDrinkingGoal(it.petId)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun bindDurationLevels() {
        // Without a current fountain or duration levels, the duration row keeps its layout
        // visibility.
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.run {
            function?.attractionMode?.durationLevels?.let {
                // This return leaves bindDurationLevels itself, because run and let are inline, so
                // an empty level list shows no duration row.
                if (it.isNullOrEmpty()) return

                binding.textView3.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.VISIBLE
                binding.imageView.visibility = View.VISIBLE


                val durationDesList = mutableListOf<RepeatDateItem>()
                // Labels use whole hours by integer division; 5400 seconds shows as "1h".
                for (duration in it) {
                    durationDesList.add(
                        RepeatDateItem("${duration / 3600}h", false, false)
                    )
                }


                adapter.submitList(durationDesList)
                adapter.setOnItemSelectedListener { p, _ ->
                    viewModel.attractionModeLiveData.value =
                        viewModel.attractionModeLiveData.value?.copy(durationSec = it.getOrNull(p))
                    updateSaveEnabled()
                }

                binding.recyclerView.run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter = this@AttractionModeActivity.adapter
                    addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State,
                        ) {
                            // The gap sits only before items after the first, so the row starts
                            // flush.
                            if (parent.getChildAdapterPosition(view) != 0) outRect.left =
                                SizeUtils.dp2px(GRADIENT_SPACING_DP)
                        }
                    })
                }
            }
        }
    }

    /**
     * Created on first use; bindDurationLevels and clearAdapterState share this one instance.
     */
    private val adapter: LabelAdapter by lazy { LabelAdapter() }

    private fun renderModeInfo(modeName: String, isAuto: Int, durationSec: Int) {
        postGradientUpdate()
        // Automatic runs show a fixed countdown string instead of the mode name.
        binding.textView2.text =
            if (isAuto == 1) (ResourceUtils.getString(com.galdatec.resource.R.string.fountain_attractionMode_countDown_03)) else modeName
        binding.progressView.max = durationSec
        val hours = durationSec / 3600
        val minutes = (durationSec % 3600) / 60
        // Each duration part is shown only when it is non-zero; 5400 seconds gives the prefix plus
        // "1h30min", and 0 gives the prefix alone.
        binding.textView5.text =
            getString(com.galdatec.resource.R.string.fountain_attractionMode_countDown_00) + " " +
                    (if (hours > 0) "${hours}h" else "") + (if (minutes > 0) "${minutes}min" else "")

        // With no remaining time known, the timer text shows "--" and no countdown starts.
        viewModel.countdownSeconds?.let { remain ->
            binding.progressView.setProgress(1F)
            // Progress is set to 1 before the timer's first tick; a negative remaining time leaves
            // the countdown stopped.
            if (remain >= 0) startCountdown(remain)
        } ?: run {
            binding.textView4.text = "--"
        }
    }

    enum class PetState {
        NO_PET,
        NO_GOAL,
        HAS_GOAL;
    }

    private fun updatePetState() {
        (DeviceManager.getCurrentDeviceOfType(Fountain::class.java) as? Fountain)?.run {
            deviceInfo?.let { info ->

                binding.includedModeBinding.root.visibility = View.VISIBLE
                // The first pet in list order whose device id list holds this fountain's id is
                // used; later matches are ignored.
                val filterResult = DataBusManager.getPetInfoDataBus().getPetList()
                    .firstOrNull { pet ->
                        pet.deviceIdList?.contains(info.deviceId) == true
                    }

                if (filterResult == null) {
                    petStateLiveData.value = Pair(PetState.NO_PET, null)
                    return
                }
                // A linked pet with no target is treated as having no goal, and any non-null
                // target, even 0, counts as a goal.
                if (filterResult.targetDrinkInML == null) {
                    petStateLiveData.value = Pair(PetState.NO_GOAL, filterResult)
                    return
                }
                petStateLiveData.value = Pair(PetState.HAS_GOAL, filterResult)
            }
        }
    }


    /**
     * Written only by updatePetState and read both by the card observer and by the card button's
     * click handler.
     */
    private val petStateLiveData = MutableLiveData<Pair<PetState, Pet?>>()


}
