/*
 * Shows progress as a row of maxProgress block images inside an inflated layout. The first
 * currentProgress blocks use the complete drawable and the rest use the incomplete one. Every
 * property setter rebuilds the whole row, so init, which assigns five properties, rebuilds five
 * times and the last pass sets what is shown.
 */
package com.melranix.widget.progress

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.melranix.widget.R

@SuppressLint("CustomViewStyleable")
class BlockProgress(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    companion object {
        private const val DEFAULT_MAX_PROGRESS = 10
        private const val DEFAULT_MARGIN = 10
        private const val DEFAULT_CURRENT_PROGRESS = 1
    }

    private var progressLayout: LinearLayout? = null

    var completeBg = R.drawable.widget_shape_block_progress_complete
        set(value) {
            field = value
            rebuildBlocks()
        }
    var unCompleteBg = R.drawable.widget_shape_block_progress_un_complete
        set(value) {
            field = value
            rebuildBlocks()
        }
    /**
     * Applied in pixels as a right margin after each block, the last one included. The default of
     * 10 is raw pixels, not dp.
     */
    var margin = DEFAULT_MARGIN
        set(value) {
            field = value
            rebuildBlocks()
        }
    var maxProgress = DEFAULT_MAX_PROGRESS
        set(value) {
            field = value
            rebuildBlocks()
        }
    var currentProgress = DEFAULT_CURRENT_PROGRESS
        set(value) {
            field = value
            rebuildBlocks()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_layout_block_progress, this, true)
        progressLayout = findViewById(R.id.ll_progress)
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CommonWidgetBlockProgressView)
        completeBg = array.getResourceId(R.styleable.CommonWidgetBlockProgressView_blockProgressView_completeBg, R.drawable.widget_shape_block_progress_complete)
        unCompleteBg = array.getResourceId(R.styleable.CommonWidgetBlockProgressView_blockProgressView_unCompleteBg, R.drawable.widget_shape_block_progress_un_complete)
        margin = array.getDimensionPixelOffset(R.styleable.CommonWidgetBlockProgressView_blockProgressView_margin, DEFAULT_MARGIN)
        maxProgress = array.getInt(R.styleable.CommonWidgetBlockProgressView_blockProgressView_maxProgress, DEFAULT_MAX_PROGRESS)
        currentProgress = array.getInt(R.styleable.CommonWidgetBlockProgressView_blockProgressView_currentProgress, DEFAULT_CURRENT_PROGRESS)
        array.recycle()
    }

    /**
     * Recreates every block rather than updating the existing ones. Example: maxProgress 5 and
     * currentProgress 2 give two complete blocks, then three incomplete ones. A maxProgress of 0
     * or below gives an empty row, and a currentProgress above maxProgress marks every block
     * complete.
     */
    fun rebuildBlocks() {
        progressLayout?.removeAllViews()
        for (i in 1..maxProgress) {
            val imageView = ImageView(context)
            if (i <= currentProgress) {
                imageView.setBackgroundResource(completeBg)
            } else {
                imageView.setBackgroundResource(unCompleteBg)
            }
            // LayoutParams resolves to the nested class of LinearLayout, which matches the
            // LinearLayout the block is added to.
            val layoutParam = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, margin, 0)
            }
            imageView.layoutParams = layoutParam
            progressLayout?.addView(imageView)
        }
    }

    /**
     * A null argument leaves that value unchanged. Each non-null argument triggers its own
     * rebuild, so setting both rebuilds twice.
     */
    fun updateProgress(completeTask: Int?, allTask: Int?) {
        completeTask?.let { currentProgress = it }
        allTask?.let { maxProgress = it }
    }
}
