/*
 * Renders one collapsible card per pet in the add-pet guide and passes taps on its fields to a
 * single registered MoreDetailsListener. onBindViewHolder fills the card from a PetBaseInfo,
 * drawing the expanded or collapsed state from item.isExpend, and then calls bindClickListeners.
 * The arrow handler changes the views in place and flips isExpend on the same item, so a later
 * rebind draws the same state without any notify call. Edit taps carry the position from the
 * latest bind plus the item itself, and they do nothing until setListener has been called.
 */
package pet.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.PetInfoBindingBase
import app.settings.UnitConverter
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.model.PetBaseInfo
import com.galdatec.resource.R
import com.melranix.common.util.ImageUtils
import com.melranix.common.util.ResourceUtils
import pet.PetInfoFormatter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class AddPetMoreDetailsAdapter : BaseQuickAdapter<PetBaseInfo, QuickViewHolder>() {
    /**
     * Null until setListener runs; every callback goes through a safe call, so taps before then
     * are dropped.
     */
    private var listener: MoreDetailsListener? = null
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(com.galdatec.pet.pet.R.layout.pet_item_add_pet_guide_more_details, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PetBaseInfo?) {
        // When the item view is not a data-binding layout, or the item is null, nothing is set and
        // the row keeps whatever the recycled view last showed.
        val binding = DataBindingUtil.bind<PetInfoBindingBase>(holder.itemView)
        if (binding != null && item != null) {
            binding.nameText.text = item.petName
            // Expanded shows the down arrow with the camera icon and details panel visible;
            // collapsed shows the up arrow and hides both.
            if (item.isExpend) {
                binding.arrowIcon.setImageResource(R.drawable.icon_arrow_down_1_16)
            } else {
                binding.arrowIcon.setImageResource(R.drawable.icon_arrow_up_1_16)
            }
            binding.imgCamera.visibility = if (item.isExpend) View.VISIBLE else View.GONE
            binding.clMoreInfo.visibility = if (item.isExpend) View.VISIBLE else View.GONE
            val avatar = item.petAvatarIcon
            if (avatar.isNullOrEmpty()) {
                binding.imgHead.setImageResource(R.drawable.icon_pet_default_avatar_40)
            } else {
                ImageUtils.loadCircle(context, item.petAvatarIcon ?: "", binding.imgHead, R.drawable.icon_pet_default_avatar_40)
            }
            // Fallback breed text is chosen by species string: "Cat" and "Dog" each get their own
            // string, and any other or null species gives null, which empties the breed field.
            val breeds = when (item.species) {
                "Cat" -> ResourceUtils.getString(R.string.pet_addpet_guide3_03)
                "Dog" -> ResourceUtils.getString(R.string.pet_addpet_guide3_10)
                else -> null
            }

            // A translated breed name wins over the species fallback; a breed whose translation is
            // null still falls back.
            if (item.breed != null && item.breed!!.translation != null) {
                binding.breedText.text = item.breed!!.translation
            } else {
                binding.breedText.text = breeds
            }
            // A null or empty gender shows a placeholder string instead of a formatted label.
            if (item.gender.isNullOrEmpty()) {
                binding.genderText.text = ResourceUtils.getString(R.string.pet_addpet_guide3_05)
            } else {
                binding.genderText.text = PetInfoFormatter.genderToLabel(item.gender.toString())
            }
            binding.birthdayText.text = PetInfoFormatter.formatBirthDate(item.birthday)
            binding.weightText.text = UnitConverter.formatPetWeightWithUnit(item.weightInG, " ")

            bindClickListeners(binding, position, item)
        }


    }

    /**
     * This runs on every bind, so each setOnClickListener replaces the handler left by the
     * previous item on a recycled view.
     */
    fun bindClickListeners(binding: PetInfoBindingBase, position: Int, item: PetBaseInfo) {
        binding.arrowIcon.setOnClickListener {
            if (item.isExpend) {
                binding.imgCamera.visibility = View.GONE
                binding.clMoreInfo.visibility = View.GONE
                binding.arrowIcon.setImageResource(R.drawable.icon_arrow_up_1_16)
            } else {
                binding.imgCamera.visibility = View.VISIBLE
                binding.clMoreInfo.visibility = View.VISIBLE
                binding.arrowIcon.setImageResource(R.drawable.icon_arrow_down_1_16)
            }
            // Example: tapping a collapsed card (isExpend false) once shows both views with the
            // down arrow and leaves isExpend true, which is exactly what onBindViewHolder draws
            // for that item.
            item.isExpend = !item.isExpend
        }

        binding.imgHead.setOnClickListener {
            // Avatar taps only count while the details are expanded
            if (binding.clMoreInfo.visibility == View.VISIBLE) {
                listener?.onAvatarTap(position)
            }
        }
        binding.breedText.setOnClickListener {
            listener?.onBreedEdit(position, item)
        }
        binding.genderText.setOnClickListener {
            listener?.onGenderEdit(position, item)
        }
        binding.birthdayText.setOnClickListener {
            listener?.onBirthdayEdit(position, item)
        }
        binding.weightText.setOnClickListener {
            listener?.onWeightEdit(position, item)
        }
    }

    /**
     * Holds one listener at a time; a second call replaces the first.
     */
    fun setListener(listener: MoreDetailsListener) {
        this.listener = listener
    }

    interface MoreDetailsListener {
        fun onAvatarTap(position: Int)
        fun onBreedEdit(position: Int, item: PetBaseInfo)
        fun onGenderEdit(position: Int, item: PetBaseInfo)
        fun onBirthdayEdit(position: Int, item: PetBaseInfo)
        fun onWeightEdit(position: Int, item: PetBaseInfo)
    }


}
