/*
 * Multi-type list of weight log rows: date headers and per-pet weight entries. The view type for
 * each position is the itemType.value of its PetWeightData, and it must match one of the two
 * LogType values registered in init. A header row shows only the item's time string. An entry row
 * loads the pet's circular avatar and shows its nickname, the current weight unit, and the weight
 * in grams formatted by UnitConverter. Long presses on entry rows are passed to
 * itemLongClickListener, which the owner sets.
 */
package com.galdatec.pet.pet.ui.weight

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.PetWeightData
import com.melranix.common.util.ImageUtils
import app.databinding3.ViewWeightItemBinding
import app.databinding3.WeightGroupViewBinding
import app.settings.UnitConverter

class WeightLogAdapter :
    BaseMultiItemAdapter<PetWeightData>() {
    /**
     * When this is null a long press is still consumed but does nothing.
     */
    var itemLongClickListener: OnItemLongClickListener? = null
    init {
        // Each addItemType pairs a view-type id with its create and bind logic. The DATE id 0 and
        // ITEM id 1 must equal what itemType.value returns for the rows.
        addItemType(
            LogType.DATE.value,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<PetWeightData, DateViewHolder> {

                override fun onBind(holder: DateViewHolder,  position: Int, item:  PetWeightData?) {

                    // A null item sets the header text to null, which leaves the TextView empty.
                    holder.binding.weightRecordDateText.text=item?.time
                }

                override fun onCreate(context: Context,  parent: ViewGroup, viewType: Int): DateViewHolder {
                    val binding = WeightGroupViewBinding.inflate(LayoutInflater.from(context), parent ,false)
                    return  DateViewHolder(binding)
                }
            }).addItemType(
            LogType.ITEM.value,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener< PetWeightData, ItemViewHolder>  {

                // Views are looked up with findViewById on itemView instead of through the
                // holder's binding.
                override fun onBind(holder: ItemViewHolder,  position: Int, item:  PetWeightData?) {
                   item?.let {
                       val content = holder.itemView.context
                       ImageUtils.loadCircle(content,it.avatarIcon?:" ",holder.itemView.findViewById<ImageView>(R.id.pet_avatar),R.drawable.pet_head_portrait_dog)
                       holder.itemView.findViewById<TextView>(R.id.pet_nickname).text=it.nickName
                       val unit = holder.itemView.findViewById<TextView>(R.id.pet_weight_unit)
                       unit.text = UnitConverter.getPetWeightUnit()
                       // When weightInG is null, weight is null and the weight TextView is
                       // cleared. Otherwise the grams are converted with toInt and formatted for
                       // the user's unit.
                       val weight = it.weightInG?.let { weight ->
                           val precision = UnitConverter.formatPetWeight(weight.toInt())
                           precision
                       }
                   holder.itemView.findViewById<TextView>(R.id.pet_weight).apply {
                       text =  weight
                           }
                   }
                    // Set on every bind, outside the null check, so a recycled row always reports
                    // its current item, which may be null. Returning true consumes the press so no
                    // click follows it.
                    holder.itemView.setOnLongClickListener {
                        itemLongClickListener?.onItemLongClick(item)
                        true
                    }
                }

                override fun onCreate(context: Context,  parent: ViewGroup, viewType: Int): ItemViewHolder {
                    val binding = ViewWeightItemBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ItemViewHolder(binding)
                }
            })
            .onItemViewType { position, list ->
            list[position].itemType.value
        }
    }


    /**
     * value is the view-type id used at registration and compared with itemType.value.
     */
    enum class LogType(val type: String, val value: Int){
       DATE("logDate", 0),
        ITEM("logItem", 1);
    }

    /**
     * Header holder; the date binder reads its views through this binding.
     */
    inner class  DateViewHolder(val binding: WeightGroupViewBinding): RecyclerView.ViewHolder(binding.root)
     /**
      * Entry holder; the entry binder reaches its views through itemView instead of this binding.
      */
     inner  class ItemViewHolder(val binding: ViewWeightItemBinding ): RecyclerView.ViewHolder(binding.root)

    interface  OnItemLongClickListener{
        fun onItemLongClick(item: PetWeightData?)
    }
}
