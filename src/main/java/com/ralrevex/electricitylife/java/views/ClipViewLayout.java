/*
 * Shows a bitmap under a dimmed overlay with a circular hole and lets the user pan and pinch-zoom
 * it, keeping the image covering a centered square clip rect. mMatrix is the single source of
 * truth: gestures post-multiply it, checkBounds corrects it, it is copied to the ImageView after
 * each change, and clip reuses it to render the square. onSizeChanged computes mClipRect and
 * setImageSrc decodes a down-sampled bitmap; whichever of the two runs last calls initMatrix, so
 * either order gives a fitted image.
 */
package com.ralrevex.electricitylife.java.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪控件：显示图片，可拖动、双指缩放，clip() 返回中间圆形框内的图片
 */
public class ClipViewLayout extends RelativeLayout {

    /**
     * Uses ScaleType.MATRIX so that mMatrix alone controls where the bitmap is placed.
     */
    private ImageView mImageView;
    private ClipView mClipView;
    private Bitmap mBitmap;
    /**
     * Maps bitmap pixels to view coordinates; shared by the display, the bounds checks and clip.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * 裁剪框
     */
    private RectF mClipRect = new RectF();
    /**
     * A 30 dp margin between the clip square and the shorter view side; at density 3 this is 90
     * px.
     */
    private float mHorizontalPadding;

    private ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;
    /**
     * Id of the finger driving the drag, or -1 when there is none. It is tracked by id because
     * pointer indices shift as fingers lift.
     */
    private int mPointerId = -1;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontalPadding = 30 * getResources().getDisplayMetrics().density;

        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Added first so it sits below the overlay.
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mClipView = new ClipView(context);
        addView(mClipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Pinch zoom scales around the fingers' focus point, then checkBounds restores coverage,
        // so zooming out stops once the image would become smaller than the clip square.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mBitmap == null) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBounds();
                mImageView.setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /**
     * 设置要裁剪的图片
     */
    public void setImageSrc(Uri uri) {
        // The decode limit is the larger screen side. For example, on a 1080x1920 screen a
        // 4000x3000 photo is sampled by 4 to 1000x750.
        int maxSize = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        mBitmap = decodeUri(uri, maxSize);
        mImageView.setImageBitmap(mBitmap);
        // Before the first layout the size is 0 and mClipRect is empty; in that case onSizeChanged
        // runs initMatrix later instead.
        if (getWidth() > 0 && getHeight() > 0) {
            initMatrix();
        }
    }

    /**
     * @return 裁剪框内的图片，没有图片时为 null
     */
    public Bitmap clip() {
        // An empty clip rect means layout has not happened yet.
        if (mBitmap == null || mClipRect.width() <= 0) {
            return null;
        }
        // The output is a square whose side is the clip side in view pixels, not source pixels, so
        // a 900 px square gives a 900x900 bitmap whatever the zoom.
        int size = Math.round(mClipRect.width());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Translating by the square's top-left and then applying mMatrix puts bitmap pixels in
        // view coordinates shifted so the square's corner lands at 0,0. Anything outside the
        // square falls off the result bitmap.
        canvas.translate(-mClipRect.left, -mClipRect.top);
        canvas.concat(mMatrix);
        // Filtering smooths scaled pixels. The whole square is drawn, so its corners outside the
        // circle still hold image content.
        canvas.drawBitmap(mBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square side is the shorter side minus padding on both sides, centered both ways. For
        // example, 1080x1920 with 90 px padding gives side 900 at left 90 and top 510.
        float side = Math.min(w, h) - 2 * mHorizontalPadding;
        float left = (w - side) / 2;
        float top = (h - side) / 2;
        mClipRect.set(left, top, left + side, top + side);
        // The overlay reads mClipRect in its onDraw, so it must redraw after the rect changes.
        mClipView.invalidate();
        // Refits the image to the new square, which discards any earlier pan or zoom.
        if (mBitmap != null) {
            initMatrix();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps children from consuming touches, so all gestures reach
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored until an image is set.
        if (mBitmap == null) {
            return true;
        }
        // The scale detector sees every event first; its isInProgress state then stops panning
        // during a pinch.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPointerId = event.getPointerId(0);
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起的手指是正在拖动的那个时，换成另一个手指
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == mPointerId) {
                    // With two fingers, the other one is at the remaining index; with three or
                    // more, index 0 or 1 is picked, whichever was not lifted.
                    int newIndex = upIndex == 0 ? 1 : 0;
                    mPointerId = event.getPointerId(newIndex);
                    // Resetting the last position to the new finger avoids a jump on the next
                    // move.
                    mLastX = event.getX(newIndex);
                    mLastY = event.getY(newIndex);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // An id of -1 or a pointer that is no longer down gives -1 here, and the move is
                // skipped.
                int index = event.findPointerIndex(mPointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                if (!mScaleDetector.isInProgress()) {
                    // The delta since the last event is applied in view space and then clamped.
                    // For example, a 20 px drag to the right when the image's left edge is 10 px
                    // left of the square moves the image only 10 px.
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    checkBounds();
                    mImageView.setImageMatrix(mMatrix);
                }
                // Positions update even during a pinch, so panning resumes without a jump.
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPointerId = -1;
                break;
        }
        return true;
    }

    /**
     * 图片缩放到刚好盖住裁剪框并居中
     */
    private void initMatrix() {
        // Taking the larger of the two ratios makes the image cover the square on both axes. For
        // example, a 1000x750 bitmap and a 900 square give max(0.9, 1.2) = 1.2, so the image
        // becomes 1200x900.
        float scale = Math.max(mClipRect.width() / mBitmap.getWidth(), mClipRect.height() / mBitmap.getHeight());
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        // Centering on the view also centers on the square, since the square is itself centered.
        // For example, a 1080x1920 view gives offsets -60 and 510.
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2,
                (getHeight() - mBitmap.getHeight() * scale) / 2);
        mImageView.setImageMatrix(mMatrix);
    }

    /**
     * 图片不能小于裁剪框，也不能移出裁剪框
     */
    private void checkBounds() {
        RectF rect = getImageRect();
        // First restores coverage: if either side has shrunk below the square, the image is scaled
        // about the square's center by the missing ratio. For example, an image 800 wide over a
        // 900 square is scaled by 1.125.
        if (rect.width() < mClipRect.width() || rect.height() < mClipRect.height()) {
            float scale = Math.max(mClipRect.width() / rect.width(), mClipRect.height() / rect.height());
            mMatrix.postScale(scale, scale, mClipRect.centerX(), mClipRect.centerY());
            rect = getImageRect();
        }
        float dx = 0;
        float dy = 0;
        // Then shifts the image so that no edge lies inside the square. Because the image is now
        // at least as large as the square, at most one side per axis can be inside, which is why
        // else-if is used.
        if (rect.left > mClipRect.left) {
            dx = mClipRect.left - rect.left;
        } else if (rect.right < mClipRect.right) {
            dx = mClipRect.right - rect.right;
        }
        if (rect.top > mClipRect.top) {
            dy = mClipRect.top - rect.top;
        } else if (rect.bottom < mClipRect.bottom) {
            dy = mClipRect.bottom - rect.bottom;
        }
        // Only the matrix changes here; callers copy it to the ImageView afterwards.
        mMatrix.postTranslate(dx, dy);
    }

    private RectF getImageRect() {
        // The bitmap's bounds mapped through mMatrix give the image's current rectangle in view
        // coordinates.
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        return rect;
    }

    private Bitmap decodeUri(Uri uri, int maxSize) {
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels. It consumes the
            // stream, so the stream is reopened for the real decode.
            options.inJustDecodeBounds = true;
            in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int sampleSize = 1;
            // Doubles the sample size until both sides fit within maxSize; powers of two match how
            // BitmapFactory applies inSampleSize.
            while (options.outWidth / sampleSize > maxSize || options.outHeight / sampleSize > maxSize) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            in = getContext().getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // Failures give null, and setImageSrc stores that as mBitmap.
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 裁剪框外半透明遮罩和圆形边框
     */
    private class ClipView extends View {

        /**
         * Semi-transparent black paint that dims everything outside the circle.
         */
        private Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Path mPath = new Path();

        ClipView(Context context) {
            super(context);
            mMaskPaint.setColor(Color.parseColor("#99000000"));
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setColor(Color.WHITE);
            // A white border stroke 1 dp wide.
            mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            // With EVEN_ODD, the circle inside the full-view rectangle becomes a hole, so only the
            // area outside it is dimmed.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // The radius is half the square's side, so the circle is inscribed in mClipRect.
            mPath.addCircle(mClipRect.centerX(), mClipRect.centerY(), mClipRect.width() / 2, Path.Direction.CW);
            canvas.drawPath(mPath, mMaskPaint);
            canvas.drawCircle(mClipRect.centerX(), mClipRect.centerY(), mClipRect.width() / 2, mBorderPaint);
        }
    }
}
