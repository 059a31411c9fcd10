// Stand-in for BannerViewPager (com.zhpan.bannerview), which the Maven registry does not serve: a
// ViewPager2 that pages through items laid out by a BaseBannerAdapter.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One page of the banner. */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
