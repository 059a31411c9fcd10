/*
 * Keeps the inflated footer binding so the adapter can reach its child views.
 */
package loadstatefooter

import androidx.recyclerview.widget.RecyclerView
import pet.widget.databinding.LoadStateFooterBinding

class LoadStateViewHolder(
    val binding: LoadStateFooterBinding
) : RecyclerView.ViewHolder(binding.root)
