package com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View helpers shared by the screens.
 */
public class ViewUtil {

    private static final long FAST_CLICK_INTERVAL = 500;

    private static long sLastClickTime;
    private static int sLastClickId;

    public static void updateViewVisibility(View view, boolean visible) {
        updateViewVisibility(view, visible, false);
    }

    /**
     * A hidden view is GONE, or INVISIBLE (keeping its space) when keepSpace is true.
     */
    public static void updateViewVisibility(View view, boolean visible, boolean keepSpace) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : keepSpace ? View.INVISIBLE : View.GONE);
        }
    }

    /**
     * True for a second click on the same view within 500 ms: the caller drops it.
     */
    public static boolean isFastDoubleClick(View view) {
        long now = System.currentTimeMillis();
        int id = view == null ? 0 : view.getId();
        boolean fast = id == sLastClickId && now - sLastClickTime < FAST_CLICK_INTERVAL;
        sLastClickTime = now;
        sLastClickId = id;
        return fast;
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and opens the keyboard for it; safe to call from any thread.
     */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.post(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static boolean isResourceIdValid(int resId) {
        return (resId & 0xff000000) != 0;
    }

    /**
     * Sets the left, top, right and bottom compound drawables from resource ids; 0 leaves a side
     * empty.
     */
    public static void setDrawableResIcon(TextView view, Context context, int left, int top, int right, int bottom) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawable(context, left), drawable(context, top),
                drawable(context, right), drawable(context, bottom));
    }

    /**
     * Same as setDrawableResIcon, on the start/top/end/bottom sides.
     */
    public static void setDrawableResIconTop(TextView view, Context context, int start, int top, int end, int bottom) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(context, start), drawable(context, top),
                drawable(context, end), drawable(context, bottom));
    }

    private static Drawable drawable(Context context, int resId) {
        return resId == 0 ? null : context.getResources().getDrawable(resId);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Hides the middle four digits of an 11-digit phone number until the task has reached
     * transport (states 5 to 99); the sub-states of bidding, assigning and signing (2xx to 4xx)
     * and the states before keep it hidden.
     */
    public static String formatPhone(String phone, int state) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if ((state >= 5 && state < 100) || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static void unbindDrawable(ImageView imageView) {
        if (imageView != null) {
            Drawable d = imageView.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Detaches the drawables of the view tree from their views, so a destroyed page holds none.
     */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            unbindDrawable((ImageView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }
}
