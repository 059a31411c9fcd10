/*
 * Shows plain strings as underlined text rows and has no click handling of its own.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import app.netconfig.binding.UnderlineItemBinding

class UnderlineTextAdapter : BaseQuickAdapter<String, UnderlineTextAdapter.UnderlineViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): UnderlineViewHolder =
        UnderlineViewHolder(parent)

    /**
     * Shows the item string, underlined.
     */
    override fun onBindViewHolder(holder: UnderlineViewHolder, position: Int, item: String?) {
        // A null item sets null text, which a TextView shows as empty.
        holder.binding.tvItem.text = item
        // Assigning flags replaces every paint flag, anti-aliasing included, so anti-aliasing is
        // turned back on in the next line; swapping the two lines would leave the text jagged.
        holder.binding.tvItem.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        holder.binding.tvItem.paint.isAntiAlias = true
    }

    class UnderlineViewHolder(
        parent: ViewGroup,
        val binding: UnderlineItemBinding = UnderlineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
