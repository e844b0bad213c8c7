// Stand-in for XTabLayout (com.androidkun.xtablayout): the support library's TabLayout, whose
// setupWithViewPager makes one tab per page title and keeps tabs and pages in step.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
