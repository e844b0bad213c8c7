/*
 * Each constructor turns off nested scrolling, and onMeasure replaces the height constraint with a
 * very large AT_MOST bound, so every row is laid out and an enclosing scroll container does the
 * scrolling.
 */
package com.ralrevex.electricitylife.java.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 中的 RecyclerView，高度全部展开
 */
public class RVForScrollView extends RecyclerView {

    public RVForScrollView(Context context) {
        super(context);
        // Each of the three constructors repeats this call so that every creation path, including
        // XML inflation, gets it.
        setNestedScrollingEnabled(false);
    }

    public RVForScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public RVForScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in 30 bits, and
        // MAX_VALUE >> 2 is the largest such value. AT_MOST lets the height wrap to all children.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
