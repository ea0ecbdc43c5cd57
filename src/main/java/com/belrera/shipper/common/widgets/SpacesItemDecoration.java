/*
 * Gives every RecyclerView item the same left and right inset and a bottom gap of vSpace. Only the
 * first item also gets topSpace above it, so the gap between neighbouring items comes from vSpace
 * alone.
 */
package com.belrera.shipper.common.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的间隔绘制
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int hSpace; // 水平方向间距
    private final int vSpace; // 垂直方向间距
    private final int topSpace; // 上边间距

    public SpacesItemDecoration(int hSpace, int vSpace, int topSpace) {
        this.hSpace = hSpace;
        this.vSpace = vSpace;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        outRect.left = hSpace;
        outRect.right = hSpace;

        // The top is reset to 0 for every other position, because outRect may still hold values
        // from an earlier call.
        if (recyclerView.getChildLayoutPosition(view) == 0) {
            outRect.top = topSpace;
        }else{
            outRect.top = 0;
        }
        outRect.bottom = vSpace;
    }
}
