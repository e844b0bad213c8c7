/*
 * Shows a match card built from the "nickname", "company" and "head_pic" extras. The card slides
 * in from 300 dp to the right while fading from half to full opacity. After three seconds, a
 * background thread posts back to the main thread to hide the overlay and finish the activity, so
 * the screen closes without any user action.
 */
package com.ralrevex.electricitylife.ui.aty.function;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.ralrevex.cgframe.base.interfaces.Layout;
import com.ralrevex.cgframe.utils.GetPicUtils;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.base.BaseActivity;

@Layout(R.layout.aty_match)
public class MatchAty extends BaseActivity {

    @BindView(R.id.iv_head)
    ShapedImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;
    @BindView(R.id.rl_animation)
    RelativeLayout mRlAnimation;
    String nickname = "";
    String company = "";
    String head_pic = "";


    @Override
    public void initViews() {
        // The screen must be started with extras; with none, bundle is null and the next line
        // throws.
        Bundle bundle = getIntent().getExtras();
        nickname = bundle.getString("nickname");
        company = bundle.getString("company");
        head_pic = bundle.getString("head_pic");
        // The animation starts before the texts and picture are filled, but it runs on the same
        // views, so they appear as it plays.
        startAnimation();

        mTvName.setText(nickname);
        mTvCompany.setText(company);
        GetPicUtils.getPic(contextAty, head_pic, mIvHead, R.mipmap.my_head_pic);
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void requestData() {

    }

    private void startAnimation() {
        mRlAnimation.setVisibility(View.VISIBLE);
        // dp2px converts 300 dp to pixels, so the slide distance scales with screen density.
        float startOffset = SmartUtil.dp2px(300.0F);//滑入的起始距离
//        启动一个平移的tween动画
        TranslateAnimation ta = new TranslateAnimation(startOffset, 0, 0, 0);//水平坐标位移
        ta.setDuration(2000L);//设置执行整个过程 ，2000毫秒执行完毕

//        透明的渐变动画
        AlphaAnimation alphaAnim = new AlphaAnimation(0.5f, 1.0f);//透明度从50%->100%
        alphaAnim.setDuration(2000L);

//        把动画整合到一个动画集合
        AnimationSet set = new AnimationSet(true);//是否使用同一个插补器
        set.addAnimation(ta);
        set.addAnimation(alphaAnim);
        // AnimationSet.setDuration also applies to each child, so this value, rather than the
        // children's own, sets how long the run lasts.
        set.setDuration(2000L);

//        设置动画集合的终止动画
        set.setFillAfter(true);//如果设置为true ，动画执行完毕后，会停留在最后一帧的位置

//        设置动画的重复模式
        set.setRepeatCount(1);//根据模式重复n次
        set.setRepeatMode(Animation.RESTART);//动画的重复模式

//        启动动画集合动画
        mLlAnimation.startAnimation(set);

        // The wait happens on a separate thread so the main thread is not blocked; runOnMain is
        // needed because views may be changed only on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 3000 ms falls one second into the second run of the 2000 ms animation, so
                    // the screen closes partway through it.
                    Thread.sleep(3000);

                    //隐藏layout
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            mRlAnimation.setVisibility(View.GONE);
                            finish();
                        }
                    });
                } catch (InterruptedException e) {
                    // If the thread is interrupted, the overlay stays visible and the activity
                    // stays open.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
