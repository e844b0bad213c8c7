/*
 * Binds User2SchoolAty's annotated fields to views found under a root view and routes clicks on
 * six views to its onViewClicked. Each clickable view is kept in its own field so unbind can later
 * remove its listener. unbind then nulls every bound field and can succeed only once.
 */
package com.ralrevex.electricitylife.ui.aty.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class User2SchoolAty_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it and uses the null to detect a second call.
   */
  private User2SchoolAty target;

  /**
   * Each of these fields keeps one clickable view from construction until unbind, so that its
   * listener can be detached.
   */
  private View view2131296534;

  private View view2131296626;

  private View view2131296621;

  private View view2131296543;

  private View view2131296852;

  private View view2131296653;

  @UiThread
  public User2SchoolAty_ViewBinding(User2SchoolAty target) {
    // Binds against the activity's decor view, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public User2SchoolAty_ViewBinding(final User2SchoolAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mEtSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'mEtSchool'", EditText.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    // Views that are both fields and click targets are found once, cast to the field type, stored
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'mLlEducation' and method 'onViewClicked'");
    target.mLlEducation = Utils.castView(view, R.id.ll_education, "field 'mLlEducation'", LinearLayout.class);
    view2131296534 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one
    // before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ture, "field 'mRbTure' and method 'onViewClicked'");
    target.mRbTure = Utils.castView(view, R.id.rb_ture, "field 'mRbTure'", RadioButton.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_flase, "field 'mRbFlase' and method 'onViewClicked'");
    target.mRbFlase = Utils.castView(view, R.id.rb_flase, "field 'mRbFlase'", RadioButton.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'mLlGrade' and method 'onViewClicked'");
    target.mLlGrade = Utils.castView(view, R.id.ll_grade, "field 'mLlGrade'", LinearLayout.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSpecialty = Utils.findRequiredViewAsType(source, R.id.et_specialty, "field 'mEtSpecialty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVGrade is bound as a plain View, with no cast and no listener.
    target.mVGrade = Utils.findRequiredView(source, R.id.v_grade, "field 'mVGrade'");
    // rl_pass has no field, only a listener, but the view is still stored so unbind can detach
    // that listener.
    view = Utils.findRequiredView(source, R.id.rl_pass, "method 'onViewClicked'");
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of clearing fields
    // again.
    User2SchoolAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mMyTitle = null;
    target.mEtSchool = null;
    target.mTvEducation = null;
    target.mLlEducation = null;
    target.mRbTure = null;
    target.mRbFlase = null;
    target.mRg = null;
    target.mTvGrade = null;
    target.mLlGrade = null;
    target.mEtSpecialty = null;
    target.mTvComplete = null;
    target.mVGrade = null;

    // Listeners are removed before the stored views are dropped, so those views no longer call
    // back into the activity.
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
  }
}
