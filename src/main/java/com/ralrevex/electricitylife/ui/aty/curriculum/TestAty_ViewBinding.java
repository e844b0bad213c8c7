/*
 * Binds TestAty's title bar, question number and topic, four option buttons, their group and the
 * confirm image to views found by ID, and sends taps on the confirm image to
 * TestAty.onViewClicked. unbind reverses this. It clears every field and detaches the listener,
 * and the binder can be unbound only once.
 */
package com.ralrevex.electricitylife.ui.aty.curriculum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

public class TestAty_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private TestAty target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewIvSure;

  @UiThread
  public TestAty_ViewBinding(TestAty target) {
    // Uses the window's decor view as the search root, so each ID is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAty_ViewBinding(final TestAty target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup fails with an exception if the ID is absent or the view
    // is of another class, so a layout mismatch shows up at bind time rather than as a later null
    // dereference.
    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'mRb3'", RadioButton.class);
    target.mRb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'mRb4'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    // The confirm image needs both a field and a click handler, so it is found once as a plain
    // View, cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_sure, "field 'mIvSure' and method 'onViewClicked'");
    target.mIvSure = Utils.castView(view, R.id.iv_sure, "field 'mIvSure'", ImageView.class);
    viewIvSure = view;
    // The debouncing listener suppresses taps arriving in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAty target = this.target;
    // target is nulled right after this check, so calling unbind a second time throws here.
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
    target.mIvSure = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewIvSure.setOnClickListener(null);
    viewIvSure = null;
  }
}
