package com.ralrevex.electricitylife.ui.fgt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralrevex.electricitylife.R;

public class MyFgt_ViewBinding implements Unbinder {
    private MyFgt target;

    private View tvMyMedalView;
    private View ivMsgView;
    private View ivPicView;
    private View rlCoinView;
    private View rlIntegralView;

    @UiThread
    public MyFgt_ViewBinding(final MyFgt target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_my_medal, "field 'mTvMyMedal' and method 'onViewClicked'");
        target.mTvMyMedal = Utils.castView(view, R.id.tv_my_medal, "field 'mTvMyMedal'", TextView.class);
        tvMyMedalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onViewClicked'");
        target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
        ivMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
        target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ShapedImageView.class);
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'mTvCoinNum'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'mTvIntegralNum'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        target.mRvIcon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'mRvIcon'", RecyclerView.class);
        target.mRvText = Utils.findRequiredViewAsType(source, R.id.rv_text, "field 'mRvText'", RecyclerView.class);
        target.mVStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'mVStatusBar'");
        target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.rl_coin, "field 'mRlCoin' and method 'onViewClicked'");
        target.mRlCoin = Utils.castView(view, R.id.rl_coin, "field 'mRlCoin'", RelativeLayout.class);
        rlCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_integral, "field 'mRlIntegral' and method 'onViewClicked'");
        target.mRlIntegral = Utils.castView(view, R.id.rl_integral, "field 'mRlIntegral'", RelativeLayout.class);
        rlIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mRfl = Utils.findRequiredViewAsType(source, R.id.rfl, "field 'mRfl'", SmartRefreshLayout.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        MyFgt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMyMedal = null;
        target.mIvMsg = null;
        target.mRlBg = null;
        target.mIvPic = null;
        target.mTvName = null;
        target.mTvCoinNum = null;
        target.mTvCoin = null;
        target.mTvIntegralNum = null;
        target.mTvIntegral = null;
        target.mRvIcon = null;
        target.mRvText = null;
        target.mVStatusBar = null;
        target.mNsv = null;
        target.mRlCoin = null;
        target.mRlIntegral = null;
        target.mRlTitle = null;
        target.mRfl = null;

        tvMyMedalView.setOnClickListener(null);
        tvMyMedalView = null;
        ivMsgView.setOnClickListener(null);
        ivMsgView = null;
        ivPicView.setOnClickListener(null);
        ivPicView = null;
        rlCoinView.setOnClickListener(null);
        rlCoinView = null;
        rlIntegralView.setOnClickListener(null);
        rlIntegralView = null;
    }
}
