/*
 * Pads the real entries with empty rows at both ends, mPadding rows on each side. WheelView pushes
 * the data, row height, current index and colours through setup and then reads the rows as a
 * normal ListView adapter.
 */
package com.belrera.shipper.common.widgets.Wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text rows of a WheelView. Empty rows pad both ends so that the first and the last entry can
 * reach the middle row.
 */
public class MyWheelAdapter extends BaseAdapter {

    private final Context mContext;
    private List<String> mData = new ArrayList<>();
    /**
     * Empty rows at each end. WheelView passes half the wheel size, so a 5-row wheel gets 2 rows
     * above and below.
     */
    private int mPadding;
    private int mItemHeight;
    private int mCurrent;
    private WheelView.WheelViewStyle mStyle;

    public MyWheelAdapter(Context context) {
        mContext = context;
    }

    void setup(List<String> data, int padding, int itemHeight, int current, WheelView.WheelViewStyle style) {
        mData = data;
        mPadding = padding;
        mItemHeight = itemHeight;
        mCurrent = current;
        mStyle = style;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 4 entries with padding 2 give 8 rows.
        return mData.size() + 2 * mPadding;
    }

    @Override
    public String getItem(int position) {
        int index = position - mPadding;
        // Rows outside the data range are the padding and show an empty string.
        return index >= 0 && index < mData.size() ? mData.get(index) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only while the list hands back views that this method created itself.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(mContext);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The fixed row height must equal the one WheelView uses to size itself and to snap,
            // or the middle row drifts.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        view.setText(getItem(position));
        // mCurrent is a data index, so the adapter row is shifted back by the padding before the
        // comparison.
        view.setTextColor(position - mPadding == mCurrent ? mStyle.selectedTextColor : mStyle.textColor);
        return view;
    }
}
