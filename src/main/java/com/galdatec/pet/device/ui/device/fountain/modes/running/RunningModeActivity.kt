/*
 * Lets the user set the current fountain's light color, light mode and water mode. The selectable
 * options come from the fountain's `basicParam` lists. Each pick is sent through the view model,
 * and local state is committed only when the update reports success; otherwise the list's failure
 * callback is invoked. The `runningModeLiveData` observer moves the light and water selections to
 * the device's current modes and re-syncs the color list. The `from` extra decides whether the
 * back arrow, system back and the status text are active, and the confirm button routes onward
 * based on how many pets exist.
 */
package com.galdatec.pet.device.ui.device.fountain.modes.running

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RunningModeActivityBinding
import app.route3.CompProviders
import flex.FlexItemType
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.R
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.CircleItem
import com.galdatec.pet.device.model.FlexItem
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.model.fountain.FountainFunction
import com.galdatec.pet.device.model.fountain.LightColor
import com.galdatec.pet.device.model.fountain.LightLevel
import com.galdatec.pet.device.model.fountain.WaterLevel
import com.galdatec.pet.device.ui.device.adapter.CircleAdapter
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR

class RunningModeActivity : BaseMvvmActivity<RunningModeActivityBinding, RunningModeViewModel>() {

    /**
     * True when the active light mode accepts color changes; it decides whether the color list is
     * selectable and which branch updateColorSelection takes.
     */
    private var isColorMode: Boolean = false
    /**
     * Defaults to the device-home flow and is overwritten in onBeforeBinding before the setup
     * methods read it.
     */
    private var from = VALUE_DEVICE_HOME

    /**
     * One adapter shared by setupLightColors, the running-mode observer and updateColorSelection,
     * so all three act on the same item list.
     */
    private val colorAdapter by lazy { CircleAdapter() }

    companion object Launcher {
        const val EXTRA_FROM = "from"
        const val VALUE_SETUP = "setup"
        const val VALUE_DEVICE_HOME = "deviceHome"

        const val FULL_ALPHA = 1.0f
        const val HALF_ALPHA = 0.5f

        /**
         * The two launchers differ only in the value put under EXTRA_FROM.
         */
        fun startFromDeviceHome(context: Context) {
            val intent = Intent(context, RunningModeActivity::class.java)
            intent.putExtra(EXTRA_FROM, VALUE_DEVICE_HOME)
            context.startActivity(intent)
        }

        fun startFromSetup(context: Context) {
            val intent = Intent(context, RunningModeActivity::class.java)
            intent.putExtra(EXTRA_FROM, VALUE_SETUP)
            context.startActivity(intent)
        }
    }

    override fun createViewModel(activity: FragmentActivity): RunningModeViewModel {
        return ViewModelProvider(this)[RunningModeViewModel::class.java]
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // A missing extra falls back to the device-home flow, so only an explicit startFromSetup
        // launch gets the setup behaviour.
        from = intent.getStringExtra(EXTRA_FROM) ?: VALUE_DEVICE_HOME
    }

    override fun getVariableId() = BR.viewModel

    override fun onAfterBinding() {
        super.onAfterBinding()
        viewModel.loadPetListIfEmpty()
        viewModel.loadRunningMode()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // Called ahead of setupLightModes and setupWaterModes, which read viewModel.runningModeTag
        // while building their items.
        viewModel.loadRunningModeTag()
        setupToolbar()

        setupAddDeviceButton()
        setupLightColors()
        setupWaterModes()
        setupLightModes()

        // Only the setup flow reveals the status text and mode container.
        if (from == VALUE_SETUP) {
            binding.statusText.visibility = View.VISIBLE
            binding.modeContainer.visibility = View.VISIBLE
        }
    }

    override fun onReady() {
        super.onReady()

        // Each emission first syncs the light mode and color list, then the water mode.
        viewModel.runningModeLiveData.observe(this) { runningMode ->
            runningMode.lightMode?.toInt()?.let { mode ->
                isColorMode = LightLevel.isSupportColorUpdate(mode)
                colorAdapter.setSelectable(isColorMode)

                val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
                val fountainFunction = fountain?.function as? FountainFunction
                val signBasicParam = fountainFunction?.basicParam ?: return@let

                // A mode not in the list falls back to the first chip; e.g. with lightModeList [2,
                // 5, 7], mode 5 selects index 1 and mode 9 selects index 0.
                var targetIndex = signBasicParam.lightModeList.indexOf(mode)
                if (targetIndex == -1) {
                    targetIndex = 0
                }
                binding.flexLightMode.select(targetIndex)
            }
            // Runs even when lightMode is null, so the color list is still synced with the current
            // isColorMode.
            updateColorSelection()

            runningMode.waterMode?.toInt()?.let { mode ->
                val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
                val fountainFunction = fountain?.function as? FountainFunction
                val signBasicParam = fountainFunction?.basicParam ?: return@let

                var targetIndex = signBasicParam.waterModeList.indexOf(mode)
                if (targetIndex == -1) {
                    targetIndex = 0
                }
                binding.flexWaterMode.select(targetIndex)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.device_activity_running_mode
    }

    private fun setupAddDeviceButton() {
        // Debounced so rapid taps trigger the routing below only once.
        ClickUtils.applySingleDebouncing(arrayOf(binding.confirmButton)) {
            if (it == binding.confirmButton) {
                val petList = DataBusManager.getPetInfoDataBus().getPetList()
                // With no current device an empty id is used in the link and the bind call.
                val deviceId = DeviceManager.getCurrentDevice()?.deviceId ?: ""
                val deviceGoLink = "galdatec://pet/main?tab=device&deviceId=${deviceId}"
                // Routing depends on the pet count: none, exactly one, or several.
                when {
                    petList.isEmpty() -> {
                        // 无宠物：跳转至 go 设备页
                        DataBusManager.getDeviceInfoDataBus().isFirstInDeviceFromGuide = true
                        CompProviders.getMainProvider()?.gotoScheme(
                            context = this@RunningModeActivity,
                            scheme = deviceGoLink,
                            host = null,
                            data = null
                        )
                    }

                    petList.size == 1 -> {
                        val firstPet = petList.first()
                        val deviceIdList = firstPet.deviceIdList
                        // Keeps only the first pet's device ids whose secondary category equals
                        // the fountain type; the result is null when the pet has no id list.
                        val fountainIdList = deviceIdList?.filter { deviceId ->
                            DataBusManager.getDeviceInfoDataBus()
                                .getDeviceById(deviceId)?.secondCategory == SecondaryCategory.FOUNTAIN.type
                        }
                        if (fountainIdList.isNullOrEmpty()) {
                            // 1. 有宠物且无饮水机设备：绑定设备到宠物并跳转设置饮水目标页
                            viewModel.bindDeviceToPet(firstPet.petId, deviceId) {
                                if (it) {
                                    // Pets whose species is exactly "Other" go to the custom
                                    // drinking-goal page.
                                    if (firstPet.species != "Other") {
                                        // 跳转至宠物饮水目标页面
                                        CompProviders.getPetProvider()?.intentToDrinkingGoal(firstPet.petId, deviceId)
                                    } else {
                                        // 跳转自定义宠物水目标页面
                                        CompProviders.getPetProvider()?.intentToCustomDrinkingGoal(firstPet.petId, deviceId)
                                    }
                                }
                            }
                        } else {
                            // 2. 有宠物且存在饮水机设备：跳转至 go 设备页
                            DataBusManager.getDeviceInfoDataBus().isFirstInDeviceFromGuide = true
                            CompProviders.getMainProvider()?.gotoScheme(
                                context = this@RunningModeActivity,
                                scheme = deviceGoLink,
                                host = null,
                                data = null
                            )
                        }
                    }

                    else -> {
                        // 3. 有多只宠物
                        CompProviders.getPetProvider()?.startAssignPet(deviceId, 400)
                    }
                }
            }
        }
    }

    private fun setupLightColors() {
        val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
        val fountainFunction = fountain?.function as? FountainFunction
        val signBasicParam = fountainFunction?.basicParam ?: return
        // Returning early leaves the title and list hidden and also guarantees this[0] below has
        // an element.
        if (signBasicParam.lightColorList.isEmpty()) {
            return
        }

        binding.titleText.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE

        // One unselected item per device color, in list order, with the first item then marked
        // selected.
        colorAdapter.submitList(ArrayList<CircleItem>().apply {
            signBasicParam.lightColorList.forEach { lightColor ->
                add(CircleItem(lightColor.red, lightColor.green, lightColor.blue, false, true))
            }
            this[0].isSelected = true
        })
        // On success the color is stored and the preview is repainted; on failure the adapter's
        // callback is invoked.
        colorAdapter.setOnItemSelectedListener { _, item, onFailedCallback ->
            val lightColor = LightColor(item.red, item.green, item.blue)
            viewModel.updateLightColor(lightColor) { success ->
                if (success) {
                    viewModel.lightColor = lightColor
                    binding.modeImage.setBackgroundColor(Color.rgb(lightColor.red, lightColor.green, lightColor.blue))
                } else {
                    onFailedCallback?.invoke()
                }
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = colorAdapter
        }
    }

    private fun setupLightModes() {
        val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
        val fountainFunction = fountain?.function as? FountainFunction
        val signBasicParam = fountainFunction?.basicParam ?: return
        if (signBasicParam.lightModeList.isEmpty()) {
            return
        }

        binding.subtitleText.visibility = View.VISIBLE
        binding.flexLightMode.visibility = View.VISIBLE

        // Numbers modes that lack built-in text; e.g. for modes [1, 8, 9] where only 1 has text, 8
        // is labelled with 1 and 9 with 2.
        var whiteIndex = 1
        binding.flexLightMode.setData(ArrayList<FlexItem>().apply {
            signBasicParam.lightModeList.forEach { mode ->
                var whiteText = LightLevel.getLightLevelCopywriter(mode)
                if (whiteText == null) {
                    whiteText = ResourceUtils.formatString(
                        com.galdatec.resource.R.string.fountain_runningMode_define_08,
                        whiteIndex
                    )
                    whiteIndex++
                }
                // A mode with a matching tag from runningModeTag is shown with that tag's name as
                // a label.
                val modeTag = viewModel.runningModeTag.lightMode.firstOrNull { it.modeId == mode }
                if (modeTag == null) {
                    add(FlexItem(FlexItemType.ITEM, false, whiteText))
                } else {
                    add(FlexItem(FlexItemType.ITEM_WITH_LABEL, false, whiteText, modeTag.tagName))
                }
            }
            // Safe because the empty-list case returned above; the observer later moves the
            // selection to the device's actual mode.
            this[0].isSelected = true
        })
        binding.flexLightMode.setOnItemClickListener { index, _, onFailedCallback ->
            val mode = signBasicParam.lightModeList.getOrNull(index)
            viewModel.updateLightMode(mode) { success ->
                if (success) {
                    // After a confirmed mode change the color list's selectability and selection
                    // are recomputed for the new mode.
                    isColorMode = LightLevel.isSupportColorUpdate(mode)
                    colorAdapter.setSelectable(isColorMode)
                    viewModel.lightMode = mode
                    updateColorSelection()
                } else {
                    onFailedCallback?.invoke()
                }
            }
        }
    }

    private fun setupToolbar() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)

        // Only the device-home flow gets a toolbar back arrow; the setup flow gets none, and
        // system back is ignored below.
        if (from == VALUE_DEVICE_HOME) {
            binding.toolbar.apply {
                backIcon = com.galdatec.resource.R.drawable.icon_return_24
                backClick = View.OnClickListener { finish() }
            }
        }
    }

    override fun onBackPressed() {
        // In the setup flow system back does nothing, so the user leaves only through the confirm
        // button.
        if (from == VALUE_SETUP) {
            return
        }
        super.onBackPressed()
    }

    private fun setupWaterModes() {
        val fountain = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
        val fountainFunction = fountain?.function as? FountainFunction
        val signBasicParam = fountainFunction?.basicParam ?: return
        if (signBasicParam.waterModeList.isEmpty()) {
            return
        }

        binding.hintText.visibility = View.VISIBLE
        binding.flexWaterMode.visibility = View.VISIBLE

        // Same numbering as in setupLightModes, e.g. two text-less water modes become 1 and 2.
        var coolIndex = 1
        binding.flexWaterMode.setData(ArrayList<FlexItem>().apply {
            signBasicParam.waterModeList.forEach { mode ->
                var coolWater = WaterLevel.getWaterLevelCopywriter(mode)

                if (coolWater == null) {
                    coolWater =
                        ResourceUtils.formatString(com.galdatec.resource.R.string.fountain_runningMode_define_08, coolIndex)
                    coolIndex++
                }
                val modeTag = viewModel.runningModeTag.waterMode.firstOrNull { it.modeId == mode }
                if (modeTag == null) {
                    add(FlexItem(FlexItemType.ITEM, false, coolWater))
                } else {
                    add(FlexItem(FlexItemType.ITEM_WITH_LABEL, false, coolWater, modeTag.tagName))
                }
            }
            // Safe because the empty waterModeList case returned above.
            this[0].isSelected = true
        })

        binding.flexWaterMode.setOnItemClickListener { index, _, onFailedCallback ->
            val mode = signBasicParam.waterModeList.getOrNull(index)
            viewModel.updateWaterMode(mode) { success ->
                if (success) {
                    // Only the stored water mode is updated on success; no other UI depends on it
                    // here.
                    viewModel.waterMode = mode
                } else {
                    onFailedCallback?.invoke()
                }
            }
        }
    }


    /**
     * Makes the color list and preview match viewModel.lightColor when the mode allows colors, or
     * clears them when it does not.
     */
    private fun updateColorSelection() {
        // Nothing to sync when setupLightColors found no colors.
        if (colorAdapter.items.isEmpty()) {
            return
        }
        if (isColorMode) {
            // Starts at 0, so if no item matches the stored color the first one is selected; if
            // several match, the last one wins.
            var index = 0
            colorAdapter.items.forEachIndexed { i, item ->
                if (viewModel.lightColor?.red == item.red &&
                    viewModel.lightColor?.green == item.green &&
                    viewModel.lightColor?.blue == item.blue) {
                    index = i
                    binding.modeImage.setBackgroundColor(Color.rgb(item.red,item.green,item.blue))
                }
            }
            colorAdapter.selectItem(index)
            colorAdapter.notifyDataSetChanged()
        } else {
            // A non-color mode clears any selected swatch and shows the fixed grey preview color.
            colorAdapter.findSelectedPosition()?.let {
                colorAdapter.items[it].isSelected = false
            }
            colorAdapter.notifyDataSetChanged()
            binding.modeImage.setBackgroundColor(getColor(com.galdatec.resource.R.color.galdatec_other_03_b))
        }

        // When checkLightColor returns false for the stored color, the first listed color is
        // stored instead; items[0] exists because of the empty check above.
        val isMatchLightColor = viewModel.checkLightColor(viewModel.lightColor)
        if (!isMatchLightColor) {
            // 不支持当前lightColor，采用第一个
            viewModel.lightColor = colorAdapter.items[0].lightColor
        }
    }
}
