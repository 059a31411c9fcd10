/*
 * Fills each row from a LegalDetail through BaseQuickAdapter, using one layout for every item and
 * showing only the item's title.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.galdatec.pet.platform.model.LegalDetail
import com.melranix.platform.R

/** The legal documents of an update popup, one row each with its title. */
class LegalDetailAdapter : BaseQuickAdapter<LegalDetail, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.platform_item_legal_popup, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LegalDetail?) {
        // A null item or a null title shows empty text, which also clears whatever a recycled row
        // showed before.
        holder.setText(R.id.tv_title, item?.title ?: "")
    }
}
