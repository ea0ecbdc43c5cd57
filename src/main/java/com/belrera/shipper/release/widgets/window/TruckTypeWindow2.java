/*
 * Two-level picker built on the city selector models. Each ProvinceModel is a truck type, and its
 * cityList holds the lengths offered for that type. The constructor fills wheel one with the type
 * names, then updateLengths fills wheel two from the current type, and a changing listener repeats
 * this each time wheel one moves. lengths() is the only place that resolves the current type's
 * list, so the displayed lengths and the submitted length always come from the same list. The
 * window shares its layout with TruckTypeWindow.
 */
package com.belrera.shipper.release.widgets.window;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.common.widgets.cityselector.adapters.ArrayWheelAdapter;
import com.belrera.shipper.common.widgets.cityselector.model.CityModel;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with two wheels: the truck types and, beside them, the lengths of the type chosen.
 * Submit hands the type and the length to the listener.
 */
public class TruckTypeWindow2 extends BaseCommonPopupWindow {

    public interface OnSelectListener {
        void onSelect(ProvinceModel type, CityModel length);
    }

    WheelView options1;
    WheelView options2;

    /**
     * A null list becomes an empty list, which leaves both wheels empty.
     */
    private List<ProvinceModel> mTypes;
    private OnSelectListener mListener;

    public static void init(Context context, List<ProvinceModel> types, OnSelectListener listener) {
        new TruckTypeWindow2(context, types, listener).show();
    }

    public TruckTypeWindow2(Context context, List<ProvinceModel> types, OnSelectListener listener) {
        super(context);
        mTypes = types == null ? new ArrayList<>() : types;
        mListener = listener;
        String[] names = new String[mTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mTypes.get(i).name;
        }
        options1.setViewAdapter(new ArrayWheelAdapter<>(context, names));
        options1.setCurrentItem(0);
        // The changing listener is added only after this call, so this call fills wheel two for
        // the initial type.
        updateLengths();
        options1.addChangingListener((wheel, oldValue, newValue) -> updateLengths());
    }

    /**
     * Returns the selected type's own cityList, not a copy. An out-of-range selection or a null
     * cityList gives a new empty list.
     */
    private List<CityModel> lengths() {
        int position = options1.getCurrentItem();
        if (position < 0 || position >= mTypes.size() || mTypes.get(position).cityList == null) {
            return new ArrayList<>();
        }
        return mTypes.get(position).cityList;
    }

    private void updateLengths() {
        List<CityModel> lengths = lengths();
        String[] names = new String[lengths.size()];
        for (int i = 0; i < names.length; i++) {
            // The label adds a unit; for example, a length named 4.2 shows as "4.2 米". The
            // listener receives the CityModel, not this label.
            names[i] = lengths.get(i).name + " 米";
        }
        options2.setViewAdapter(new ArrayWheelAdapter<>(getContext(), names));
        // The length wheel goes back to the first entry on every type change, so an index kept
        // from a longer list cannot point past a shorter one.
        options2.setCurrentItem(0);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            dismiss();
        } else if (id == R.id.btnSubmit) {
            // The lengths are resolved from the current type before dismiss, using the same lookup
            // as the displayed wheel.
            List<CityModel> lengths = lengths();
            int type = options1.getCurrentItem();
            int position = options2.getCurrentItem();
            dismiss();
            // Only the length index is checked. With no types, lengths() is empty, so this returns
            // before mTypes.get(type) is reached.
            if (position < 0 || position >= lengths.size()) {
                return;
            }
            mListener.onSelect(mTypes.get(type), lengths.get(position));
        }
    }

    @Override
    public void show() {
        Context context = getContext();
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : getContentView();
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_truck_type;
    }
}
