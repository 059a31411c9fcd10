/*
 * Shows issue images in which each item is an image source string, and one reserved item renders
 * as an add button instead. Tapping the add cell calls the add listener. Tapping an image's delete
 * badge tells the delete listener, removes the item and puts the add cell back if it is gone.
 * imageUrlMap links an item string to a second string that goes to the delete listener, and this
 * code reads it only on delete.
 */
package app.feedback

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.galdatec.settings.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import ui.adapter2.BaseRecyclerAdapter
import ui.adapter2.BaseViewHolder
import com.bumptech.glide.load.MultiTransformation

/**
 * 用图片填充，显示问题图片以及删除、添加功能
 */
class IssueImageAdapter : BaseRecyclerAdapter<String, IssueImageAdapter.ImageViewHolder> {

    private var _deleteListener: OnImageDeleteListener? = null
    private var _addImgListener: View.OnClickListener? = null
    /**
     * Keyed by item string. A missing key makes the delete listener receive null.
     */
    val imageUrlMap = HashMap<String, String>()

    constructor(context: Context) : super(context)

    constructor(context: Context, itemList: List<String>) : super(context, itemList)

    val deleteListener: OnImageDeleteListener? get() = _deleteListener

    val addImgListener: View.OnClickListener? get() = _addImgListener

    /**
     * Unlike setAddImgListener, this accepts null, which clears the listener.
     */
    fun setAddImgClickListener(listener: View.OnClickListener?) {
        this._addImgListener = listener
    }

    fun setAddImgListener(addImgListener: View.OnClickListener) {
        _addImgListener = addImgListener
    }

    /**
     * Accepts null to clear the listener; setDeleteListenerNonNull sets the same field but does
     * not allow null.
     */
    fun setDeleteListener(listener: OnImageDeleteListener?) {
        _deleteListener = listener
    }

    fun setDeleteListenerNonNull(listener: OnImageDeleteListener) {
        _deleteListener = listener
    }

    override fun bindViewHolder(holder: ImageViewHolder, item: String, position: Int) {
        // An item equal to ADD_TAG is the add placeholder. It shows the add icon and hides the
        // delete badge with INVISIBLE, which keeps the badge's space in the layout.
        if (getItems()[position] == ADD_TAG) {
            holder.imageView?.apply {
                setImageResource(com.galdatec.resource.R.drawable.icon_add_to_56)
                setOnClickListener {
                    addImgListener?.onClick(it)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            holder.deleteView?.visibility = View.INVISIBLE
        } else {
            // Any other item is loaded as an image source, center-cropped and then rounded.
            holder.imageView?.apply {
                // 加载圆角图片
                Glide.with(this@IssueImageAdapter.context).load(getItems()[position])
                    .apply(
                        RequestOptions().transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(ConvertUtils.dp2px(IMAGE_RADIUS))
                            )
                        )
                    ).into(this)
            }
            holder.deleteView?.apply {
                visibility = View.VISIBLE
                // The position is read from the holder at click time. The removal calls only
                // notifyItemRemoved, so other rows are not rebound after it.
                setOnClickListener { view ->
                    val pos = holder.adapterPosition
                    if (pos < 0) return@setOnClickListener
                    deleteListener?.onDelete(view, imageUrlMap[getItems()[pos]])
                    getItems().removeAt(pos)
                    notifyItemRemoved(pos)
                    // After a delete, the add placeholder is appended again if it is missing, so
                    // one add cell is always offered.
                    if (!getItems().contains(ADD_TAG)) {
                        add(ADD_TAG)
                        notifyDataSetChanged()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            inflateViewWithAttach(
                R.layout.settings_issue_img_item_layout,
                parent,
                false
            )
        )
    }

    inner class ImageViewHolder(itemView: View?) : BaseViewHolder<String>(itemView) {
        var deleteView: AppCompatImageView? = itemView?.findViewById(R.id.issue_del)
        var imageView: AppCompatImageView? = itemView?.findViewById(R.id.issue_img)
    }

    fun interface OnImageDeleteListener {
        fun onDelete(view: View?, imageUrl: String?)
    }

    companion object {

        /**
         * Corner radius in dp, passed through ConvertUtils.w before it reaches the rounded-corner
         * transform.
         */
        private const val IMAGE_RADIUS = 16f

        /**
         * Reserved item value for the add cell. An image string equal to it would also render as
         * the add button.
         */
        const val ADD_TAG = "#add"
    }
}
