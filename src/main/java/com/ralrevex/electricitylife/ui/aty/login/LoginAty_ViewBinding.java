/*
 * Wires LoginAty's seven views into its fields and sends clicks on the login and register header
 * rows to onViewClicked through debounced listeners. The two clickable views are also held here so
 * unbind can both null the activity's fields and detach their listeners; unbind can run only once.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;

public class LoginAty_ViewBinding implements Unbinder {
  private LoginAty target;

  private View rlLoginView;

  private View rlRegisterView;

  @UiThread
  public LoginAty_ViewBinding(LoginAty target) {
    // Looks views up in the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mIvLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'mIvLogin'", ImageView.class);
    // Throws, with a message naming this field and method, if rl_login is absent from the layout.
    View view = Utils.findRequiredView(source, R.id.rl_login, "field 'mRlLogin' and method 'onViewClicked'");
    target.mRlLogin = Utils.castView(view, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
    rlLoginView = view;
    // Debounced so that taps in quick succession do not run switchLogin several times over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mIvRegister = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'mIvRegister'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_register, "field 'mRlRegister' and method 'onViewClicked'");
    target.mRlRegister = Utils.castView(view, R.id.rl_register, "field 'mRlRegister'", RelativeLayout.class);
    rlRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not clickable, because rl_fgt is only the fragment container.
    target.mRlFgt = Utils.findRequiredViewAsType(source, R.id.rl_fgt, "field 'mRlFgt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAty target = this.target;
    // Clearing target first makes a repeat call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogin = null;
    target.mIvLogin = null;
    target.mRlLogin = null;
    target.mTvRegister = null;
    target.mIvRegister = null;
    target.mRlRegister = null;
    target.mRlFgt = null;

    // Listener removal uses the views saved in this binding, because the activity's fields are
    // already null at this point.
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    rlRegisterView.setOnClickListener(null);
    rlRegisterView = null;
  }
}
