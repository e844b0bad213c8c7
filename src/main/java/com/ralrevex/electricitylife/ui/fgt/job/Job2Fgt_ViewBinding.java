/*
 * Connects Job2Fgt's annotated fields to the views in its inflated layout and sends taps on the
 * confirm text to onViewClicked. The constructor does every lookup at once. unbind clears the
 * fields and detaches the listener, and after that the binding cannot be used again.
 */
package com.ralrevex.electricitylife.ui.fgt.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.RVForScrollView;

public class Job2Fgt_ViewBinding implements Unbinder {
  private Job2Fgt target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View viewTvSelectSure;

  @UiThread
  public Job2Fgt_ViewBinding(final Job2Fgt target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view is of another type.
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RVForScrollView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mRvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'mRvBottom'", RecyclerView.class);
    target.mTvSelectHint = Utils.findRequiredViewAsType(source, R.id.tv_select_hint, "field 'mTvSelectHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_sure, "field 'mTvSelectSure' and method 'onViewClicked'");
    target.mTvSelectSure = Utils.castView(view, R.id.tv_select_sure, "field 'mTvSelectSure'", TextView.class);
    viewTvSelectSure = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a fast double tap does not
    // report the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Job2Fgt target = this.target;
    // A second call to unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTop = null;
    target.mTvHint = null;
    target.mRvBottom = null;
    target.mTvSelectHint = null;
    target.mTvSelectSure = null;
    target.mNsv = null;

    viewTvSelectSure.setOnClickListener(null);
    viewTvSelectSure = null;
  }
}
