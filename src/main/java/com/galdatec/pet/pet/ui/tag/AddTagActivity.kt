/*
 * Screen where the user picks a pet, a date and one or more tags, then saves them as a tag record.
 * The launcher passes a pet id as the PET_ID extra, which is read before binding so the pet wheel
 * can preselect that pet. After that, petId follows the wheel as the user scrolls. The toolbar's
 * right text sends petId, the chosen tags and the picked date to AddTagViewModel, and a true
 * saveResult returns RESULT_OK with the final pet id and closes the screen. Common tags are
 * requested after binding and passed into the tag view when they arrive.
 */
package com.galdatec.pet.pet.ui.tag

import android.view.View
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.resource.R as ResourceR
import app.databinding3.ActivityAddTagBinding
import org.json.JSONException
import org.json.JSONObject
import app.tracking.PetPageTracker
import app.tracking.SensorsTracker
import java.util.Calendar

/**
 * Add tag Activity
 */
class AddTagActivity : BasePetMvvmActivity<ActivityAddTagBinding, AddTagViewModel>(), PetPageTracker {

    /**
     * -1 means no pet, and both the save click and the view model ignore negative ids.
     */
    var petId: Int = -1

    companion object Launcher {

        fun launch(context: Context, petId: Int) {
            val intent = Intent(context, AddTagActivity::class.java)
            intent.putExtra("PET_ID", petId)
            context.startActivity(intent)
        }

    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_activity_add_tag
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()

        // Read here so petId is set before initData builds the wheel and picks its starting row.
        petId = intent.getIntExtra("PET_ID", -1)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        val toolbar = binding.toolbar
        initTitleBar(toolbar, null)
        toolbar.backClick = View.OnClickListener {
            finish()
        }

        toolbar.rightTextClick = View.OnClickListener {
            // Saving needs a valid pet and at least one tag, and otherwise the click is silently
            // ignored.
            if (petId >= 0 && binding.viewAddTag.tagResultList.size > 0) {
                viewModel.addPetTag(petId, binding.viewAddTag.tagResultList, binding.viewDate.selectedTime)
            }
        }

        setupDatePicker()

        setupPetWheel()
    }

    fun setupDatePicker() {
        val endTime = Calendar.getInstance()
        val beginTime = Calendar.getInstance()
        // The range runs from 1 January two years back up to now, so in year N the earliest
        // selectable day is 1 January of N-2.
        beginTime.add(Calendar.YEAR, -2)
        beginTime.set(Calendar.MONTH, Calendar.JANUARY)
        beginTime.set(Calendar.DAY_OF_MONTH, 1)
        binding.viewDate.setHalfItem(1)
        binding.viewDate.setDateRange(beginTime, endTime)
    }

    fun setupPetWheel() {
        val petList = DataBusManager.getPetInfoDataBus().getPetList()
        val wheelPlainData = petList.map { it.petName }
        binding.petNameWheel.setInCanScrollView(true)
        binding.petNameWheel.setDataList(wheelPlainData)
        // The position indexes petList directly, which holds because the wheel data is mapped from
        // petList in the same order.
        binding.petNameWheel.setOnWheelChangeListener { data, position ->
            petId = petList[position].petId
        }
        if (wheelPlainData.isNotEmpty()) {
            // Preselect the pet passed in, otherwise the first one
            var selectedIndex = 0
            // The labelled run lets return@escape stop at the first matching pet, and an unknown
            // or -1 petId leaves the first row selected.
            run escape@{
                petList.forEachIndexed { index, pet ->
                    if (petId == pet.petId) {
                        selectedIndex = index
                        return@escape
                    }
                }
            }
            binding.petNameWheel.setCurrentPosition(selectedIndex)
        }
    }

    override fun onReady() {
        super.onReady()

        // Only success is handled here, because failures are already reported through postError in
        // the view model.
        viewModel.saveResult.observe(this) { success ->
            if (success) {
                val intent = Intent()
                intent.putExtra("PET_ID", petId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // The right title colour follows whether any tag is currently chosen.
        binding.viewAddTag.hasTag.observe(this) { hasTag ->
            binding.toolbar.rightTitleColor = (
                if (hasTag) {
                    ContextCompat.getColor(this, ResourceR.color.galdatec_other_01_a)
                } else {
                    ContextCompat.getColor(this, ResourceR.color.galdatec_other_03_b)
                }
            )
        }

        // Common tags become the tag view's resident list each time the event fires.
        viewModel.commonTags.observe(this) {
            binding.viewAddTag.residentTagList = it
        }
    }

    override fun onAfterBinding() {
        super.onAfterBinding()

        viewModel.getCommonTag()
    }

    override fun createViewModel(activity: FragmentActivity): AddTagViewModel {
        return ViewModelProvider(this)[AddTagViewModel::class.java]
    }

    override fun getScreenUrl(): String {
       return "add_tag_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

}
