/*
 * Makes an ExpandableListView measure to the full height of all its rows, so a surrounding scroll
 * container does the scrolling.
 */
package com.ralrevex.electricitylife.java.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在 ScrollView 中的 ExpandableListView，高度全部展开
 */
public class ELVForScrollView extends ExpandableListView {

    public ELVForScrollView(Context context) {
        super(context);
    }

    public ELVForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ELVForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the list report the height of all its rows. Shifting
        // right by 2 keeps the size within the bits a MeasureSpec can hold, because the top two
        // bits store the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
