/*
 * Detects the soft keyboard opening and closing by watching the visible height of an activity's
 * window. The constructor registers a global layout listener on the decor view that compares each
 * new visible frame height with the last one it kept. The static setListener creates an instance
 * and attaches the callback. Height changes of more than 200 pixels are reported as a show or a
 * hide, along with the size of the change.
 */
package com.belrera.shipper.common.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyBoardListener {
   public interface OnSoftKeyBoardChangeListener{
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener){
        // The instance is not kept here; it stays reachable through the layout listener, which
        // reads its fields.
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    private final View rootView;
    /**
     * Last visible height kept as the baseline; 0 means no layout has been measured yet.
     */
    int rootViewVisibleHeight;

    public SoftKeyBoardListener(Activity activity){
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int rootViewVisibleHeight1 = r.height();
            System.out.println(rootViewVisibleHeight1+"");
            // The first layout only records the baseline, so no callback fires for it.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = rootViewVisibleHeight1;
                return;
            }
            if (rootViewVisibleHeight == rootViewVisibleHeight1) {
                return;
            }
            // a change of more than 200px in visible height counts as the keyboard showing or hiding
            if (rootViewVisibleHeight - rootViewVisibleHeight1 > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    // A drop from 1920 to 1100 calls keyBoardShow(820), and 1100 becomes the
                    // baseline for the next hide.
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - rootViewVisibleHeight1);
                }
                rootViewVisibleHeight = rootViewVisibleHeight1;
                return;
            }
            // A change of 200 pixels or less in either direction leaves the baseline untouched, so
            // small shifts never move it.
            if (rootViewVisibleHeight1 - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(rootViewVisibleHeight1 - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = rootViewVisibleHeight1;
            }
        });
    }
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener){
        this.onSoftKeyBoardChangeListener=listener;
    }
}
