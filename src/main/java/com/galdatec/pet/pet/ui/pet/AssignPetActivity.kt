/*
 * Lets the user pick one pet from a two-column avatar grid and bind it to the device named by the
 * cid extra. initData reads the extras, decides whether going back is allowed, and asks the view
 * model to load the pets and the pet already assigned to that device. The observers set up in
 * onReady fill the adapter and mark the preselected pet. Tapping an avatar or that preselection
 * sets viewModel.petId, which the confirm button sends through assignPetToDevice. On success,
 * fromAction picks what follows: a drinking-goal screen for 400, a plain close for 100, otherwise
 * a close plus the main provider's H5 page.
 */
package com.galdatec.pet.pet.ui.pet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.galdatec.pet.BR
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.PetSpecies
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.ui.drink.CustomDrinkingGoalActivity
import com.galdatec.pet.pet.ui.drink.PetDrinkingGoalActivity
import com.melranix.widget.R
import app.databinding3.AssignPetActivityBinding
import app.route3.CompProviders

class AssignPetActivity : BasePetMvvmActivity<AssignPetActivityBinding, AssignPetViewModel>() {

    private val avatarAdapter by lazy { PetAvatarAdapter() }

    /**
     * Both values are read from the launching intent in initData. fromAction stays null only when
     * the intent carries no extras at all.
     */
    private var cid: String? = null
    private var fromAction: Int? = null

    companion object {
        const val EXTRA_CID = "DEVICE_CID"
        const val EXTRA_FROM_ACTION = "fromAction"

        const val SPAN_COUNT = 2
        const val ITEM_SPACING_DP = 5f
        const val ROW_SPACING_DP = 10f

        /**
         * Uses the current top activity as the context for the intent and sets no intent flags.
         */
        fun start(cid: String, fromAction: Int) {
            val intent = Intent(ActivityUtils.getTopActivity(), AssignPetActivity::class.java).apply {
                putExtra(EXTRA_CID, cid)
                putExtra(EXTRA_FROM_ACTION, fromAction)
            }
            ActivityUtils.startActivity(intent)
        }
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        initTitleBar(binding.toolbar, com.galdatec.resource.R.string.pet_assign_assign_00)
        initRecyclerView()
        cid = intent.extras?.getString(EXTRA_CID)
        // Bundle.getInt yields 0 when the key is missing, so a missing extra is treated like any
        // value other than 100.
        fromAction = intent.extras?.getInt(EXTRA_FROM_ACTION)
        // Going back is only offered when opened with fromAction 100
        if (fromAction != 100) {
            // Removes the toolbar back handler and hides its icon. Together with onBackPressed,
            // this leaves assignment as the only way out of the screen.
            binding.toolbar.backClick = (null)
            binding.toolbar.findViewById<ImageView>(R.id.tool_bar_iv_back).visibility = View.INVISIBLE
        }

        viewModel.getPetInfoList(cid)
    }

    override fun onReady() {
        super.onReady()
        // Each emission replaces the adapter's items, built against the current petId so an
        // earlier choice stays marked.
        viewModel.petRepository.petListData.observe(this, Observer { pets ->
            avatarAdapter.submitList(pets.map { viewModel.toPetAvatarItem(it, viewModel.petId) })

            if (pets.isNotEmpty()) {
                // Sets viewModel.petId to the first pet's id. The isSelect flags and the confirm
                // button are left unchanged.
                selectAvatar(0)
            }
        })

        viewModel.successLiveData.observe(this, Observer {
            // A false value (failed bind) and a missing cid both leave the screen open with
            // nothing done.
            if (!it) return@Observer
            val cid = this.cid ?: return@Observer
            when (fromAction) {
                400 -> {
                    // Looks the chosen pet up in the data bus list. If it is not found, nothing
                    // happens.
                    val pet = DataBusManager.getPetInfoDataBus().getPetList()
                        .firstOrNull { pet -> pet.petId == viewModel.petId }
                        ?: return@Observer

                    if (pet.species == PetSpecies.OTHER.species) {
                        CustomDrinkingGoalActivity.launchForDevice(pet.petId, cid)
                    } else {
                        PetDrinkingGoalActivity.startForDevice(pet.petId, cid)
                    }
                }
                100 -> {
                    finish()
                }
                else -> {
                    // Covers 200, 0 and any other value. Only 200 passes true to gotoH5.
                    finish()
                    CompProviders.getMainProvider()?.gotoH5(this, cid, fromAction == 200)
                }
            }
        })

        viewModel.selectedPetIdLiveData.observe(this, Observer { petId ->
            val items = avatarAdapter.items

            // The preselected id is applied only if the pet is already in the adapter. For
            // example, with items [3, 7] and petId 7, only item 7 is marked and confirm is
            // enabled. An id that is not listed leaves petId unchanged.
            if (items.any { it.petId == petId }) {
                viewModel.petId = petId
                binding.confirmButton.isEnabled = true

                for (i in items.indices) {
                    val item = items[i]
                    item.isSelect = item.petId == petId
                }
            }

            avatarAdapter.notifyDataSetChanged()
        })
    }

    /**
     * The system back press is swallowed unless the screen was opened with fromAction 100.
     */
    override fun onBackPressed() {
        if (fromAction == 100) {
            super.onBackPressed()
        }
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.pet.R.layout.pet_activity_act_assigin_pet
    }

    override fun createViewModel(fragmentActivity: FragmentActivity): AssignPetViewModel {
        // The view model is scoped to this activity; the fragmentActivity argument is not used.
        return ViewModelProvider(this).get(AssignPetViewModel::class.java)
    }

    private fun initRecyclerView() {
        // The grid uses SPAN_COUNT columns, which AvatarSpacingDecoration also relies on to tell
        // columns apart.
        binding.feederList.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        binding.feederList.adapter = avatarAdapter

        binding.feederList.addItemDecoration(AvatarSpacingDecoration())

        avatarAdapter.setItemClickListener { _, position ->
            avatarAdapter.items.forEachIndexed { index, item -> item.isSelect = index == position }
            viewModel.petId =
                avatarAdapter.items[position].petId
            avatarAdapter.notifyDataSetChanged()
            binding.confirmButton.isEnabled = true
        }

        binding.confirmButton.setOnClickListener { _ ->
            cid?.let { viewModel.assignPetToDevice(it) }
        }
    }

    private fun selectAvatar(position: Int) {
        // Expects position to fall within the adapter's items.
        viewModel.petId = avatarAdapter.items[position].petId
    }
}
