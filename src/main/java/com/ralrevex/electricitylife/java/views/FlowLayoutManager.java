/*
 * Lays out RecyclerView items left to right in rows, wrapping to a new row when the next item
 * would pass the right padding edge. Each layout pass scraps all views and places every item again
 * from position 0, and auto-measure lets the RecyclerView size itself from the result.
 */
package com.ralrevex.electricitylife.java.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：条目从左到右排列，一行放不下就换行
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public FlowLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children get wrap-content by default, so each item keeps its natural size.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets RecyclerView measure itself through this layout when it wraps its content.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Existing views are scrapped first so that each pass re-adds every item from scratch.
        detachAndScrapAttachedViews(recycler);
        // The pre-layout pass used for animations is skipped, so nothing is laid out during it.
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int curX = left;
        int curY = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // 当前行放不下，换行
            if (curX + width > right && curX > left) {
                // A wrap happens only when the row already holds an item, so an item wider than
                // the row sits alone at the left edge. For example, with a 1000 px row, items 600
                // and 500 wide land on separate rows.
                curX = left;
                // The next row starts below the tallest item of the previous row.
                curY += lineHeight;
                lineHeight = 0;
            }
            // The bounds include margins; layoutDecoratedWithMargins removes them, together with
            // any decorations, when it places the view.
            layoutDecoratedWithMargins(view, curX, curY, curX + width, curY + height);
            curX += width;
            // The row height tracks the tallest item placed on the row so far.
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
