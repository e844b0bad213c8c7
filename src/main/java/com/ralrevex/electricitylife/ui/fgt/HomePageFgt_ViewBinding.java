/*
 * Connects HomePageFgt's annotated view fields to the views found under a root view. It also sends
 * clicks on iv_msg, text_rule, tv_learn_3 and image_envelopes to the fragment's single
 * onViewClicked method, which tells them apart by view id. unbind clears every field and removes
 * those four listeners, and it can run only once per binding.
 */
package com.ralrevex.electricitylife.ui.fgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.synnapps.carouselview.CarouselView;
import com.ralrevex.electricitylife.R;

public class HomePageFgt_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which also marks the binding as used
   * up.
   */
  private HomePageFgt target;

  /**
   * Keeps the iv_msg view so unbind can remove its click listener.
   */
  private View view2131296492;

  /**
   * Keeps the text_rule view so unbind can remove its click listener.
   */
  private View view2131296790;

  /**
   * Keeps the tv_learn_3 view so unbind can remove its click listener.
   */
  private View view2131296876;

  /**
   * Keeps the image_envelopes view so unbind can remove its click listener.
   */
  private View view2131296450;

  @UiThread
  public HomePageFgt_ViewBinding(final HomePageFgt target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: an id missing from the layout, or a view of the wrong type,
    // fails at bind time rather than leaving a null field.
    target.mLayoutBannerCarouse = Utils.findRequiredViewAsType(source, R.id.layout_banner_carouse, "field 'mLayoutBannerCarouse'", CarouselView.class);
    // Clickable views are found first as plain Views so the same reference can be cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onViewClicked'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    view2131296492 = view;
    // Each debounced listener forwards the clicked view itself, so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRvOne = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'mRvOne'", RecyclerView.class);
    target.mRvTwo = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'mRvTwo'", RecyclerView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvTitleGroup = Utils.findRequiredViewAsType(source, R.id.tv_title_group, "field 'mTvTitleGroup'", TextView.class);
    target.mTvtitleChild = Utils.findRequiredViewAsType(source, R.id.tv_title_child, "field 'mTvtitleChild'", TextView.class);
    target.mTvLearn = Utils.findRequiredViewAsType(source, R.id.tv_learn, "field 'mTvLearn'", TextView.class);
    target.mRvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'mRvBottom'", RecyclerView.class);
    // mVStatusBar is bound as a plain View, with no type check.
    target.mVStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'mVStatusBar'");
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // The head image is a ShapedImageView from the shapedimageview library, so that field must
    // keep that type.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ShapedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
    target.mRlAnimation = Utils.findRequiredViewAsType(source, R.id.rl_animation, "field 'mRlAnimation'", RelativeLayout.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
    target.mRvMiddle = Utils.findRequiredViewAsType(source, R.id.rv_middle, "field 'mRvMiddle'", RecyclerView.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    target.mRfl = Utils.findRequiredViewAsType(source, R.id.rfl, "field 'mRfl'", SmartRefreshLayout.class);
    target.mRlShow1 = Utils.findRequiredViewAsType(source, R.id.rl_show1, "field 'mRlShow1'", RelativeLayout.class);
    target.mRlShow2 = Utils.findRequiredViewAsType(source, R.id.rl_show2, "field 'mRlShow2'", RelativeLayout.class);
    target.mRlShow3 = Utils.findRequiredViewAsType(source, R.id.rl_show3, "field 'mRlShow3'", RelativeLayout.class);
    // text_rule follows the same pattern as iv_msg: it is cast into textRule and also kept in
    // view2131296790 for unbind.
    view = Utils.findRequiredView(source, R.id.text_rule, "field 'textRule' and method 'onViewClicked'");
    target.textRule = Utils.castView(view, R.id.text_rule, "field 'textRule'", TextView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_qiye only gets its field bound and has no click listener.
    target.text_qiye = Utils.findRequiredViewAsType(source, R.id.text_qiye, "field 'text_qiye'", TextView.class);
    // tv_learn_3 is both a field and a click source, handled like the views above.
    view = Utils.findRequiredView(source, R.id.tv_learn_3, "field 'tv_learn_3' and method 'onViewClicked'");
    target.tv_learn_3 = Utils.castView(view, R.id.tv_learn_3, "field 'tv_learn_3'", TextView.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title_group_3 = Utils.findRequiredViewAsType(source, R.id.tv_title_group_3, "field 'tv_title_group_3'", TextView.class);
    target.tv_title_child_3 = Utils.findRequiredViewAsType(source, R.id.tv_title_child_3, "field 'tv_title_child_3'", TextView.class);
    target.iv_pic_3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'iv_pic_3'", ImageView.class);
    // image_envelopes is bound to imageEnVelopes and also sends its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.image_envelopes, "field 'imageEnVelopes' and method 'onViewClicked'");
    target.imageEnVelopes = Utils.castView(view, R.id.image_envelopes, "field 'imageEnVelopes'", ImageView.class);
    view2131296450 = view;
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
    HomePageFgt target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so they can be freed once
    // the view hierarchy is destroyed.
    target.mLayoutBannerCarouse = null;
    target.mIvMsg = null;
    target.mRlTitle = null;
    target.mRvOne = null;
    target.mRvTwo = null;
    target.mIvPic = null;
    target.mTvTitleGroup = null;
    target.mTvtitleChild = null;
    target.mTvLearn = null;
    target.mRvBottom = null;
    target.mVStatusBar = null;
    target.mTvHint = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvCompany = null;
    target.mLlAnimation = null;
    target.mRlAnimation = null;
    target.mLlVideo = null;
    target.mRvMiddle = null;
    target.mNsv = null;
    target.mRfl = null;
    target.mRlShow1 = null;
    target.mRlShow2 = null;
    target.mRlShow3 = null;
    target.textRule = null;
    target.text_qiye = null;
    target.tv_learn_3 = null;
    target.tv_title_group_3 = null;
    target.tv_title_child_3 = null;
    target.iv_pic_3 = null;
    target.imageEnVelopes = null;

    // Removing each listener stops clicks from reaching the fragment after unbind. Each stored
    // view is then nulled so this binding no longer references it.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
