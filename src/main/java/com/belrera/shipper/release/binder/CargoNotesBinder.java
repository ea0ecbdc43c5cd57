/*
 * Renders each cargo stop as one row of a route list in a MultiType adapter. The binder inflates
 * the row layout and passes the click listener to each ViewHolder, and each bind calls setData
 * with the stop and the fixed total count. setData fills in the address, the contact, the weight
 * and volume, the time and the load or unload labels. It then styles the numbered marker by
 * position: the first row is the start, the row at the given count is the end, and rows in between
 * are stops.
 */
package com.belrera.shipper.release.binder;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common_client.R;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.release.manager.CargoBean;
import com.belrera.shipper.release.manager.CargoManager;
import com.belrera.shipper.release.ui.AddCargoFragment;
import com.utils.ViewUtil;

public class CargoNotesBinder extends ItemViewBinder<CargoBean, CargoNotesBinder.ViewHolder> {
    private final OnItemClickListener mListener;
    /**
     * This is the total number of stops, fixed at construction. The end-row test in setData
     * compares positions against this value, not against the current list length.
     */
    int size;

    public CargoNotesBinder(OnItemClickListener listener, int size) {
        mListener = listener;
        this.size = size;
    }

    @Override
    protected CargoNotesBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated without attaching it to the parent, because the RecyclerView
        // attaches it itself.
        View root = inflater.inflate(R.layout.binder_item_cargo_notes, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CargoBean item) {
        holder.setData(item, size);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView no;
        TextView type;
        TextView transitType;
        TextView address;
        TextView phone;
        TextView infoHint;
        TextView info;
        TextView time;
        Button btnDelete;
        View divider;
        RelativeLayout mParentView;
        TextView timeHintView;
        private final OnItemClickListener mItemClickListener;
        View itemView;
        /**
         * These are the divider margins from the layout, captured once so that setData can restore
         * them after an end row has set them to zero.
         */
        private int dividerLeft, dividerTop, dividerRight, dividerBottom;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemView = itemView;
            mItemClickListener = itemClickListener;
            ButterKnife.bind(this, itemView);
            // If the divider's params carry no margins, the four stored values stay 0.
            if (divider.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
                dividerLeft = lp.leftMargin;
                dividerTop = lp.topMargin;
                dividerRight = lp.rightMargin;
                dividerBottom = lp.bottomMargin;
            }
        }

        public void setData(CargoBean item, int size) {
            // On delete, the listener gets the adapter position and the stop's sysTime, which is
            // the key that CargoManager.delete matches on.
            btnDelete.setOnClickListener(v -> mItemClickListener.onItemClick(getAdapterPosition(), item.sysTime));
            // The edit click reads the stop from CargoManager's shared list at the current adapter
            // position, not from the bound item. The adapter's order must therefore match that
            // list, or a different stop opens.
            mParentView.setOnClickListener(v -> AddCargoFragment.open(itemView.getContext(), CargoManager.instance().getList().get(getAdapterPosition()).type, CargoManager.instance().getList().get(getAdapterPosition()), getAdapterPosition()));
            address.setText(item.location + " " + item.address);
            phone.setText(item.name + " " + item.phone);
            String info;
            // A zero weight or volume is left out of the text. With weight 0 only the volume is
            // shown, followed by 方. When both are zero, the weight == 0 branch still shows the
            // volume.
            if (item.weight == 0 || item.volume == 0) {
                if (item.weight == 0) {
                    info = item.volume + " 方";
                } else {
                    info = item.weight + " 吨 ";
                }
            } else {
                info = item.weight + " 吨 " + item.volume + " 方";
            }
            this.info.setText(info);
            time.setText(item.time);
            // A type of 1 selects the loading labels here and on the time hint; any other value
            // selects the unloading labels.
            infoHint.setText(item.type == 1 ? "装货信息：" : "卸货信息：");
            // Here the test is on type 0: it shows the unloading point label, and any other value
            // shows the loading point label.
            this.type.setText(item.type == 0 ? "卸货点" : "装货点");
            timeHintView.setText(item.type == 1 ? "装货时间：" : "到货时间：");
            String transitType;
            // Recycled holders may still carry the zeroed margins of an earlier end row, so the
            // captured margins are put back on every bind.
            ViewUtil.setMargins(divider, dividerLeft, dividerTop, dividerRight, dividerBottom);
            // The position checks run in order, so with a size of 1 the only row is marked as the
            // start (起运), not the end.
            if (getAdapterPosition() == 0) {
                transitType = "起运";
                no.setBackgroundResource(R.drawable.shape_circle_enter_solid_green);
                this.transitType.setTextColor(this.transitType.getContext().getResources().getColor(R.color.c_00cc0e));
            } else if (size <= getAdapterPosition() + 1) {
                no.setBackgroundResource(R.drawable.shape_circle_enter_solid_red);
                ViewUtil.setMargins(divider, 0, 0, 0, 0);
                this.transitType.setTextColor(this.transitType.getContext().getResources().getColor(R.color.c_fe3b31));
                transitType = "终点";
            } else {
                no.setBackgroundResource(R.drawable.shape_circle_enter_solid_black);
                this.transitType.setTextColor(this.transitType.getContext().getResources().getColor(R.color.c_a8adb3));
                transitType = "经停";
            }
            // Markers are numbered from 1, so position 0 shows "1".
            no.setText(String.valueOf(getAdapterPosition() + 1));
            this.transitType.setText(transitType);
        }
    }
}
