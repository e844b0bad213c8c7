/*
 * Shows a countdown on the given TextView: it stays disabled while ticking, and when time runs out
 * it is enabled again and gets back its original text.
 */
package com.ralrevex.electricitylife.java.views;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时
 */
public class MyCount extends CountDownTimer {

    private TextView mTv;
    private CharSequence mText;

    public MyCount(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.mTv = tv;
        // The text is read once, here, so onFinish restores the label the view had when the timer
        // was created.
        this.mText = tv.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTv.setEnabled(false);
        // Adding 999 rounds up to whole seconds: 59001 ms gives 60, and 1000 ms gives 1.
        mTv.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTv.setEnabled(true);
        mTv.setText(mText);
    }
}
