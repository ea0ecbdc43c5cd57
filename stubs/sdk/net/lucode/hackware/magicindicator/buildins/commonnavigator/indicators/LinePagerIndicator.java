// Stand-in for MagicIndicator's line indicator (no registry serves that library): a line at the
// bottom, under the selected title, in the first colour given.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLineHeight;
    private View mTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setColor(Color.BLACK);
        mLineHeight = 2 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only the first colour is used here, unlike LinePagerIndicator, which picks a colour from the
     * list for each title position.
     */
    public void setColors(int... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
            invalidate();
        }
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void onTitleSelected(View title) {
        mTitle = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitle != null) {
            canvas.drawRect(mTitle.getLeft(), getHeight() - mLineHeight, mTitle.getRight(), getHeight(), mPaint);
        }
    }
}
