package com.manager;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a screen's content above the soft keyboard: while the keyboard covers more than a quarter
 * of the window, the content is shrunk to the part that stays visible; once it closes, the content
 * fills the window again.
 */
public class ImeObserver {

    public static void observer(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        if (frame == null || frame.getChildCount() == 0) {
            return;
        }
        View content = frame.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ImeLayoutListener(content));
    }

    private static class ImeLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

        private final View mContent;
        private int mLastVisibleHeight;

        ImeLayoutListener(View content) {
            mContent = content;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mContent.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            if (visibleHeight == mLastVisibleHeight) {
                return;
            }
            mLastVisibleHeight = visibleHeight;
            int fullHeight = mContent.getRootView().getHeight();
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            int height = fullHeight - visibleHeight > fullHeight / 4 ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            if (lp.height != height) {
                lp.height = height;
                mContent.requestLayout();
            }
        }
    }
}
