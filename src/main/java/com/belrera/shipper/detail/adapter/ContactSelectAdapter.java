/*
 * Shows trucks as single-choice rows in a RecyclerView and remembers which row was picked. The
 * caller loads items with setDataSource and registers an OnItemClickListener, usually passing the
 * clicked position to setSelection. setSelection redraws every row so only that one is checked,
 * and getTruckId then returns the chosen item's id. Each row's look depends on whether its
 * position is the selection and on the item's isCheck flag, and ViewHolder.setData fills in the
 * truck and driver details.
 */
package com.belrera.shipper.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.ImageView;
import com.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactSelectAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

    private final LayoutInflater mInflater;
    private final Context mContext;
    private List<TruckBean.DataBean.ItemsBean> mList;
    private OnItemClickListener mListener;
    /**
     * Static, so every instance shares it; init replaces it with one false entry per current list
     * index.
     */
    public static HashMap<Integer, Boolean> isSelected;
    /**
     * Index into mList of the chosen row; -1 means no row is chosen.
     */
    private int selected = -1;

    //设置选中的位置
    public void setSelection(int selection) {
        selected = selection;
        notifyDataSetChanged();
    }

    public int getTruckId(){
        // Needs a selection inside the current list; at -1 or past the end of the list, List.get
        // throws IndexOutOfBoundsException.
        return mList.get(selected).id;
    }

    public ContactSelectAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }

    // 初始化isSelected的数据
    public void init() {
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public void setDataSource(List<TruckBean.DataBean.ItemsBean> mList) {
        // The caller's list object is stored, not copied, and the selection index is left
        // unchanged.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.binder_item_select_car,parent,false));
    }

    /**
     * RecyclerView binds through this payload overload, whose default would forward to the
     * two-argument one; because all the work is done here, the two-argument overload below is
     * empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder)holder;
        // Both states are set on every bind because holders are reused and would otherwise keep
        // another row's check mark.
        if (selected == position) {
            viewHolder.selectState.setChecked(true);
            viewHolder.itemView.setSelected(true);
        } else {
            viewHolder.selectState.setChecked(false);
            viewHolder.itemView.setSelected(false);
        }
        // Items with isCheck false are dimmed to 40% opacity. Their check box is hidden but keeps
        // its space, and selectText shows in its place; the row still receives clicks.
        if(mList.get(position).isCheck){
            viewHolder.selectState.setVisibility(View.VISIBLE);
            viewHolder.selectText.setVisibility(View.GONE);
            viewHolder.itemView.setAlpha(1.0f);
        }else{
            viewHolder.itemView.setAlpha(0.4f);
            viewHolder.selectState.setVisibility(View.INVISIBLE);
            viewHolder.selectText.setVisibility(View.VISIBLE);
        }

        viewHolder.setData(mList.get(position));
        if (mListener != null) {
            // getAdapterPosition is read when the click happens, so it follows later moves and is
            // -1 (NO_POSITION) during a pending update. No listener is attached if none was set
            // before binding.
            viewHolder.itemView.setOnClickListener(view -> mListener.onClick(viewHolder.itemView,viewHolder.getAdapterPosition()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list from setDataSource counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public List<TruckBean.DataBean.ItemsBean> getList(){
        return mList;
    }

    public int getSelection() {
        return selected;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.select_state)
        CheckBox selectState;
        @BindView(R.id.select_text)
        TextView selectText;
        @BindView(R.id.car_num_view)
        TextView carNumView;
        @BindView(R.id.car_info_view)
        TextView carInfoView;
        @BindView(R.id.user_name_view)
        TextView userNameView;
        @BindView(R.id.user_phone_view)
        TextView userPhoneView;
        @BindView(R.id.user_parent)
        LinearLayout userParent;
        @BindView(R.id.state_view)
        TextView stateView;
        @BindView(R.id.head_image)
        ImageView headView;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        public void setData(TruckBean.DataBean.ItemsBean bean){
            try {
                carNumView.setText(bean.number);
                // For example, a truck_type with length 13 shows its type, a space, 13 and 米; a
                // null truck_type clears the text.
                carInfoView.setText(bean.truck_type == null ? "" : bean.truck_type.type+" "+bean.truck_type.length+" 米");

                switch (bean.status){
                    case 0:
                        stateView.setText("已认证");
                        stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.c_00cc0e));
                        break;
                    case 1:
                        stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.c_a8adb3));
                        stateView.setText("待认证");
                        break;
                    case 2:
                        stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.c_fe3b31));
                        stateView.setText("认证失败");
                        break;
                    case 10:
                        stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.c_fe3b31));
                        stateView.setText("证照过期");
                        break;
                }

                // A missing driver_admin hides the driver block; the other branch shows it again
                // because the view may be reused.
                if(bean.driver_admin == null){
                    userParent.setVisibility(View.GONE);
                }else{
                    // A null admin or avatar appends nothing to the image base URL.
                    ImageLoader.loadCircleCropImage(headView, ConstantUrl.IMG_URL() + (bean.driver_admin.admin !=null &&
                                    bean.driver_admin.admin.avatar != null ? bean.driver_admin.admin.avatar.url :""),
                            R.drawable.default_user_icon);
                    userNameView.setText(bean.driver_admin.name);
                    userPhoneView.setText(bean.driver_admin.mobile);
                    userParent.setVisibility(View.VISIBLE);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void onClick(View v, int position);
    }
}
