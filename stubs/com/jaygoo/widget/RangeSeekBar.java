// Stand-in for RangeSeekBar (com.jaygoo.widget): a bar over 0..100 with a left and a right thumb.
// The user drags either thumb; the range is reported to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    /**
     * The range is fixed at 0..100 and the AttributeSet is not read, whereas the real RangeSeekBar
     * takes its minimum and maximum from layout attributes.
     */
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private float leftValue = MIN;
    private float rightValue = MAX;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float leftValue, float rightValue) {
        setRange(leftValue, rightValue, false);
    }

    /**
     * Sets the range as a drag of the left thumb by the user would: the listener is told of the
     * start, the change (isFromUser true) and the stop.
     */
    public void setProgress(float leftValue, float rightValue) {
        if (listener != null) {
            listener.onStartTrackingTouch(this, true);
        }
        setRange(leftValue, rightValue, true);
        if (listener != null) {
            listener.onStopTrackingTouch(this, true);
        }
    }

    private void setRange(float left, float right, boolean fromUser) {
        left = Math.max(MIN, Math.min(MAX, left));
        right = Math.max(MIN, Math.min(MAX, right));
        leftValue = Math.min(left, right);
        rightValue = Math.max(left, right);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    private float radius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float xOf(float value) {
        float start = getPaddingLeft() + radius();
        float end = getWidth() - getPaddingRight() - radius();
        return start + (end - start) * (value - MIN) / (MAX - MIN);
    }

    private float valueAt(float x) {
        float start = getPaddingLeft() + radius();
        float end = getWidth() - getPaddingRight() - radius();
        if (end <= start) {
            return MIN;
        }
        return MIN + (MAX - MIN) * (x - start) / (end - start);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(MIN), cy, xOf(MAX), cy, paint);
        paint.setColor(0xFF4A90E2);
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, paint);
        canvas.drawCircle(xOf(leftValue), cy, radius(), paint);
        canvas.drawCircle(xOf(rightValue), cy, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - leftValue) <= Math.abs(value - rightValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    setRange(Math.min(value, rightValue), rightValue, true);
                } else {
                    setRange(leftValue, Math.max(value, leftValue), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
