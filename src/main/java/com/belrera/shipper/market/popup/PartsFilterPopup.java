/*
 * Shows a drop-down filter for parts listings with one or two tag rows, seeded from a filter
 * object and reported back through a callback. The constructor keeps the caller's params, or a new
 * one when null, then inflates, binds and seeds the rows at once, before show is ever called. The
 * binding class routes Reset and OK to onResetClick and onOkClick. dismiss hides the window and
 * unbinds, which nulls the view fields, and show binds them again before reopening.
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
import com.belrera.shipper.market.fragment.PartsTypeAdapter;
import com.belrera.shipper.market.model.PartsFilterParams;
import com.belrera.shipper.market.widget.TagLayout;

public class PartsFilterPopup {
    private PopupWindow popupWindow;
    private Context context;
    private Unbinder mUnbinder;
    /**
     * Only 5 shows the second row; the value also sets the first row's tag, e.g. 5 gives
     * "brans_type-5".
     */
    private int mType;
    /**
     * Same object the caller passed in, so onOkClick writes into the caller's instance until a
     * reset swaps in a new one.
     */
    private PartsFilterParams mFilterParams;
    private OneCallback<PartsFilterParams> mCallback;

    TagLayout mTagLayout1;
    TagLayout mTagLayout2;
    View shadowView;

    public PartsFilterPopup(Context context, PartsFilterParams params, int type) {
        this.context = context;
        mType = type;
        if (params != null)
            mFilterParams = params;
        else
            mFilterParams = new PartsFilterParams();
        initPopup();
    }

    private void initPopup() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.popup_market_parts, null);
        mUnbinder = ButterKnife.bind(this, view);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        mTagLayout1.setTag(this.getTagByType(mType));
        mTagLayout1.setLabel(getLabelByType(mType));

        mTagLayout1.setSelectList(mFilterParams.bransTypeIn);

        // For other types the second row is hidden but is still reset and read by the click
        // handlers.
        if (mType == 5) {
            mTagLayout2.setVisibility(View.VISIBLE);
            mTagLayout2.setSelectList(mFilterParams.partTypeIn);
        } else {
            mTagLayout2.setVisibility(View.GONE);
        }

        // Closing through the shade reports nothing, so unconfirmed picks never reach the filter.
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private String getTagByType(int type) {
        return "brans_type-" + type;
    }

    private String getLabelByType(int type) {
        String[] names = PartsTypeAdapter.names;
        // Types count from 1 (PartsTypeAdapter.getType); out-of-range types fall back to the bare
        // suffix instead of throwing.
        if (type >= 1 && type <= names.length) return names[type - 1] + "品牌";
        else return "品牌";
    }

    /**
     * Reports the new empty filter at once but leaves the popup open.
     */
    public void onResetClick() {
        mTagLayout1.reset();
        mTagLayout2.reset();
        mFilterParams = new PartsFilterParams();
        if (mCallback != null) {
            mCallback.callback(mFilterParams);
        }
    }

    /**
     * Reads both rows before dismiss, which unbinds and nulls them.
     */
    public void onOkClick() {
        mFilterParams.bransTypeIn = mTagLayout1.getSelectValueList();
        mFilterParams.partTypeIn = mTagLayout2.getSelectValueList();
        if (mCallback != null) {
            mCallback.callback(mFilterParams);
        }
        this.dismiss();
    }

    /**
     * Needed when the instance is reopened after dismiss released the bindings made in the
     * constructor.
     */
    public void show(View v, OneCallback<PartsFilterParams> callback) {
        mCallback = callback;
        if (mUnbinder == null && popupWindow != null) {
            mUnbinder = ButterKnife.bind(this, popupWindow.getContentView());
        }
        if (popupWindow != null) popupWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
    }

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
