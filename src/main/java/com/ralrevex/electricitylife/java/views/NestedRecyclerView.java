/*
 * Takes the fully expanded height and disabled nested scrolling from RVForScrollView, and returns
 * false from both touch hooks, so the list itself never handles a gesture.
 */
package com.ralrevex.electricitylife.java.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌套在条目或 ScrollView 中的 RecyclerView：高度全部展开，不拦截触摸事件
 */
public class NestedRecyclerView extends RVForScrollView {

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With false here, each event is still passed down to the row views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves ACTION_DOWN unconsumed, so the rest of the gesture goes to the
        // parent and this list never scrolls itself.
        return false;
    }
}
