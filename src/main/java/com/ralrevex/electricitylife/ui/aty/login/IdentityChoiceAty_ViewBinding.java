/*
 * Binds IdentityChoiceAty's views: each id is looked up in the source view, checked and cast to
 * the field's type, then stored on the activity. The two option rows and the complete button get
 * debounced click listeners that all call onViewClicked, and those three views are also kept here
 * so unbind can detach them. unbind nulls all nine view fields, removes the three listeners, and
 * throws if run twice.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;

public class IdentityChoiceAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterward marks the binding as spent.
   */
  private IdentityChoiceAty target;

  private View llRbUserView;

  private View llRbCompanyView;

  private View tvCompleteView;

  @UiThread
  public IdentityChoiceAty_ViewBinding(IdentityChoiceAty target) {
    // Searches the activity's decor view, so this form works only once the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityChoiceAty_ViewBinding(final IdentityChoiceAty target, View source) {
    this.target = target;

    target.mIvRbUser = Utils.findRequiredViewAsType(source, R.id.iv_rb_user, "field 'mIvRbUser'", ImageView.class);
    target.mTvUserHint = Utils.findRequiredViewAsType(source, R.id.tv_user_hint, "field 'mTvUserHint'", TextView.class);
    // One lookup both fills mLlRbUser and supplies the view for its listener; the description
    // string names both uses, so a missing id reports each of them.
    View view = Utils.findRequiredView(source, R.id.ll_rb_user, "field 'mLlRbUser' and method 'onViewClicked'");
    target.mLlRbUser = Utils.castView(view, R.id.ll_rb_user, "field 'mLlRbUser'", LinearLayout.class);
    llRbUserView = view;
    // All three listeners share one debouncer, so a second tap on any of them is ignored until the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    target.mIvRbCompany = Utils.findRequiredViewAsType(source, R.id.iv_rb_company, "field 'mIvRbCompany'", ImageView.class);
    target.mTvCompanyHint = Utils.findRequiredViewAsType(source, R.id.tv_company_hint, "field 'mTvCompanyHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rb_company, "field 'mLlRbCompany' and method 'onViewClicked'");
    target.mLlRbCompany = Utils.castView(view, R.id.ll_rb_company, "field 'mLlRbCompany'", LinearLayout.class);
    llRbCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'mIvCompany'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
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
    IdentityChoiceAty target = this.target;
    // Guards against a repeated unbind; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRbUser = null;
    target.mTvUserHint = null;
    target.mLlRbUser = null;
    target.mIvUser = null;
    target.mIvRbCompany = null;
    target.mTvCompanyHint = null;
    target.mLlRbCompany = null;
    target.mIvCompany = null;
    target.mTvComplete = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    llRbUserView.setOnClickListener(null);
    llRbUserView = null;
    llRbCompanyView.setOnClickListener(null);
    llRbCompanyView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
