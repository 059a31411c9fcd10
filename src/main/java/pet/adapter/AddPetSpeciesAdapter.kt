/*
 * Renders one row per pet with a nested AddPetSpeciesChildAdapter that lists every PetSpecies
 * value as a choice. Each bind builds a new child list and marks the value whose species string
 * equals the pet's. A tap keeps exactly one choice selected, writes its species string into the
 * pet, and reports through changeListener whether any pet still has no species.
 */
package pet.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.ItemAddPetGuideSpeciesBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.databus.model.PetSpecies
import com.galdatec.pet.pet.model.AddPetSpeciesInfo
import com.galdatec.pet.pet.model.PetBaseInfo
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder

class AddPetSpeciesAdapter :
        BaseQuickAdapter<PetBaseInfo, QuickViewHolder>() {
    var changeListener: ((show: Boolean) -> Unit)? = null
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(com.galdatec.pet.pet.R.layout.pet_item_add_pet_guide_species, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PetBaseInfo?) {
        val binding = DataBindingUtil.bind<ItemAddPetGuideSpeciesBinding>(holder.itemView)
        if (binding != null) {
            binding.nameText.text = if (item?.petName != null) item.petName else ""
            binding.isAText.text =
                    ResourceUtils.formatString(R.string.pet_addpet_guide7_01, "")
            // A fresh child adapter is made on each bind, so across rebinds the selection survives
            // only in the pet's species field.
            val adapter = AddPetSpeciesChildAdapter()
            binding.categoryList.adapter = adapter
            val data: MutableList<AddPetSpeciesInfo> = ArrayList<AddPetSpeciesInfo>()
            val speciesList = PetSpecies.values().toList()
            speciesList.forEachIndexed { index, petSpecies ->
                data.add(
                        AddPetSpeciesInfo(
                                petSpecies,
                                item?.species == petSpecies.species
                        )
                )
            }

            adapter.submitList(data)
            // The position here is the tapped index in the child list, not the pet row. Example:
            // with choices marked false, true, tapping index 0 clears index 1, selects index 0 and
            // sets the pet's species to that value; tapping index 1 instead returns at once.
            adapter.setOnItemClickListener { _, _, position ->
                val selectedIndex = adapter.items.indexOfFirst { it.selected }
                if (selectedIndex > -1) {
                    if (position == selectedIndex) {
                        return@setOnItemClickListener
                    }
                    adapter.items[selectedIndex].selected = false
                    adapter.notifyItemChanged(selectedIndex)
                }
                adapter.items[position].selected = true
                adapter.notifyItemChanged(position)
                if (item != null) {
                    item.species = adapter.items[position].species.species
                }

                if (changeListener != null) {
                    // true while any pet still lacks a species
                    changeListener!!.invoke(
                            items.any { it.species.isNullOrEmpty() })
                }
            }

        }
    }
}
