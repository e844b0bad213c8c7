/*
 * Binds UserApplyProgressAty's annotated fields and click handler. The constructor finds each view
 * by id under a root view and stores it in the activity's field. The apply-again, find-jobs2 and
 * apply views also get a debouncing listener that forwards to onViewClicked. Those three views are
 * kept here so that unbind can remove their listeners again.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class UserApplyProgressAty_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which marks the bindings as cleared.
   */
  private UserApplyProgressAty target;

  /**
   * Views that carry a click listener, kept only so unbind can detach them.
   */
  private View tvApplyAgainView;
  private View tvFindJobs2View;
  private View tvApplyView;

  @UiThread
  public UserApplyProgressAty_ViewBinding(UserApplyProgressAty target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserApplyProgressAty_ViewBinding(final UserApplyProgressAty target, View source) {
    this.target = target;

    View view;
    // The method fails if the id is missing or has another type; the quoted text names the field
    // in that error.
    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mRlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'mRlStatus'", RelativeLayout.class);
    target.mTvFindJobs = Utils.findRequiredViewAsType(source, R.id.tv_find_jobs, "field 'mTvFindJobs'", TextView.class);
    // Found untyped first because this one view both fills the field and receives the listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_apply_again, "field 'mTvApplyAgain' and method 'onViewClicked'");
    target.mTvApplyAgain = Utils.castView(view, R.id.tv_apply_again, "field 'mTvApplyAgain'", TextView.class);
    tvApplyAgainView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_jobs2, "field 'mTvFindJobs2' and method 'onViewClicked'");
    target.mTvFindJobs2 = Utils.castView(view, R.id.tv_find_jobs2, "field 'mTvFindJobs2'", TextView.class);
    tvFindJobs2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTimeOut = Utils.findRequiredViewAsType(source, R.id.ll_time_out, "field 'mLlTimeOut'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onViewClicked'");
    target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    tvApplyView = view;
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
    UserApplyProgressAty target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the activity.
    target.mMyTitle = null;
    target.mRv = null;
    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mRlStatus = null;
    target.mTvFindJobs = null;
    target.mTvApplyAgain = null;
    target.mTvFindJobs2 = null;
    target.mLlTimeOut = null;
    target.mTvApply = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    tvApplyAgainView.setOnClickListener(null);
    tvApplyAgainView = null;
    tvFindJobs2View.setOnClickListener(null);
    tvFindJobs2View = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
