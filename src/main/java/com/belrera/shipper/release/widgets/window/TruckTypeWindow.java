/*
 * init builds the popup and shows it in one call. The constructor fills the first wheel from the
 * given array and hides the second one. onViewClicked closes the window on cancel, and on submit
 * it reads the wheel before delivering the choice. mType is never read here; it only travels
 * inside the TypeEvent so that subscribers can tell which list the choice came from.
 */
package com.belrera.shipper.release.widgets.window;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.common_client.R;
import com.event.EventBus;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.common.widgets.cityselector.adapters.ArrayWheelAdapter;
import com.belrera.shipper.release.event.TypeEvent;

/**
 * Bottom popup with a wheel of the given texts. Submit hands the chosen text and its index to the listener, or,
 * without one, posts it as a TypeEvent of the given type. The second wheel is not used by these lists.
 */
public class TruckTypeWindow extends BaseCommonPopupWindow {

    public interface OnSelectListener {
        /**
         * position is the index of item in the array given to init.
         */
        void onSelect(String item, int position);
    }

    WheelView options1;
    WheelView options2;

    private int mType;
    private String[] mItems;
    private OnSelectListener mListener;

    public static void init(Context context, int type, String[] items) {
        init(context, type, items, null);
    }

    public static void init(Context context, int type, String[] items, OnSelectListener listener) {
        new TruckTypeWindow(context, type, items, listener).show();
    }

    public TruckTypeWindow(Context context, int type, String[] items, OnSelectListener listener) {
        super(context);
        mType = type;
        // A null array becomes an empty one, so the wheel shows nothing and the bounds check on
        // submit rejects any position.
        mItems = items == null ? new String[0] : items;
        mListener = listener;
        options1.setViewAdapter(new ArrayWheelAdapter<>(context, mItems));
        options1.setCurrentItem(0);
        options2.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            dismiss();
        } else if (id == R.id.btnSubmit) {
            // The index is read before dismiss so that the choice is captured from the wheel as it
            // stands when the window closes.
            int position = options1.getCurrentItem();
            dismiss();
            // With an empty list, or an index outside the array, submit just closes the window and
            // reports nothing.
            if (position < 0 || position >= mItems.length) {
                return;
            }
            if (mListener != null) {
                mListener.onSelect(mItems[position], position);
            } else {
                // When no listener is given, the choice goes out only through the bus, paired with
                // the type passed to init.
                EventBus.get().post(new TypeEvent(mItems[position], mType));
            }
        }
    }

    @Override
    public void show() {
        Context context = getContext();
        // The popup anchors to the activity's decor view when the context is an Activity, and to
        // its own content view otherwise. Bottom gravity with zero offsets pins it to the bottom
        // edge, centred horizontally.
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : getContentView();
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        // The window spans the full width, and its height wraps the wheels and buttons.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_truck_type;
    }
}
