/*
 * Renders vehicle source items as RecyclerView rows through MultiType's ItemViewBinder.
 * onCreateViewHolder inflates the row layout and hands the shared click listener to each
 * ViewHolder, which binds its views with ButterKnife. onBindViewHolder calls setData to fill in
 * the route, truck type, time window, price and expiry status. Errors while filling a row are
 * rethrown in debuggable builds and only printed otherwise, so bad row data stops a debug build
 * but not a release build.
 */
package com.belrera.shipper.vehicle.source.binder;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.vehicle.source.bean.VehicleSourceBean;
import com.utils.ViewUtil;

public class VehicleSourceBinder extends ItemViewBinder<VehicleSourceBean.DataBean.ItemsBean, VehicleSourceBinder.ViewHolder> {
    /**
     * One listener is shared by every row created by this binder.
     */
    private final OnItemClickListener mListener;

    public VehicleSourceBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.binder_item_vehicle_source, parent, false);
        return new ViewHolder(view, mListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VehicleSourceBean.DataBean.ItemsBean itemsBean) {
        // Rethrowing the caught Throwable compiles because setData declares no checked exceptions.
        try {
            holder.setData(itemsBean);
        } catch (Throwable t) {
            if (MyApplication.getContext().isDebuggable()) {
                throw t;
            } else {
                t.printStackTrace();
            }
        }

    }




    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.place_view)
        TextView placeView;
        @BindView(R.id.vehicle_type_view)
        TextView vehicleTypeView;
        @BindView(R.id.time_view)
        TextView timeView;
        @BindView(R.id.mobile_parent)
        LinearLayout mobileParentView;
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.tip_view)
        TextView tipView;
        @BindView(R.id.driver_mobile_view)
        TextView mobileView;
        @BindView(R.id.price_parent)
        LinearLayout priceParentView;
        @BindView(R.id.price_view)
        TextView priceView;
        @BindView(R.id.status_view)
        TextView statusView;


        /**
         * This field holds the same view as the inherited itemView, which the constructor assigns
         * to both.
         */
        View itemView;
        private final OnItemClickListener mItemClickListener;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = itemClickListener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(VehicleSourceBean.DataBean.ItemsBean item) {
            // A new listener is set on every bind, so a click reports the item currently shown.
            // getAdapterPosition is read at click time, not bind time, and clicks that
            // isFastDoubleClick flags are ignored.
            this.itemView.setOnClickListener(v -> {
                if (ViewUtil.isFastDoubleClick(v)) {
                    return;
                }
                mItemClickListener.onItemClick(getAdapterPosition(), item);
            });
            // Empty city and county parts are left out, while the province is used as is. Example:
            // province "A", empty city and county "C" give "AC".
            String textNullCity = TextUtils.isEmpty(item.city_name) ? "" : item.city_name;
            String textNullCounty = TextUtils.isEmpty(item.county_name) ? "" : item.county_name;
            String fromPlace = item.province_name + textNullCity + textNullCounty;
            String textNullCityEnd = TextUtils.isEmpty(item.city_name_end) ? "" : item.city_name_end;
            String textNullCountyEnd = TextUtils.isEmpty(item.county_name_end) ? "" : item.county_name_end;
            String toPlace = item.province_name_end + textNullCityEnd + textNullCountyEnd;
            placeView.setText(fromPlace+" - "+toPlace);

            String vehicleType = item.truck_type_name + "，"+item.truck_type_length+"米";
            vehicleTypeView.setText("车型：" + vehicleType);

            // Keeps the first 16 characters of each time. An empty time leaves its side blank, so
            // the text becomes " - " followed by the other time.
            String textNullStartTime = TextUtils.isEmpty(item.start_time) ? "" : item.start_time.substring(0, 16);
            String textNullEndTime = TextUtils.isEmpty(item.end_time) ? "" : item.end_time.substring(0, 16);
            String timeNew = textNullStartTime + " - " + textNullEndTime;
            timeView.setText("时间：" + timeNew);

            // Both views are passed false on every bind, so neither depends on the item.
            ViewUtil.updateViewVisibility(mobileParentView,false);
            ViewUtil.updateViewVisibility(btn, false);
            // The price is shown exactly as received, followed by the 元 unit.
            priceView.setText(item.price+"元");
            long currentTimeMillis = System.currentTimeMillis();
            // The row counts as expired once now reaches the end time. Otherwise the status text
            // is cleared.
            long endTimeMillis = DateUtils.stringToLong(item.end_time);
            if (currentTimeMillis >= endTimeMillis) {
                statusView.setText("已过期");
            } else {
                statusView.setText("");
            }
        }

        private void callDriverPhone(VehicleSourceBean.DataBean.ItemsBean item, View v) {
            callServicePhone(item.driver_mobile);
        }

        /**
         * ACTION_DIAL opens the dialer with the number filled in, and the user must still start
         * the call. The row's own context is used to start it.
         */
        private void callServicePhone(String mobile) {
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            itemView.getContext().startActivity(intent);
        }
    }


}
