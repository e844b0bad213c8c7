/*
 * Counts a TextView's text from one integer to another over a given duration, using a
 * ValueAnimator that writes each animated value as text.
 */
package com.ralrevex.electricitylife.java.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * 数字滚动动画
 */
public class NumAnimatorUtils {

    /**
     * TextView 的数字从 from 变到 to
     */
    public static void runInt(final TextView tv, int from, int to, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt makes the animated value an Integer, so only whole numbers are shown, e.g.
                // 0, 1, … 100 over 1000 ms.
                tv.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
