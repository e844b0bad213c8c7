// Stand-in for AlphaTabsIndicator's tab (com.yinglan.alphatabs): a TextView tab (text, icon as
// drawableTop) that is selected when its page shows, and can show a red dot at its top right.
package com.yinglan.alphatabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AlphaTabView extends TextView {

    private boolean showPoint;
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        pointPaint.setColor(Color.RED);
    }

    public void showPoint() {
        showPoint = true;
        invalidate();
    }

    public void removeShow() {
        showPoint = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            Drawable icon = getCompoundDrawables()[1];
            float contentWidth = icon != null ? icon.getBounds().width() : getPaint().measureText(getText().toString());
            float x = getWidth() / 2f + contentWidth / 2f;
            float y = getPaddingTop() + radius;
            canvas.drawCircle(x, y, radius, pointPaint);
        }
    }
}
