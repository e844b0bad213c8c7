/*
 * Binds the register screen's views to fields of a RegisterFgt and sends clicks on three of its
 * text views to that fragment's onViewClicked, using Butter Knife. The constructor looks up each
 * view by id in the given source view and stores it in the target's field. For the clickable views
 * it also keeps a reference here. Later, unbind nulls those fields and detaches the listeners
 * through the kept views, so it must follow the constructor and can run only once.
 */
package com.ralrevex.electricitylife.ui.fgt.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;

public class RegisterFgt_ViewBinding implements Unbinder {
  private RegisterFgt target;

  /**
   * Clickable views are held here as well as in the target so that unbind can still clear their
   * listeners after it has nulled the target's fields.
   */
  private View tvYzmView;

  private View tvCompleteView;

  private View tvDealView;

  @UiThread
  public RegisterFgt_ViewBinding(final RegisterFgt target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or the view has another type, and the
    // quoted text names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
    // The view is found as a plain View first so that one reference serves both the typed field
    // and the listener below; the same local is reused for the next two clickable views.
    View view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'mTvYzm' and method 'onViewClicked'");
    target.mTvYzm = Utils.castView(view, R.id.tv_yzm, "field 'mTvYzm'", TextView.class);
    tvYzmView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // fast double tap calls onViewClicked once. All three views share that one handler, which must
    // tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbDeal = Utils.findRequiredViewAsType(source, R.id.cb_deal, "field 'mCbDeal'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'mTvDeal' and method 'onViewClicked'");
    target.mTvDeal = Utils.castView(view, R.id.tv_deal, "field 'mTvDeal'", TextView.class);
    tvDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.ll_register_agreement, "field 'mLlRegisterAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFgt target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtYzm = null;
    target.mTvYzm = null;
    target.mEtPwd = null;
    target.mEtPwdAgain = null;
    target.mEtInviteCode = null;
    target.mTvComplete = null;
    target.mCbDeal = null;
    target.mTvDeal = null;
    target.mLlRegisterAgreement = null;

    // Removing the listeners means the views no longer hold the fragment after unbinding.
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;
  }
}
