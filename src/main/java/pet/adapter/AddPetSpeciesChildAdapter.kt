/*
 * Draws one selectable species tile of the add-pet guide. Each row shows the species' name string
 * and icon, and the item's selected flag picks between a highlighted look and a plain one.
 * BaseQuickAdapter holds the list and calls onCreateViewHolder, then onBindViewHolder, for each
 * row.
 */
package pet.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.AddPetGuideSpeciesChildBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.model.AddPetSpeciesInfo
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 添加宠物 物种adapter
 */
class AddPetSpeciesChildAdapter : BaseQuickAdapter<AddPetSpeciesInfo, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // The row is inflated straight from the layout, and its binding is looked up only at bind
        // time.
        return QuickViewHolder(com.galdatec.pet.pet.R.layout.pet_item_add_pet_guide_species_child, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: AddPetSpeciesInfo?
    ) {
        // Binding happens on every bind instead of being cached, and a row whose layout has no
        // data binding is left as recycled.
        val binding = DataBindingUtil.bind<AddPetGuideSpeciesChildBinding>(holder.itemView) ?: return
        // A null item stops after the binding lookup, so the row keeps whatever it last showed.
        item ?: return
        // showResId and iconResId are resource ids, resolved here against the adapter's context.
        binding.nameText.text = context.getString(item.species.showResId)
        binding.categoryImage.setImageResource(item.species.iconResId)
        // Both branches set the text colour and background, so a recycled row never keeps a
        // previous item's highlight.
        if (item.selected) {
            binding.nameText.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_02_a))
            binding.backgroundLayout.setBackgroundResource(R.drawable.resource_shape_galdatec_other_02_a_radius20_yellow_stroke)
        } else {
            binding.nameText.setTextColor(ResourceUtils.getColor(R.color.galdatec_other_03_b))
            // A null background removes the highlight outline from unselected species.
            binding.backgroundLayout.background = null
        }
    }
}
