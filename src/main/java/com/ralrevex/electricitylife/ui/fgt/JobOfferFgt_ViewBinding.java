/*
 * Connects JobOfferFgt's annotated fields and its click handler to the layout. The constructor
 * looks up each view by id, checks its type and stores it in the target, and gives six views a
 * debouncing listener that forwards to onViewClicked. Those six views are also held here, so that
 * unbind can detach their listeners after nulling every field. unbind clears the target reference
 * first, so it works only once.
 */
package com.ralrevex.electricitylife.ui.fgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralrevex.electricitylife.R;

public class JobOfferFgt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private JobOfferFgt target;

  /**
   * These references exist only so that unbind can remove the click listeners later.
   */
  private View ivMsgView;
  private View llCityView;
  private View ll2View;
  private View ll3View;
  private View ivRecommendView;
  private View vCloseView;

  /**
   * Binds against the window's decor view, so the layout must already be set, because every lookup
   * below is required.
   */
  @UiThread
  public JobOfferFgt_ViewBinding(JobOfferFgt target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or mismatched view type throws, and the message names the field or method that
   * needed it.
   */
  @UiThread
  public JobOfferFgt_ViewBinding(final JobOfferFgt target, View source) {
    this.target = target;

    View view;
    target.mVStatusBarJob = Utils.findRequiredView(source, R.id.v_status_bar_job, "field 'mVStatusBarJob'");
    target.mEtHint = Utils.findRequiredViewAsType(source, R.id.et_hint, "field 'mEtHint'", EditText.class);
    // The view is looked up once as a plain View, and that same instance is cast for the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onViewClicked'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    ivMsgView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'mLlCity' and method 'onViewClicked'");
    target.mLlCity = Utils.castView(view, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'mLl2' and method 'onViewClicked'");
    target.mLl2 = Utils.castView(view, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'mLl3' and method 'onViewClicked'");
    target.mLl3 = Utils.castView(view, R.id.ll_3, "field 'mLl3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_filtrate, "field 'mLlFiltrate'", LinearLayout.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mRlFragemt = Utils.findRequiredViewAsType(source, R.id.rl_fragemt, "field 'mRlFragemt'", RelativeLayout.class);
    target.mLlFragemtBg = Utils.findRequiredViewAsType(source, R.id.ll_fragemt_bg, "field 'mLlFragemtBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_recommend, "field 'mIvRecommend' and method 'onViewClicked'");
    target.mIvRecommend = Utils.castView(view, R.id.iv_recommend, "field 'mIvRecommend'", ImageView.class);
    ivRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_close binds to a plain View field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.v_close, "field 'mVClose' and method 'onViewClicked'");
    target.mVClose = view;
    vCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRfl = Utils.findRequiredViewAsType(source, R.id.rfl, "field 'mRfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobOfferFgt target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to every bound view.
    target.mVStatusBarJob = null;
    target.mEtHint = null;
    target.mIvMsg = null;
    target.mRlTitle = null;
    target.mTvCity = null;
    target.mLlCity = null;
    target.mTv2 = null;
    target.mLl2 = null;
    target.mTv3 = null;
    target.mLl3 = null;
    target.mLlFiltrate = null;
    target.mVLine = null;
    target.mRv = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRlEmpty = null;
    target.mRlFragemt = null;
    target.mLlFragemtBg = null;
    target.mIvRecommend = null;
    target.mVClose = null;
    target.mRfl = null;

    // Each held view loses its listener, since those listeners refer to the target.
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ivRecommendView.setOnClickListener(null);
    ivRecommendView = null;
    vCloseView.setOnClickListener(null);
    vCloseView = null;
  }
}
