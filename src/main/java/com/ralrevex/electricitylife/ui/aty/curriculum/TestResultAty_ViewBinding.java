/*
 * Binds TestResultAty's annotated fields to views found by ID and sends taps on the next-question
 * text to TestResultAty.onViewClicked. unbind clears every field and the listener, and it works
 * only once per binder.
 */
package com.ralrevex.electricitylife.ui.aty.curriculum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class TestResultAty_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is nulled in unbind, which marks the bindings as cleared.
   */
  private TestResultAty target;

  /**
   * Kept so unbind can remove the listener from the next-question view.
   */
  private View viewTvNext;

  @UiThread
  public TestResultAty_ViewBinding(TestResultAty target) {
    // Looks views up from the window's decor view, so IDs are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestResultAty_ViewBinding(final TestResultAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or names a view of another class, so every view
    // listed here must exist in the bound layout with a matching type.
    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'mRb3'", RadioButton.class);
    target.mRb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'mRb4'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mRlTest = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'mRlTest'", RelativeLayout.class);
    target.mIvSure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'mIvSure'", ImageView.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    // tv_next serves both the mTvNext field and the click binding, so it is found once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    // Debouncing stops a rapid double tap from calling onViewClicked twice. Two calls would run
    // getNext twice and advance the shared test progress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestResultAty target = this.target;
    // A second unbind throws here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTitle = null;
    target.mTvNum = null;
    target.mTvTopic = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRg = null;
    target.mRlTest = null;
    target.mIvSure = null;
    target.mNsv = null;
    target.mTvNext = null;
    target.mTvResult = null;
    target.mLlResult = null;
    target.mTvAnswer = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
