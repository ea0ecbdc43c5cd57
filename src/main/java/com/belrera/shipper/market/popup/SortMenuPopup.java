/*
 * Shows a drop-down list of four sort choices, reports the chosen one as an integer code through
 * the callback given to show, and then closes. All listeners are installed once in initPopup at
 * construction, and the shade only dismisses. show does not bind again after dismiss, and here
 * none is needed. The listeners stay on the views and use only mCallback and dismiss, never the
 * bound fields.
 */
package com.belrera.shipper.market.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.belrera.shipper.common.callback.OneCallback;

public class SortMenuPopup {
    private PopupWindow popupWindow;
    private Context context;
    private Unbinder mUnbinder;
    /**
     * Replaced on each show, so a choice goes to the latest caller.
     */
    private OneCallback<Integer> mCallback;

    View sortByPriceHighToLow;
    View sortByPriceLowToHigh;
    View sortByTimeDesc;
    View sortByTimeAsc;
    View shadowView;

    public SortMenuPopup(Context context) {
        this.context = context;
        initPopup();
    }

    private void initPopup() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popup_market_sort, null);
        // Must come before the listener setup below, whose fields are null until bound.
        mUnbinder = ButterKnife.bind(this, view);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // 按价格排序：从高到低
        sortByPriceHighToLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes run 1 to 4 in the order these handlers are set. With no callback the menu
                // still closes, with no choice reported.
                if (mCallback != null) {
                    mCallback.callback(1);
                }
                dismiss();
            }
        });

        // 按价格排序：从低到高
        sortByPriceLowToHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.callback(2);
                }
                dismiss();
            }
        });

        // 按发布时间排序：从高到低
        sortByTimeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.callback(3);
                }
                dismiss();
            }
        });

        // 按发布时间排序：从低到高
        sortByTimeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.callback(4);
                }
                dismiss();
            }
        });

        // Dismisses without calling the callback, so no sort is reported.
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View v, OneCallback<Integer> callback) {
        mCallback = callback;
        if (popupWindow != null) popupWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
    }

    /**
     * Unbinds only on the first call; later calls just hide the window if it is showing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

}
