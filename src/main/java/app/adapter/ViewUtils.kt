/*
 * Helpers for RecyclerView item views: one makes a holder span all columns, the other inflates a
 * layout for a parent.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.ViewHolder.setHolderFullSpan() {
    // Does nothing unless the holder sits in a StaggeredGridLayoutManager.
    if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
        (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
    }
}

fun ViewGroup.inflate3(@LayoutRes layoutResId: Int): View =
    LayoutInflater.from(context).inflate(layoutResId, this, false)
