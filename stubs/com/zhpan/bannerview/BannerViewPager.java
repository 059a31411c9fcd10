// Stand-in for BannerViewPager (com.zhpan.bannerview), which the Maven registry does not serve: a
// ViewPager2 that pages through items laid out by a BaseBannerAdapter.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    /** Told which page was tapped. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private int revealWidth;
    private int pageMargin;
    private float pageScale = 1f;
    private int indicatorVisibility = View.VISIBLE;
    private boolean autoPlay;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClick = v -> {
            RecyclerView list = (RecyclerView) pager.getChildAt(0);
            int position = list.getChildAdapterPosition(v);
            if (pageClickListener != null && position != RecyclerView.NO_POSITION) {
                pageClickListener.onPageClick(v, position);
            }
        };
        pager.setAdapter(adapter);
        return this;
    }

    /** This banner draws no page indicator, so the visibility is only kept. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }

    /** This banner only pages when swiped or told to, so auto-play is only kept. */
    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Space between pages in px and the scale of the pages beside the current one. */
    public BannerViewPager<T> setPageStyle(int pageMargin, float pageScale) {
        // BannerViewPager reads this first argument as a page-style constant and takes the margin
        // from setPageMargin; this stub uses it as the margin in px.
        this.pageMargin = pageMargin;
        this.pageScale = pageScale;
        applyPageStyle();
        return this;
    }

    /** The width in px of the current page, the rest of the banner showing its neighbours. */
    public BannerViewPager<T> setRevealWidth(int pageWidth) {
        // BannerViewPager takes this as how much of each neighbouring page shows; this stub takes
        // it as the current page's width and centres that page.
        this.revealWidth = pageWidth;
        applyPageStyle();
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        return this;
    }

    /** Shows these items, from the first page. */
    public void create(List<T> items) {
        if (adapter == null) throw new IllegalStateException("setAdapter first");
        adapter.setData(items);
        // BannerViewPager loops by default; this pager stops at either end and its positions are
        // plain item indices.
        pager.setCurrentItem(0, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
    }

    private void applyPageStyle() {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        pager.setOffscreenPageLimit(2);
        list.setClipToPadding(false);
        int side = 0;
        if (revealWidth > 0 && getWidth() > revealWidth) side = (getWidth() - revealWidth) / 2;
        list.setPadding(side, 0, side, 0);
        final float scale = pageScale;
        final int margin = pageMargin;
        pager.setPageTransformer((page, position) -> {
            float s = 1f - (1f - scale) * Math.min(1f, Math.abs(position));
            page.setScaleX(s);
            page.setScaleY(s);
            page.setTranslationX(-position * margin);
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (revealWidth > 0) post(this::applyPageStyle);
    }
}
