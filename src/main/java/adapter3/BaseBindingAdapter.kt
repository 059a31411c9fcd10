/*
 * Base RecyclerView adapter that inflates one data-binding layout for every row and passes each
 * non-null item, with its typed binding, to a subclass's bindItem. onCreateViewHolder ignores
 * viewType, so all rows share layoutId, and onBindViewHolder casts the stored binding back to VB
 * before delegating.
 */
package adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

abstract class BaseBindingAdapter<T : Any, VB : ViewDataBinding>(
    private val layoutId: Int
) : BaseQuickAdapter<T, BaseBindingAdapter.BindingViewHolder>() {

    class BindingViewHolder(
        val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root)

    protected abstract fun bindItem(
        binding: VB,
        position: Int,
        item: T
    )

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
        item: T?
    ) {
        /**
         * A null item is skipped, and the recycled row's views keep whatever they last showed.
         */
        val notNullItem = item ?: return
        /**
         * The generic cast is erased at runtime, so if layoutId's binding is not VB, the
         * ClassCastException only surfaces inside bindItem.
         */
        @Suppress("UNCHECKED_CAST")
        val binding = holder.binding as VB
        bindItem(binding, position, notNullItem)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
