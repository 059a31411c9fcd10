/*
 * Shows a list of Visit entries in three row types. onItemViewType picks the type for each
 * position. Normal and expired rows inflate the same layout and share bindVisit; expired rows are
 * then dimmed. Divider rows inflate a separate layout and bind no data.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PetItemVisitDividerBinding
import app.databinding3.VisitItemBinding
import app.settings.AppLanguageUtil
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galdatec.pet.pet.model.Visit
import com.galdatec.resource.R
import com.melranix.common.util.BestPatternDateFormatUtil
import com.melranix.common.util.ResourceUtils

class VisitAdapter : BaseMultiItemAdapter<Visit>() {

    companion object {
        /**
         * Type keys that addItemType maps to their listeners, so the three values must stay
         * distinct.
         */
        const val TYPE_NORMAL = 0
        const val TYPE_EXPIRED = 1
        const val TYPE_DIVIDER = 2

        /**
         * Opacity applied to expired rows, half transparent.
         */
        const val EXPIRED_ALPHA = 0.5f
    }

    init {
        addItemType(TYPE_NORMAL, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Visit, VisitHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VisitHolder {
                val binding = VisitItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return VisitHolder(binding)
            }

            override fun onBind(holder: VisitHolder, position: Int, item: Visit?) {
                bindVisit(item, holder.binding)
            }
        })
        addItemType(TYPE_EXPIRED, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Visit, ExpiredHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ExpiredHolder {
                val binding = VisitItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return ExpiredHolder(binding)
            }

            override fun onBind(holder: ExpiredHolder, position: Int, item: Visit?) {
                bindVisit(item, holder.binding)
                // Alpha is set after the shared binding and never reset. That is safe because
                // expired rows are their own view type, so their views are recycled only as
                // expired rows and the dimming never reaches normal rows.
                holder.binding.itemLayout.alpha = EXPIRED_ALPHA
            }
        })
        addItemType(TYPE_DIVIDER, DividerBinder())
        onItemViewType { position, list ->
            val visit = list[position]
            when {
                // The divider check comes first, so a divider item is never shown as expired.
                // Comparing with true treats a null flag as not a divider.
                visit.isDivider == true -> TYPE_DIVIDER
                visit.isVisitExpired() -> TYPE_EXPIRED
                else -> TYPE_NORMAL
            }
        }
    }

    /**
     * A null visit leaves the row's previous text in place.
     */
    private fun bindVisit(visit: Visit?, binding: VisitItemBinding) {
        visit?.let {
            // A missing timestamp is formatted as epoch second 0. The date is formatted for the
            // locale that AppLanguageUtil resolves.
            binding.dateText.text = BestPatternDateFormatUtil
                .formatEpochSeconds(it.timestamp ?: 0, AppLanguageUtil.resolveLocale())
            // title is the name of Clinic
            binding.titleText.text = ResourceUtils.formatString(
                R.string.pet_vet_list03_00, it.getClinicNameWithHandle()
            )
            //name of the pet
            binding.valueText.text = ResourceUtils.formatString(R.string.pet_vet_list03_01, it.petName)
            //name of the tag
            binding.noteText.text = ResourceUtils.formatString(R.string.pet_vet_list03_02, it.tagTranslations)
        }
    }

    /**
     * Normal and expired rows use separate holder classes over the same binding, so each view type
     * keeps its own holders.
     */
    class VisitHolder(viewBinding: VisitItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }

    class ExpiredHolder(viewBinding: VisitItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }

    class DividerHolder(viewBinding: PetItemVisitDividerBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class DividerBinder : BaseMultiItemAdapter.OnMultiItemAdapterListener<Visit, DividerHolder> {

        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): DividerHolder {
            val binding = PetItemVisitDividerBinding.inflate(LayoutInflater.from(context), parent, false)
            return DividerHolder(binding)
        }

        /**
         * Left empty because the divider layout shows fixed content and needs no data from the
         * item.
         */
        override fun onBind(holder: DividerHolder, position: Int, item: Visit?) {
        }
    }
}
