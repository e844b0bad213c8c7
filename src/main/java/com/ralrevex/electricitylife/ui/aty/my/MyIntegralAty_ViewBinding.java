/*
 * Wires MyIntegralAty to its layout. The constructor looks up each required view under a root
 * view, casts it and stores it in the activity's fields. It also hooks three clickable views to
 * the activity's single onViewClicked handler. Those three views are kept here as well, so that
 * unbind can later detach their listeners. unbind clears the activity's fields and works once per
 * binding.
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class MyIntegralAty_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private MyIntegralAty target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners; tv_right
     * has no matching field on the activity.
     */
    private View tvCompleteView;
    private View tvDealView;
    private View tvRightView;

    @UiThread
    public MyIntegralAty_ViewBinding(MyIntegralAty target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralAty_ViewBinding(final MyIntegralAty target, View source) {
        this.target = target;

        target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
        target.mTvYqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'mTvYqm'", TextView.class);
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
        target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        tvCompleteView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNumIntegral = Utils.findRequiredViewAsType(source, R.id.tv_num_integral, "field 'mTvNumIntegral'", TextView.class);
        target.mTvNumPeople = Utils.findRequiredViewAsType(source, R.id.tv_num_people, "field 'mTvNumPeople'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_deal, "field 'mTvDeal' and method 'onViewClicked'");
        target.mTvDeal = Utils.castView(view, R.id.tv_deal, "field 'mTvDeal'", TextView.class);
        tvDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
        // tv_right is looked up only to receive clicks; it is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIntegralAty target = this.target;
        // A second unbind call fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyTitle = null;
        target.mTvYqm = null;
        target.mRlBg = null;
        target.mTvComplete = null;
        target.mTvNumIntegral = null;
        target.mTvNumPeople = null;
        target.mTvDeal = null;
        target.mNsv = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer reach it.
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
        tvDealView.setOnClickListener(null);
        tvDealView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
