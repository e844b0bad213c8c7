/*
 * Binds a WebAty's title bar and web view fields to views found under a source view, and sets them
 * back to null on unbind. The one-argument constructor uses the activity window's decor view as
 * that source. Unbind may run only once; a second call throws.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class WebAty_ViewBinding implements Unbinder {
  private WebAty target;

  @UiThread
  public WebAty_ViewBinding(WebAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebAty_ViewBinding(WebAty target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and puts
    // the quoted field name in that error.
    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTitle = null;
    target.mWv = null;
  }
}
