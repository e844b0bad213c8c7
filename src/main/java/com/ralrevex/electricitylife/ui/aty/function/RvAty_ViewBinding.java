/*
 * Fills the six view fields of RvAty by looking up their ids in a view tree, and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as that tree. Each
 * lookup is required, so a missing id or a view of the wrong type fails during binding instead of
 * later. unbind drops the target first, so a second call throws instead of clearing again.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class RvAty_ViewBinding implements Unbinder {
  private RvAty target;

  @UiThread
  public RvAty_ViewBinding(RvAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RvAty_ViewBinding(RvAty target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when this view is missing or has another
    // type.
    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mRfl = Utils.findRequiredViewAsType(source, R.id.rfl, "field 'mRfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTitle = null;
    target.mRv = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRlEmpty = null;
    target.mRfl = null;
  }
}
