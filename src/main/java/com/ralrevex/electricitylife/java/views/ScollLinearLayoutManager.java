/*
 * Overrides only smoothScrollToPosition. It builds a LinearSmoothScroller whose speed comes from a
 * fixed time per inch scaled by screen density, so scrolling runs at the same physical speed on
 * every screen.
 */
package com.ralrevex.electricitylife.java.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动较慢的 LinearLayoutManager，用于自动滚动的列表
 */
public class ScollLinearLayoutManager extends LinearLayoutManager {

    /**
     * 每像素滚动所用的毫秒数
     */
    private static final float MILLISECONDS_PER_INCH = 1000f;

    public ScollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The returned value is milliseconds per pixel. At 480 dpi it is 1000 / 480 ≈ 2.08
                // ms, so a 960 px scroll takes about 2 s.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The target must be set before the scroller starts.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
