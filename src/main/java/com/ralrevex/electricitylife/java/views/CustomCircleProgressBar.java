/*
 * Draws a grey full ring with a colored arc on top of it, whose sweep is the progress share of 360
 * degrees, starting at the top and going clockwise. setProgress clamps and stores the value, then
 * requests a redraw. onDraw recomputes the ring's bounds from the current size and padding every
 * time.
 */
package com.ralrevex.electricitylife.java.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ralrevex.electricitylife.R;

/**
 * 圆环进度条，进度 0 ~ 100
 */
public class CustomCircleProgressBar extends View {

    private Paint mBgPaint;
    private Paint mProgressPaint;
    private RectF mRectF = new RectF();
    /**
     * A 6 dp ring thickness shared by both paints and also used to inset the oval so the stroke
     * stays inside the view.
     */
    private float mStrokeWidth;
    private float progress = 0;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = 6 * getResources().getDisplayMetrics().density;

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mStrokeWidth);
        mBgPaint.setColor(Color.parseColor("#E5E5E5"));

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        // Round caps extend the arc slightly beyond its sweep at both ends.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.colorMain));
    }

    /**
     * @param progress 百分比 0 ~ 100
     */
    public void setProgress(float progress) {
        // Clamping keeps the sweep within 0 to 360 degrees; for example, 150 becomes 100.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring diameter is the shorter inner side; the half-difference added below centers it
        // along the longer side.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Strokes are centered on the path, so adding half the stroke width insets the oval. For
        // example, a 200 px content square with an 18 px stroke gives an oval 182 px across.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + mStrokeWidth / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + mStrokeWidth / 2;
        mRectF.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);
        canvas.drawArc(mRectF, 0, 360, false, mBgPaint);
        // -90 starts the arc at the top; progress 25 gives a 90-degree sweep that ends at the
        // right-hand point.
        canvas.drawArc(mRectF, -90, 360 * progress / 100, false, mProgressPaint);
    }
}
