/*
 * Connects NormalActivity's @BindView fields to its views. The constructor looks up four views by
 * id under a root view and stores them in the activity's fields, and unbind clears them again. The
 * first constructor uses the activity window's decor view as that root.
 */
package com.ralrevex.electricitylife.ui.aty.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class NormalActivity_ViewBinding implements Unbinder {
  private NormalActivity target;

  @UiThread
  public NormalActivity_ViewBinding(NormalActivity target) {
    // The decor view is the root of the whole window, so every view in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalActivity_ViewBinding(NormalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name is used in that error message.
    target.mMyTitleBarView = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitleBarView'", MyTitleBarView.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_normal, "field 'mWebView'", WebView.class);
    target.mButtonClick = Utils.findRequiredViewAsType(source, R.id.btn_normal_click, "field 'mButtonClick'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalActivity target = this.target;
    // unbind may run only once, because target is cleared after the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTitleBarView = null;
    target.mNsv = null;
    target.mWebView = null;
    target.mButtonClick = null;
  }
}
