/*
 * Turns touch events into ink on an offscreen bitmap and copies that bitmap to the screen in
 * onDraw. Each touch event first makes sure the bitmap matches the view's size. A press then draws
 * a round dot, and each move and the release draw a segment from the previous point, with a width
 * set from the speed since the previous event.
 */
package com.belrera.shipper.common.widgets.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: draws the finger's strokes onto a bitmap, thinner where the finger moves fast
 * (between the min and max pen width, in px), and hands that bitmap out.
 */
public class SignatureView extends View {

    /**
     * Speed, in px per ms, at which a stroke is drawn at the min width.
     */
    private static final float FAST_SPEED = 3f;

    /**
     * One paint serves every dot and segment: its stroke width is reset before each draw, and
     * setPenColorRes changes the color of strokes drawn from then on.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created lazily by ensureBitmap and replaced only by a copy at a new size; mCanvas always
     * draws into the current one.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private float mMinWidth = 3;
    private float mMaxWidth = 7;
    /**
     * Point and event time of the previous handled event, where the next segment starts.
     */
    private float mLastX, mLastY;
    private long mLastTime;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    public void setMaxWidth(float maxWidth) {
        mMaxWidth = maxWidth;
    }

    public void setPenColorRes(int colorRes) {
        mPaint.setColor(getResources().getColor(colorRes));
    }

    /**
     * The strokes drawn so far on a transparent bitmap of the view's size.
     */
    public Bitmap getSignatureBitmap() {
        ensureBitmap();
        return mBitmap;
    }

    public void clear() {
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    private void ensureBitmap() {
        // Clamped to 1 so the bitmap can be created before layout, while the view's size is still
        // 0.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(bitmap);
            // On a resize the old ink is copied in at the top-left corner, so a larger view keeps
            // the signature and a smaller one crops it.
            if (mBitmap != null) {
                mCanvas.drawBitmap(mBitmap, 0, 0, null);
            }
            mBitmap = bitmap;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureBitmap();
        float x = event.getX();
        float y = event.getY();
        long time = event.getEventTime();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture while signing.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPaint.setStrokeWidth(mMaxWidth);
                mCanvas.drawPoint(x, y, mPaint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float distance = (float) Math.hypot(x - mLastX, y - mLastY);
                // At least 1 ms, so two events with the same timestamp do not divide by zero. With
                // the default widths 3 and 7, 6 px in 4 ms is 1.5 px/ms, half of FAST_SPEED,
                // giving 7 - 4 * 0.5 = 5 px; 3 px/ms or more gives the min width.
                float speed = distance / Math.max(time - mLastTime, 1);
                float width = mMaxWidth - (mMaxWidth - mMinWidth) * Math.min(speed / FAST_SPEED, 1f);
                mPaint.setStrokeWidth(width);
                mCanvas.drawLine(mLastX, mLastY, x, y, mPaint);
                break;
            // Other actions, such as a cancel, draw nothing and leave the last point unchanged.
            default:
                return super.onTouchEvent(event);
        }
        mLastX = x;
        mLastY = y;
        mLastTime = time;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is shown until the first touch or getSignatureBitmap call creates the bitmap.
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }
}
