/*
 * Lets the user link a feeder device and a fountain device to one pet, whose integer id arrives in
 * the launching intent. The activity reads that id and an optional category string, has the view
 * model load the device list, then shows feeder items in the first horizontal list and fountain
 * items in the second. A selection, whether tapped or taken from the already-bound ids the view
 * model reports, is written to the view model's feeder or fountain id. The action button starts
 * the bind, and the screen finishes once the view model reports success.
 */
package com.galdatec.pet.pet.ui.pet

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.resource.R
import app.databinding3.AssignDeviceBinding
import com.galdatec.pet.BR

class AssignDeviceActivity : BasePetMvvmActivity<AssignDeviceBinding, AssignDeviceViewModel>() {

    companion object {
        const val EXTRA_PET_CID = "PET_CID"
        const val EXTRA_SECONDARY_CATEGORY = "secondaryCategory"

        /**
         * Launches from whichever activity is on top, so callers need no Context; a null category
         * leaves both device lists eligible for display.
         */
        fun start(petCid: Int, secondaryCategory: String? = null) {
            val i = Intent(ActivityUtils.getTopActivity(), AssignDeviceActivity::class.java)
            i.putExtra(EXTRA_PET_CID, petCid)
            i.putExtra(EXTRA_SECONDARY_CATEGORY, secondaryCategory)
            ActivityUtils.startActivity(i)
        }
    }

    private var petCid: Int? = null
    private var secondaryCategory: String? = null
    private val petAdapter: DeviceAssignAvatarAdapter by lazy { DeviceAssignAvatarAdapter() }
    private val deviceAdapter: DeviceAssignAvatarAdapter by lazy { DeviceAssignAvatarAdapter() }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTitleBar(binding.toolbar, R.string.pet_assign_pet_00)
        initPetList()
        initDeviceList()
        secondaryCategory = intent.extras?.getString(EXTRA_SECONDARY_CATEGORY)
        // The -1 default stands for a missing id and is turned back into null, so no pet id is set
        // and no device list is loaded; missing extras also leave the id null.
        petCid = intent.extras?.getInt(EXTRA_PET_CID, -1)
        if (petCid == -1) {
            petCid = null
        }
        petCid?.let {
            viewModel.petId = it
            viewModel.getDeviceInfoList(it)
        }
    }

    override fun onReady() {
        super.onReady()
        viewModel.deviceList.observe(this) {
            val empty = it.isEmpty()
            // An empty device list shows the placeholder container, hides the action button and
            // swaps the headline text and color.
            binding.containerLayout.isVisible = empty
            binding.actionText.isVisible = !empty
            val textColor =
                if (empty) ContextCompat.getColor(this, R.color.galdatec_other_03_b)
                else ContextCompat.getColor(this, R.color.galdatec_brand_02_a)
            binding.primaryText.setTextColor(textColor)
            binding.primaryText.text =
                if (empty) getString(R.string.pet_assign_pet_04) else getString(R.string.pet_assign_pet_02)

            val feederAvatarItems = viewModel.getFeederAvatarItems()
            val fountainAvatarItems = viewModel.getFountainAvatarItems()
            val existFountain = fountainAvatarItems.isNotEmpty()
            val existFeeder = feederAvatarItems.isNotEmpty()
            // The category narrows the screen to one kind: a FEEDER value hides the fountain list,
            // a FOUNTAIN value hides the feeder list, and any other value, including null, shows
            // every list that has items.
            binding.secondRecycler.isVisible =
                existFountain && secondaryCategory != SecondaryCategory.FEEDER.type
            binding.firstRecycler.isVisible =
                existFeeder && secondaryCategory != SecondaryCategory.FOUNTAIN.type
            petAdapter.submitList(feederAvatarItems)
            deviceAdapter.submitList(fountainAvatarItems)
        }
        viewModel.bindSucceeded.observe(this) {
            if (!it) return@observe
            finish()
        }
        // Preselects items from ids that are already bound, matching against the adapters' current
        // items, so it only marks anything after the device list has been submitted. For example,
        // bound ids {7} with fountain items 5 and 7 select item 7, set the fountain id to 7 and
        // enable the action button.
        viewModel.boundDeviceIds.observe(this) {
            val selectPet = petAdapter.items.firstOrNull { item ->
                item.deviceId in it
            }
            val selectDevice = deviceAdapter.items.firstOrNull { item ->
                item.deviceId in it
            }
            if (selectDevice != null) {
                binding.actionText.isEnabled = true
                viewModel.fountainDeviceId = selectDevice.deviceId
                deviceAdapter.items.forEach { item ->
                    item.isSelect = item.deviceId == selectDevice.deviceId
                }
                deviceAdapter.notifyDataSetChanged()

            }
            selectPet?.let {
                binding.actionText.isEnabled = true
                viewModel.feederDeviceId = it.deviceId
                petAdapter.items.forEach { item ->
                    item.isSelect = item.deviceId == it.deviceId
                }
                petAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Scoped to this activity, so the view model and its loaded data outlive configuration
     * changes.
     */
    override fun createViewModel(activity: FragmentActivity): AssignDeviceViewModel {
        return ViewModelProvider(this).get(AssignDeviceViewModel::class.java)
    }

    override fun getVariableId() = BR.viewModel
    override fun getLayoutId() = com.galdatec.pet.pet.R.layout.pet_activity_act_assigin_device
    private fun initPetList() {
        binding.firstRecycler.layoutManager =
            LinearLayoutManager(this@AssignDeviceActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.firstRecycler.adapter = petAdapter
        // Single choice: only the tapped position stays selected, and its device becomes the
        // feeder id sent on bind.
        petAdapter.setOnItemClickListener { adapter, _, pos ->
            petAdapter.items.forEachIndexed { index, item ->
                item.isSelect = index == pos
            }
            viewModel.feederDeviceId = petAdapter.items[pos].deviceId
            binding.actionText.isEnabled = true
            petAdapter.notifyDataSetChanged()
        }

        // One action button binds whichever feeder and fountain ids are currently held by the view
        // model.
        binding.actionText.setOnClickListener {
            viewModel.bindDeviceToPet()
        }
    }

    private fun initDeviceList() {
        binding.secondRecycler.run {
            layoutManager =
                LinearLayoutManager(this@AssignDeviceActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = deviceAdapter
        }

        // Same single-choice rule as the feeder list, but it writes the fountain id.
        deviceAdapter.setOnItemClickListener { adapter, _, pos ->
            deviceAdapter.items.forEachIndexed { index, item ->
                item.isSelect = index == pos
            }
            viewModel.fountainDeviceId = deviceAdapter.items[pos].deviceId
            binding.actionText.isEnabled = true
            deviceAdapter.notifyDataSetChanged()
        }
    }
}
