/*
 * Binds GetMedalAty's six @BindView fields to views looked up by id under a root view, and sets
 * them back to null on unbind.
 */
package com.ralrevex.electricitylife.ui.aty.curriculum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class GetMedalAty_ViewBinding implements Unbinder {
  private GetMedalAty target;

  @UiThread
  public GetMedalAty_ViewBinding(GetMedalAty target) {
    // With no source given, the window's decor view is the root, so the lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMedalAty_ViewBinding(GetMedalAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // absent or the view is not of the given class. A layout change that breaks a field therefore
    // fails here, at bind time.
    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvMedalType = Utils.findRequiredViewAsType(source, R.id.tv_medal_type, "field 'mTvMedalType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMedalAty target = this.target;
    // target is cleared before the fields, so any later unbind call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTitle = null;
    target.mTvScore = null;
    target.mTvCoin = null;
    target.mIvMedal = null;
    target.mTvHint = null;
    target.mTvMedalType = null;
  }
}
