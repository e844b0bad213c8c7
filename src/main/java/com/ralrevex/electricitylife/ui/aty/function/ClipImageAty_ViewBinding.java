/*
 * Connects eight views of ClipImageAty, including two ClipViewLayout instances, to their fields
 * from a source view, and releases them in unbind. Each lookup goes through
 * findRequiredViewAsType, which stops with an error naming the field when an id is absent or the
 * view is of another type. The binder keeps the activity in target until unbind runs, and only the
 * first unbind succeeds.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.ClipViewLayout;

public class ClipImageAty_ViewBinding implements Unbinder {
  private ClipImageAty target;

  @UiThread
  public ClipImageAty_ViewBinding(ClipImageAty target) {
    // Without an explicit source view, lookups start at the window's decor view and so cover the
    // entire layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageAty_ViewBinding(ClipImageAty target, View source) {
    this.target = target;

    // The string argument names the field and is used only in the error message when this lookup
    // fails.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mStockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'mStockName'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    // Each ClipViewLayout is looked up by its own id, so both must exist in the layout.
    target.mClipViewLayout1 = Utils.findRequiredViewAsType(source, R.id.clipViewLayout1, "field 'mClipViewLayout1'", ClipViewLayout.class);
    target.mClipViewLayout2 = Utils.findRequiredViewAsType(source, R.id.clipViewLayout2, "field 'mClipViewLayout2'", ClipViewLayout.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    target.mBtOk = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'mBtOk'", TextView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageAty target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are reset to null so the activity no longer holds its views after
    // unbinding.
    target.mIvBack = null;
    target.mStockName = null;
    target.mRlTitle = null;
    target.mClipViewLayout1 = null;
    target.mClipViewLayout2 = null;
    target.mBtnCancel = null;
    target.mBtOk = null;
    target.mBottom = null;
  }
}
