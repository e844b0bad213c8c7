/*
 * Connects MedalLevelAty's fields to views found under a source view and routes taps on iv_more to
 * onViewClicked. The one-argument constructor uses the activity's decor view as the source. Each
 * required lookup throws if the id is missing or the view has the wrong type. unbind clears every
 * field and detaches the click listener, and it throws if it is called a second time.
 */
package com.ralrevex.electricitylife.ui.aty.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

/**
 * Provide views to an Activity of {@link MedalLevelAty}
 */
public class MedalLevelAty_ViewBinding implements Unbinder {

    private MedalLevelAty target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View viewIvMore;

    @UiThread
    public MedalLevelAty_ViewBinding(MedalLevelAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedalLevelAty_ViewBinding(final MedalLevelAty target, View source) {
        this.target = target;

        target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
        target.mIvCertificate = Utils.findRequiredViewAsType(source, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
        // iv_more is looked up once and used for both the field and the listener, so the
        // description string names both.
        View view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        viewIvMore = view;
        // DebouncingOnClickListener filters repeated taps before it forwards a click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();

            }
        });
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MedalLevelAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes any later unbind hit the IllegalStateException above.
        this.target = null;

        target.mMyTitle = null;
        target.mIvCertificate = null;
        target.mTvHint = null;
        target.mTvMore = null;
        target.mIvMore = null;
        target.mTv1 = null;
        target.mTv2 = null;
        target.mTv3 = null;

        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
    }
}
