/*
 * Binds each Pet in pets to a card showing its name, round avatar and today's food intake, plus
 * today's water intake when the app config supports a fountain. A missing value is shown as "--".
 * Amounts go through UnitConverter with a space between number and unit. Taps pass the pet id to
 * clickListener and are recorded by the analytics helper.
 */
package app.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PetCardItemBinding
import app.settings.UnitConverter
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.device.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.util.ImageUtils

class PetCardAdapter : RecyclerView.Adapter<PetCardAdapter.PetViewHolder>() {
    
    /**
     * Assigning a new list does not refresh the view by itself, because getItemCount and
     * onBindViewHolder read it directly.
     */
    var pets: List<Pet> = emptyList()
    var clickListener: OnPetClickListener? = null
    
    interface OnPetClickListener {
        fun onPetClick(petId: Int)
    }
    
    @SensorsDataInstrumented
    private fun onItemClick(position: Int, view: View) {
        // The id is read from pets at the position captured at bind time; when no listener is set,
        // only the tracking call runs.
        clickListener?.onPetClick(pets[position].petId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    inner class PetViewHolder(val binding: PetCardItemBinding) : 
        RecyclerView.ViewHolder(binding.root)
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetViewHolder {
        /**
         * The item view is inflated unattached because the RecyclerView attaches it.
         */
        val binding = DataBindingUtil.inflate<PetCardItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.device_view_pet_card_item,
            parent,
            false
        )
        return PetViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: PetViewHolder, position: Int) {
        val pet = pets[position]
        val binding = holder.binding
        
        // 设置宠物名称
        binding.nameText.text = pet.petName
        
        // 加载宠物头像
        val context = binding.root.context
        ImageUtils.loadCircle(
            context,
            pet.petAvatarIcon ?: "",
            binding.imAvatar,
            com.galdatec.resource.R.drawable.icon_pet_default_avatar_40
        )
        
        // 显示今日进食量
        bindFoodIntake(pet, holder)
        
        // 显示今日饮水量
        if (DataBusManager.getAppConfigDataBus().isSupportFountain) {
            // bindWaterIntake is the only code here that touches drinkLayout, so its visibility is
            // not set here when fountain support is off.
            bindWaterIntake(pet, holder)
        }
        binding.root.setOnClickListener { view ->
            onItemClick(position, view)
        }
    }
    
    override fun getItemCount(): Int = pets.size
    
    private fun bindFoodIntake(pet: Pet, holder: PetViewHolder) {
        val binding = holder.binding
        // A null intake shows "--" instead of a formatted 0, so missing data stays distinct from
        // zero grams.
        if (pet.todayFoodIntakeInG == null) {
            binding.foodIntakeText.text = "--"
        } else {
            val weightText = UnitConverter.formatFoodWeightWithUnit(pet.todayFoodIntakeInG ?: 0, " ")
            binding.foodIntakeText.text = weightText
        }
    }
    
    private fun bindWaterIntake(pet: Pet, holder: PetViewHolder) {
        val binding = holder.binding
        binding.drinkLayout.visibility = View.VISIBLE
        if (pet.todayWaterIntakeInML == null) {
            binding.waterIntakeText.text = "--"
        } else {
            val volumeText = UnitConverter.formatWaterBulkWithUnit(pet.todayWaterIntakeInML ?: 0, " ")
            binding.waterIntakeText.text = volumeText
        }
    }
}
