/*
 * Wires SysSetAty's annotated title, list and logout views to its layout and sends logout-button
 * clicks to onViewClicked. unbind nulls those fields and detaches the listener.
 */
package com.ralrevex.electricitylife.ui.aty.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class SysSetAty_ViewBinding implements Unbinder {
  private SysSetAty target;

  /**
   * Held only so unbind can detach the listener from this view.
   */
  private View mTvCompleteView;

  @UiThread
  public SysSetAty_ViewBinding(SysSetAty target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysSetAty_ViewBinding(final SysSetAty target, View source) {
    this.target = target;

    View view;
    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // One lookup feeds both the mTvComplete field and the listener; a missing id throws, naming
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    mTvCompleteView = view;
    // Rapid repeated clicks are filtered before onViewClicked opens the logout dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysSetAty target = this.target;
    // Calling unbind again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTitle = null;
    target.mRv = null;
    target.mTvComplete = null;

    // Removing the listener stops later clicks from reaching a cleared activity.
    mTvCompleteView.setOnClickListener(null);
    mTvCompleteView = null;
  }
}
