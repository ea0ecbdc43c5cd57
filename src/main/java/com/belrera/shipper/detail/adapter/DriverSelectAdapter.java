/*
 * Lists drivers as single-choice rows and tracks the chosen index so getDriverId can return that
 * driver's id. setDataSource stores the list, rebuilds the static isSelected map through init, and
 * redraws. The caller's click listener receives the clicked position and is expected to pass it to
 * setSelection, which redraws so only that row is checked. Rows whose item has isCheck false are
 * dimmed and show selectText instead of a check box.
 */
package com.belrera.shipper.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.me.bean.DriverListBean;
import com.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DriverSelectAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

    private final LayoutInflater mInflater;
    private final Context mContext;
    private List<DriverListBean.DataBean.ItemsBean> mList;
    private OnItemClickListener mListener;
    public static HashMap<Integer, Boolean> isSelected;
    /**
     * -1 until setSelection is called; otherwise an index into mList.
     */
    private int selected = -1;

    //设置选中的位置
    public void setSelection(int selection) {
        selected = selection;
        notifyDataSetChanged();
    }

    public int getDriverId(){
        // Needs a selection inside the current list; at -1, List.get throws
        // IndexOutOfBoundsException.
        return mList.get(selected).id;
    }

    public DriverSelectAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }

    // 初始化isSelected的数据
    public void init() {
        // The map is static, so a new list in any instance replaces the entries that every
        // instance sees.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public void setDataSource(List<DriverListBean.DataBean.ItemsBean> mList) {
        this.mList = mList;
        // init runs after the new list is stored, so the map gets one false entry per new item;
        // for example, three drivers give keys 0, 1 and 2.
        init();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.binder_item_select_driver,parent,false));
    }

    /**
     * All binding happens in this payload overload, which RecyclerView calls; the two-argument
     * overload below is left empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder)holder;
        // Set in both branches because reused holders carry the last row's state.
        if (selected == position) {
            viewHolder.selectState.setChecked(true);
            viewHolder.itemView.setSelected(true);
        } else {
            viewHolder.selectState.setChecked(false);
            viewHolder.itemView.setSelected(false);
        }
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
            // getAdapterPosition is read at click time, so the reported index follows moves in the
            // list.
            viewHolder.itemView.setOnClickListener(v -> mListener.onClick(viewHolder.itemView,viewHolder.getAdapterPosition()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<DriverListBean.DataBean.ItemsBean> getList(){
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
        @BindView(R.id.head_image)
        ImageView headImage;
        @BindView(R.id.user_name_view)
        TextView userNameView;
        @BindView(R.id.user_phone_view)
        TextView userPhoneView;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        public void setData(DriverListBean.DataBean.ItemsBean bean){
            // The image address is the base URL followed by avatar_url, and default_user_icon is
            // handed to the loader along with it.
            ImageLoader.loadCircleCropImage(headImage, ConstantUrl.IMG_URL() + bean.avatar_url,
                    R.drawable.default_user_icon);
            userNameView.setText(bean.name);
            userPhoneView.setText(bean.mobile);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void onClick(View v, int position);
    }
}
