/*
 * Shows each purpose choice as a text chip whose style depends on its selected flag; the adapter
 * reads the flag but never changes it. Selected chips get the semi-bold style, brand text color
 * and stroked background, and the others get the regular style, other color and plain background.
 */
package pet.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.AddPetGuidePurposeItemBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.model.AddPetPurposeInfo
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import com.chad.library.adapter4.viewholder.QuickViewHolder

class AddPetPurposeAdapter : BaseQuickAdapter<AddPetPurposeInfo, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, data: Int): QuickViewHolder {
        return QuickViewHolder(com.galdatec.pet.pet.R.layout.pet_item_add_pet_guide_purpose, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AddPetPurposeInfo?) {
        val binding = DataBindingUtil.bind<AddPetGuidePurposeItemBinding>(holder.itemView)
        if (binding != null) {
            if (binding.contentText != null) {
                binding.contentText.text = item?.content
                // A null item shows no text and takes the unselected style.
                if (item != null && item.selected) {
                    binding.contentText.setTextAppearance(R.style.Resource_text_semi_bold_16)
                    // setTextColor comes after setTextAppearance so the explicit color overrides
                    // any color the style sets.
                    binding.contentText.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_02_a))
                    binding.contentText.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_04_a_radius15_purple_stroke)

                } else {
                    binding.contentText.setTextAppearance(R.style.Resource_text_regular_16)
                    binding.contentText.setTextColor(ResourceUtils.getColor(R.color.galdatec_other_01_a))
                    binding.contentText.setBackgroundResource(R.drawable.resource_shape_galdatec_brand_01_b_radius15)
                }
            }

        }
    }

}
