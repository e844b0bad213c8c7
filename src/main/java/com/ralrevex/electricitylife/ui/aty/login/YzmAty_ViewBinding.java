/*
 * Connects YzmAty's annotated fields to views found by id, and routes clicks on the code button
 * and the complete button to onViewClicked. The constructor does all lookups at once; unbind
 * clears the fields and listeners and may run only once. The target and the two clickable views
 * are kept between these two calls so their listeners can be removed.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class YzmAty_ViewBinding implements Unbinder {
  private YzmAty target;

  private View tvYzmView;
  private View tvCompleteView;

  @UiThread
  public YzmAty_ViewBinding(YzmAty target) {
    // The window's decor view is used as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YzmAty_ViewBinding(final YzmAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'mTvYzm' and method 'onViewClicked'");
    target.mTvYzm = Utils.castView(view, R.id.tv_yzm, "field 'mTvYzm'", TextView.class);
    // Kept so unbind can remove this listener.
    tvYzmView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlYzm = Utils.findRequiredViewAsType(source, R.id.ll_yzm, "field 'mLlYzm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mLlInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'mLlInviteCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YzmAty target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTitle = null;
    target.mEtPhone = null;
    target.mEtYzm = null;
    target.mTvYzm = null;
    target.mLlYzm = null;
    target.mTvComplete = null;
    target.mEtInviteCode = null;
    target.mLlInviteCode = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the target.
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
