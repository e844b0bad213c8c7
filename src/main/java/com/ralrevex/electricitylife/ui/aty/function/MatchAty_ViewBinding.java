/*
 * Binds MatchAty's avatar, name, company and the two animated layouts to their fields from a
 * source view, and releases them in unbind. Each lookup fails with an error naming the field when
 * the id is missing or of the wrong type. unbind may run only once, because target is cleared on
 * the first call.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.ralrevex.electricitylife.R;

public class MatchAty_ViewBinding implements Unbinder {
  private MatchAty target;

  @UiThread
  public MatchAty_ViewBinding(MatchAty target) {
    // Defaults the lookup root to the activity window's decor view, so any view in the layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchAty_ViewBinding(MatchAty target, View source) {
    this.target = target;

    // The avatar field must be a ShapedImageView; a plain ImageView with this id fails the type
    // check.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ShapedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
    target.mRlAnimation = Utils.findRequiredViewAsType(source, R.id.rl_animation, "field 'mRlAnimation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchAty target = this.target;
    // Rejects a repeated unbind, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is reset to null so the activity drops its references to the bound views.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvCompany = null;
    target.mLlAnimation = null;
    target.mRlAnimation = null;
  }
}
