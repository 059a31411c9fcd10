/*
 * Shows a flat list of breeds in which entries with a non-empty `fastHeader` act as 44dp section
 * headers and the others as 52dp rows, each with its own background colour. `setBrands` replaces
 * the whole list and redraws it. A tap on a row with a category is passed to the listener set
 * through `setOnBrandClickListener`.
 */
package pet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ViewBrandItemBinding
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.pet.databus.model.CategoryItem
import com.galdatec.pet.pet.model.BreedInfo
import com.galdatec.resource.R

class PetBrandAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val brands: MutableList<BreedInfo> = ArrayList()
    private var clickListener: OnBrandClickListener? = null

    interface OnBrandClickListener {
        fun onCategorySelected(categoryItem: CategoryItem)
    }

    override fun getItemCount(): Int = brands.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
         viewType: Int
    ): RecyclerView.ViewHolder {
        return BrandViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                com.galdatec.pet.pet.R.layout.pet_view_brand_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
         position: Int
    ) {
        // This cast holds because `onCreateViewHolder` only creates `BrandViewHolder`.
        val brandViewHolder = viewHolder as BrandViewHolder
        val brand = brands[position]
        // The height and colour are set on every bind because a recycled view may last have shown
        // the other kind of entry. The params are assigned back afterwards so the new height is
        // applied.
        val lp = viewHolder.itemView.layoutParams
        if (brand.fastHeader.isNullOrEmpty()) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.galdatec_other_02_a))
            lp.height = SizeUtils.dp2px(ITEM_HEIGHT_DP)
        } else {
            viewHolder.itemView.setBackgroundColor(
                ContextCompat.getColor(viewHolder.itemView.context, R.color.galdatec_other_03_c)
            )
            lp.height = SizeUtils.dp2px(HEADER_HEIGHT_DP)
        }
        viewHolder.itemView.layoutParams = lp
        val binding = brandViewHolder.getBinding()
        val tvBrand = binding?.tvBrand
        // The text prefers the category translation, then the header text, then an empty string. A
        // header-only entry therefore shows its `fastHeader`.
        tvBrand?.text = brand.categoryItem?.translation ?: brand.fastHeader ?: ""
        // A new listener is set on each bind so it refers to the breed now shown. Entries without
        // a `categoryItem`, such as headers, ignore taps.
        brandViewHolder.itemView.setOnClickListener {
            if (brand.categoryItem != null && clickListener != null) {
                clickListener!!.onCategorySelected(brand.categoryItem!!)
            }
        }
    }

    fun setOnBrandClickListener( listener: OnBrandClickListener) {
        clickListener = listener
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not seen until `setBrands` is called again.
     */
    fun setBrands(petBrands: List<BreedInfo>) {
        brands.clear()
        brands.addAll(petBrands)
        notifyDataSetChanged()
    }

    /**
     * The binding is kept nullable and can be replaced through `setBinding`, so bind reaches the
     * text view only through safe calls.
     */
    inner class BrandViewHolder(binding: ViewBrandItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        private var binding: ViewBrandItemBinding? = binding

        fun getBinding() : ViewBrandItemBinding? {
            return binding
        }

        fun setBinding( binding: ViewBrandItemBinding?) {
            this.binding = binding
        }
    }

    companion object {
        /**
         * These are dp values, converted to pixels with `dp2px` at bind time.
         */
        const val HEADER_HEIGHT_DP = 44f
        const val ITEM_HEIGHT_DP = 52f
    }
}
