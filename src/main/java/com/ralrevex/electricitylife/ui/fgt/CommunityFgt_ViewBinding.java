/*
 * Connects CommunityFgt's annotated view fields to views found under a root view, and sends clicks
 * on tv_much and tv_dot_much to onViewClicked. unbind reverses this: it nulls every field and
 * removes both click listeners.
 */
package com.ralrevex.electricitylife.ui.fgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralrevex.electricitylife.R;

public class CommunityFgt_ViewBinding implements Unbinder {
  private CommunityFgt target;

  /**
   * Keeps the tv_much view so unbind can remove its click listener.
   */
  private View view2131296886;

  /**
   * Keeps the tv_dot_much view, which has no fragment field and is held here only for its
   * listener.
   */
  private View view2131296856;

  @UiThread
  public CommunityFgt_ViewBinding(final CommunityFgt target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or has
    // another view type.
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    target.mRfl = Utils.findRequiredViewAsType(source, R.id.rfl, "field 'mRfl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_much, "field 'mTvMuch' and method 'onViewClicked'");
    target.mTvMuch = Utils.castView(view, R.id.tv_much, "field 'mTvMuch'", TextView.class);
    view2131296886 = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'mRvCompany'", RecyclerView.class);
    target.mRvDot = Utils.findRequiredViewAsType(source, R.id.rv_dot, "field 'mRvDot'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dot_much, "method 'onViewClicked'");
    view2131296856 = view;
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
    CommunityFgt target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNsv = null;
    target.mRfl = null;
    target.mTvMuch = null;
    target.mRvCompany = null;
    target.mRvDot = null;
    target.mRlEmpty = null;

    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
  }
}
