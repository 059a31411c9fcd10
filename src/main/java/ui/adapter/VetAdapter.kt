/*
 * Shows Vet items in a single-layout list. Each row's four text views are filled with the clinic
 * name, vet name, clinic address and phone, each passed through the item's emptyPlaceHolder.
 */
package ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.Vet
import com.chad.library.adapter4.viewholder.QuickViewHolder

class VetAdapter : BaseQuickAdapter<Vet, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.pet_item_vet, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Vet?) {
        // A null item skips binding, so a recycled row keeps whatever text it showed before.
        item?.let {
            holder.getView<AppCompatTextView>(R.id.tv_name).text = item.emptyPlaceHolder(it.clinicName)
            holder.getView<AppCompatTextView>(R.id.tv_vet).text = item.emptyPlaceHolder(it.vetName)
            holder.getView<AppCompatTextView>(R.id.tv_address).text = item.emptyPlaceHolder(it.clinicAddress)
            holder.getView<AppCompatTextView>(R.id.tv_phone).text = item.emptyPlaceHolder(it.clinicPhone)
        }
    }
}
