/*
 * Lists FAQ strings in plain text rows and keeps its own copy of the list. Callers push new
 * content through replaceFaqs, which redraws every row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.network.config.R
import app.netconfig.binding.FaqListItemBinding

class FaqListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val faqs = arrayListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.network_config_adapter_faq_list_item,
            parent,
            false
        )

        // The cast holds only while the layout's generated binding class is FaqListItemBinding; a
        // different layout would throw ClassCastException here.
        return FaqViewHolder(binding as FaqListItemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val faq = faqs[position]
        (holder as FaqViewHolder).binding.contentText.text = faq

    }

    override fun getItemCount(): Int {
        return faqs.size
    }

    fun replaceFaqs(faqs: List<String>) {
        // Entries are copied, so later changes to the caller's list do not show until the next
        // call.
        this.faqs.clear()
        this.faqs.addAll(faqs)
        notifyDataSetChanged()
    }

    inner class FaqViewHolder(var binding: FaqListItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
