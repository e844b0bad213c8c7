/*
 * Binds BootPageAty's three view fields by looking up each id in a source view, by default the
 * activity's decor view, and clears them again in unbind. findRequiredViewAsType fails with an
 * error naming the field when an id is missing or has another type. unbind may succeed only once,
 * because a second call throws IllegalStateException.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;

public class BootPageAty_ViewBinding implements Unbinder {
  private BootPageAty target;

  @UiThread
  public BootPageAty_ViewBinding(BootPageAty target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BootPageAty_ViewBinding(BootPageAty target, View source) {
    this.target = target;

    target.mGuidanceTitleLayout = Utils.findRequiredViewAsType(source, R.id.guidance_title_layout, "field 'mGuidanceTitleLayout'", FrameLayout.class);
    target.mIvStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mIvStart'", ImageView.class);
    target.mSkipSplashTv = Utils.findRequiredViewAsType(source, R.id.skip_splash_tv, "field 'mSkipSplashTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BootPageAty target = this.target;
    // Because target is set to null just below, this guard rejects any later call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the binding is
    // released.
    target.mGuidanceTitleLayout = null;
    target.mIvStart = null;
    target.mSkipSplashTv = null;
  }
}
