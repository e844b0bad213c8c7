/*
 * Connects ForgetPassAty's layout to its fields: the constructor looks up each required view by
 * id, casts it to the field's type and stores it, and hooks mTvYzm and mTvComplete to
 * onViewClicked. unbind reverses this by nulling the fields and removing both click listeners, and
 * may run only once per binding.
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

public class ForgetPassAty_ViewBinding implements Unbinder {
  private ForgetPassAty target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been cleared.
   */
  private View tvYzmView;

  private View tvCompleteView;

  @UiThread
  public ForgetPassAty_ViewBinding(ForgetPassAty target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassAty_ViewBinding(final ForgetPassAty target, View source) {
    this.target = target;

    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // method so the failure points at this binding.
    View view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'mTvYzm' and method 'onViewClicked'");
    target.mTvYzm = Utils.castView(view, R.id.tv_yzm, "field 'mTvYzm'", TextView.class);
    tvYzmView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current one
    // has been handled, which keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'mEtPwdNew'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlYzm = Utils.findRequiredViewAsType(source, R.id.ll_yzm, "field 'mLlYzm'", LinearLayout.class);
    target.mLineYzm = Utils.findRequiredView(source, R.id.line_yzm, "field 'mLineYzm'");
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassAty target = this.target;
    // A second unbind finds target null and throws, since this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTitle = null;
    target.mEtPhone = null;
    target.mEtYzm = null;
    target.mTvYzm = null;
    target.mEtPwdNew = null;
    target.mEtPwdAgain = null;
    target.mTvComplete = null;
    target.mLlYzm = null;
    target.mLineYzm = null;
    target.mVLine = null;

    // Listeners are removed so these views no longer hold the anonymous classes that reference the
    // activity.
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
