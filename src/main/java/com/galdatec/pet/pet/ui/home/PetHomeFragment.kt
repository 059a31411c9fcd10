package com.galdatec.pet.pet.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PetHomeFragmentBinding
import com.galdatec.pet.BR
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.AlertItem
import com.galdatec.pet.pet.model.GoalCardTypeEnum
import com.galdatec.pet.pet.model.GoalViewItem
import com.galdatec.pet.pet.model.TrendsCardEnum
import com.galdatec.pet.pet.ui.drink.PetDrinkingGoalActivity
import com.galdatec.pet.pet.ui.feed.FeedDetailChartActivity
import com.galdatec.pet.pet.ui.pet.AddOrEditPetActivity
import com.galdatec.pet.pet.ui.report.PetReportActivity
import com.galdatec.pet.pet.ui.tag.TagActivity
import com.galdatec.pet.pet.ui.vet.VetMainActivity
import com.galdatec.pet.pet.ui.weight.WeightChartManageActivity
import com.melranix.common.framework.mvvm.BaseMvvmFragment
import pet.PetInfoFormatter
import com.galdatec.resource.R as ResourceR

/**
 * The pet tab of the main screen: the account's pets as avatars, and for the selected one its
 * card, today's alerts, goals, habits, trend cards, the weekly report and the vet, tag and weight
 * pages.
 */
class PetHomeFragment : BaseMvvmFragment<PetHomeFragmentBinding, PetHomeViewModel>() {

    private val avatarAdapter = PetAvatarAdapter()
    private val alertAdapter = AlertAdapter()
    private val goalAdapter = GoalViewAdapter()
    private val trendAdapter = TrendCardAdapter()

    override fun getLayoutId(): Int = R.layout.pet_fmg_home

    override fun getVariableId(): Int = BR.viewModel

    override fun createViewModel(fragment: Fragment): PetHomeViewModel =
        ViewModelProvider(fragment)[PetHomeViewModel::class.java]

    override fun initData(savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.visitList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.visitList.adapter = avatarAdapter
        avatarAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.petId?.let { petId -> viewModel.findPetById(petId)?.let { showPet(it) } }
        }
        binding.feedList.layoutManager = LinearLayoutManager(context)
        binding.feedList.adapter = alertAdapter
        alertAdapter.setListener { item, _ -> viewModel.closePetTodayAbnormal(item.id) }
        binding.healthList.layoutManager = LinearLayoutManager(context)
        binding.healthList.adapter = goalAdapter
        goalAdapter.setGoalClickListener(goalClickListener)
        binding.root.findViewById<RecyclerView>(R.id.rv_trend).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = trendAdapter
        }
        trendAdapter.clickListener = object : TrendCardAdapter.TrendClickListener {
            override fun onClick(view: View, trendType: TrendsCardEnum) {
                val petId = selectedPetId() ?: return
                if (trendType == TrendsCardEnum.CARD_WEIGHT) {
                    WeightChartManageActivity.start(requireContext(), petId, WeightChartManageActivity.CHANGE_TYPE_DEFAULT)
                } else {
                    FeedDetailChartActivity.start(requireContext(), petId)
                }
            }
        }

        binding.emptyIcon.setOnClickListener { AddOrEditPetActivity.start(AddOrEditPetActivity.ACTION_ADD) }
        binding.infoInclude.clNoPet.setOnClickListener { AddOrEditPetActivity.start(AddOrEditPetActivity.ACTION_ADD) }
        binding.statusInclude.petEditButton.setOnClickListener {
            selectedPetId()?.let { AddOrEditPetActivity.start(AddOrEditPetActivity.ACTION_EDIT, it.toString()) }
        }
        binding.avatarImage.setOnClickListener { context?.let { EditTrendsActivity.start(it) } }
        binding.feedLayout.setOnClickListener {
            selectedPetId()?.let { PetReportActivity.start(requireContext(), it.toString(), viewModel.getSelectedPetName()) }
        }
        binding.firstActionInclude.textView.setText(ResourceR.string.pet_vet_list01_00)
        binding.firstActionInclude.layout.setOnClickListener { VetMainActivity.start(requireContext(), selectedPetId()) }
        binding.secondActionInclude.textView.setText(ResourceR.string.pet_tag_list_00)
        binding.secondActionInclude.layout.setOnClickListener { selectedPetId()?.let { TagActivity.start(requireContext(), it) } }
        binding.thirdActionInclude.textView.setText(ResourceR.string.pet_chart_weightchart_00)
        binding.thirdActionInclude.layout.setOnClickListener {
            selectedPetId()?.let { WeightChartManageActivity.start(requireContext(), it, WeightChartManageActivity.CHANGE_TYPE_DEFAULT) }
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getPetInfoList(false)
            it.finishRefresh()
        }
    }

    override fun onReady() {
        viewModel.petRepository.petListData.observe(viewLifecycleOwner) { pets ->
            val list = pets ?: emptyList()
            val selected = list.firstOrNull { it.petId == viewModel.selectedPetId } ?: list.firstOrNull()
            selected?.let { showPet(it) } ?: avatarAdapter.submitList(emptyList())
        }
        viewModel.petsAvailable.observe(viewLifecycleOwner) { available ->
            val binding = binding ?: return@observe
            binding.infoInclude.root.visibility = if (available == true) View.GONE else View.VISIBLE
            binding.scrollView.visibility = if (available == true) View.VISIBLE else View.GONE
        }
        viewModel.abnormalListLiveData.observe(viewLifecycleOwner) { list ->
            alertAdapter.submitList(list?.map { AlertItem(it.abnormalInfo, it.abnormalId, it.timestamp) })
        }
        viewModel.trendsLiveData.observe(viewLifecycleOwner) { trendAdapter.submitList(it) }
        viewModel.petRepository.trendsSortChanged().observe(viewLifecycleOwner) { selectedPetId()?.let { viewModel.getTrends(it) } }
        viewModel.habitsLiveData.observe(viewLifecycleOwner) { habits ->
            binding?.headerInclude?.tvAvgDrinkTimes?.text = habits.takeWaterTimes?.toString() ?: "--"
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getPetInfoList()
    }

    private fun selectedPetId(): Int? = viewModel.selectedPetId

    private fun showPet(pet: Pet) {
        viewModel.selectedPetId = pet.petId
        avatarAdapter.submitList(viewModel.petRepository.petListData.value?.map { viewModel.toPetAvatarItem(it, pet.petId) })
        binding?.statusInclude?.apply {
            petNameText.text = pet.petName
            val breeds = viewModel.petRepository.categoryLiveData.value ?: viewModel.petRepository.loadCategories()
            petBreedText.text = PetInfoFormatter.translateBreed(pet.species ?: "", pet.breed ?: "", breeds)
            petGenderText.text = PetInfoFormatter.genderToLabel(pet.gender ?: "")
            petAgeText.text = pet.birthday?.takeIf { it.isNotEmpty() }?.let { PetInfoFormatter.formatBirthDate(it) }
        }
        goalAdapter.submitList(viewModel.buildGoalViewItems())
        viewModel.getHabits(pet.petId)
        viewModel.getTrends(pet.petId)
        viewModel.getPetTodayAbnormalList(pet.petId)
    }

    private val goalClickListener = object : GoalViewAdapter.GoalClickListener {
        override fun onCardClick(view: View, item: GoalViewItem) = openGoal(item)

        override fun onAddClick(view: View, item: GoalViewItem) = openGoal(item)

        override fun onSetTargetClick(view: View, item: GoalViewItem) = openGoal(item)

        override fun onRecordClick(view: View, item: GoalViewItem) = openGoal(item)

        override fun onIntakeClick(view: View, item: GoalViewItem) = openGoal(item)
    }

    /** A drink goal opens the pet's drinking goal, any other its feeding chart. */
    private fun openGoal(item: GoalViewItem) {
        if (item.type.type == GoalCardTypeEnum.DRINK) {
            val deviceId = viewModel.findDeviceIdForGoal(item.petId, GoalCardTypeEnum.DRINK)
            if (deviceId.isEmpty()) PetDrinkingGoalActivity.startForPet(item.petId)
            else PetDrinkingGoalActivity.startForDevice(item.petId, deviceId)
        } else {
            FeedDetailChartActivity.start(requireContext(), item.petId)
        }
    }
}
