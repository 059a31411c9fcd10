package app.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.view.getItemView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

abstract class ElementHolder<T> {

    /**
     * Held weakly so this holder does not keep the adapter alive; the adapter getter returns null
     * once it has been collected or before attachAdapter.
     */
    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null
    open val adapter: BaseProviderMultiAdapter<T>? get() = adapterRef?.get()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * The unsynchronized lazy list assumes single-thread use. Adding the same id twice keeps both
     * entries.
     */
    private val childClickIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    /** Add views that trigger click events */
    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        ids.forEach {
            childClickIds.add(it)
        }
    }
    /**
     * Exposes the live list, not a copy, so callers' edits change the registered ids.
     */
    val childClickViewIds: ArrayList<Int> get() = childClickIds

    private val childLongClickIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    /** Add View that triggers long click events */
    fun addChildLongClickViewIds(@IdRes vararg ids: Int) {
        ids.forEach {
            childLongClickIds.add(it)
        }
    }
    val childLongClickViewIds: ArrayList<Int> get() = childLongClickIds

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    /**
     * invoking this method when this item get invisible
     */
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    /**
     * Create your own ViewHolder
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(parent.getItemView(layoutId))


    open fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {}

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}
    abstract fun convert(helper: BaseViewHolder, item: T)

    /** Event function for user click */
    open fun onItemClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /** Event function for user long click */
    open fun onItemLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean =
        false

    /** Event function for user child view long click */
    open fun onItemChildLongClick(
        helper: BaseViewHolder, view: View, data: T, position: Int
    ): Boolean = false

    /** Event function for user child view click */
    open fun onItemChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /** ItemHolder layoutId */
    @get:LayoutRes
    abstract val layoutId: Int

    /** ItemHolder type  */
    abstract val itemType: Int

    /**
     * Replaces any earlier adapter reference.
     */
    fun attachAdapter(adapter: BaseProviderMultiAdapter<T>) {
        adapterRef = WeakReference(adapter)
    }
}
