/*
 * Shows a country list in a RecyclerView where each row is either a country or a fast-index
 * header, told apart by whether fastHeader is set. setCountries replaces the whole list and
 * redraws it. onBindViewHolder picks the row background and text, and sends taps on country rows
 * to the listener set by setListener.
 */
package app.account.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.account.model.CountryInfo
import com.galdatec.pet.account.model.CountryInfoAndFastHeader
import com.galdatec.resource.R
import pet.account.databinding.CountrySelectItemBinding

class CountrySelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    private val countries = mutableListOf<CountryInfoAndFastHeader>()
    private var listener: OnCountrySelectListener? = null

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CountryViewHolder.
        val holder = viewHolder as CountryViewHolder
        val countryInfo = countries[position]
        // Both branches set a background because RecyclerView reuses views, so a reused header row
        // would otherwise keep its header colour on a country row.
        if (countryInfo.fastHeader != null)
        {
            viewHolder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    viewHolder.itemView.context,
                    R.color.galdatec_other_03_a
                )
            )
        }
        else
        {
            viewHolder.itemView.background = ContextCompat.getDrawable(
                viewHolder.itemView.context,
                com.galdatec.pet.account.R.drawable.pet_account_selector_country_bg
            )
        }

        val binding = holder.binding
        // The text falls back from country name to header text to an empty string, so a row with
        // neither shows blank.
        binding?.tvCountry?.text = countryInfo.countryInfo?.country ?: countryInfo.fastHeader ?: ""

        // The listener is read when the tap happens, so a listener set after binding still gets
        // it, while header rows with no countryInfo ignore taps.
        holder.itemView.setOnClickListener {
            if (listener != null && countryInfo.countryInfo != null) {
                listener!!.onCountrySelected(countryInfo.countryInfo!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<CountrySelectItemBinding>(
            LayoutInflater.from(parent.getContext()),
            com.galdatec.pet.account.R.layout.pet_account_view_country_select_item, parent,
            false
        )
        return CountryViewHolder(binding)
    }

    fun setListener(listener: OnCountrySelectListener) {
        this.listener = listener
    }

    /**
     * The items are copied into the adapter's own list, so later edits to the caller's list show
     * only after another setCountries call.
     */
    fun setCountries(countryInfos: MutableList<CountryInfoAndFastHeader>) {
        countries.clear()
        countries.addAll(countryInfos)
        notifyDataSetChanged()
    }

    interface OnCountrySelectListener {
        fun onCountrySelected(countryInfo: CountryInfo)
    }

    inner class CountryViewHolder(binding: CountrySelectItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
    {
        var binding: CountrySelectItemBinding? = binding
    }
}
