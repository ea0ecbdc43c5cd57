/*
 * Shows bid records for a task as single-choice rows, each with the bidder's name, a five-star
 * rating and the price, and remembers which bid the user picked. The caller fills it with
 * setDataSource and registers an OnItemClickListener, typically forwarding the clicked position to
 * setSelection. After that, getBidRecordId returns the chosen record's id. Every row is shown
 * enabled, and the row at adapter position 0 is drawn in red with its hint visible.
 */
package com.belrera.shipper.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.belrera.shipper.manage.bean.BidRecordBean;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskPriceSelectAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

    private final LayoutInflater mInflater;
    private final Context mContext;
    private List<BidRecordBean.DataBean.ItemsBean> mList;
    private OnItemClickListener mListener;
    public static HashMap<Integer, Boolean> isSelected;
    /**
     * -1 means no bid is chosen; otherwise an index into mList.
     */
    private int selected = -1;

    //设置选中的位置
    public void setSelection(int selection) {
        selected = selection;
        notifyDataSetChanged();
    }

    public int getBidRecordId(){
        // Valid only after a selection within the current list; with -1, List.get throws
        // IndexOutOfBoundsException.
        return mList.get(selected).id;
    }

    public TaskPriceSelectAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }

    // 初始化isSelected的数据
    public void init() {
        // Rebuilt from scratch with one false entry per list index. setDataSource does not call
        // it, so callers run it themselves when they need the map.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public void setDataSource(List<BidRecordBean.DataBean.ItemsBean> mList) {
        // The caller's list is stored as is, not copied, and the selection index is kept.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.binder_item_select_price,parent,false),mListener);
    }

    /**
     * RecyclerView binds through this payload overload; doing the work here leaves the
     * two-argument overload empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder)holder;
        if (selected == position) {
            viewHolder.selectState.setChecked(true);
            viewHolder.itemView.setSelected(true);
        } else {
            viewHolder.selectState.setChecked(false);
            viewHolder.itemView.setSelected(false);
        }
        // Visibility and alpha are reset on each bind because holders are reused, and bid rows
        // have no disabled state.
        viewHolder.selectState.setVisibility(View.VISIBLE);
        viewHolder.itemView.setAlpha(1.0f);

        viewHolder.setData(mList.get(position));
        if (mListener != null) {
            // The clicked index is taken from getAdapterPosition at click time, so it stays
            // correct after moves; it is -1 (NO_POSITION) if the row is mid-update.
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

    public List<BidRecordBean.DataBean.ItemsBean> getList(){
        return mList;
    }

    public int getSelection() {
        return selected;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.select_state)
        CheckBox selectState;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.price_view)
        TextView priceView;
        @BindView(R.id.hint)
        TextView hint;
        @BindView(R.id.head_image)
        ImageView mPhoto;
        @BindView(R.id.star_1)
        ImageButton star1;
        @BindView(R.id.star_2)
        ImageButton star2;
        @BindView(R.id.star_3)
        ImageButton star3;
        @BindView(R.id.star_4)
        ImageButton star4;
        @BindView(R.id.star_5)
        ImageButton star5;
        @BindView(R.id.parent_view)
        RelativeLayout parentView;

        ViewHolder(View view, OnItemClickListener listener){
            super(view);
            ButterKnife.bind(this,view);
        }

        public void setData(BidRecordBean.DataBean.ItemsBean bean){
            try {
                String companyName;
                float score;
                // Agents show the company icon and company_name, falling back to admin.name;
                // others use the driver's score. A missing admin or driver shows no name and no
                // score.
                if(bean.admin != null && bean.admin.agent != null){
                    mPhoto.setImageResource(R.mipmap.driver_company_icon);
                    companyName = bean.admin.agent.company_name != null ? bean.admin.agent.company_name : bean.admin.name;
                    score = bean.admin.agent.score;
                }else {
                    mPhoto.setImageResource(R.drawable.default_user_icon);
                    companyName = bean.admin != null && bean.admin.name != null ? bean.admin.name : "";
                    score = bean.admin != null && bean.admin.driver != null ? bean.admin.driver.score : 0;
                }

                // A star is lit for each step the score passes, so 3.5 lights stars 1 to 4 and 5
                // lights all five. At 0 or below, all stars are gray.
                star1.setImageResource(score > 0 ? R.mipmap.star_light : R.mipmap.star_gray);
                star2.setImageResource(score > 1 ? R.mipmap.star_light : R.mipmap.star_gray);
                star3.setImageResource(score > 2 ? R.mipmap.star_light : R.mipmap.star_gray);
                star4.setImageResource(score > 3 ? R.mipmap.star_light : R.mipmap.star_gray);
                star5.setImageResource(score > 4 ? R.mipmap.star_light:R.mipmap.star_gray);
                // Names longer than 10 characters keep their first 9 and gain "...", so a
                // 12-character name shows as 9 characters plus the dots; a name of exactly 10
                // stays whole.
                companyName = companyName.length() > 10 ? companyName.substring(0, 9).concat("...") : companyName;
                nameView.setText(companyName);
                // For example, a price of 500 on a task with need_invoice 1 reads ¥500含票; any
                // other need_invoice value, or a null task, gives ¥500不含票.
                priceView.setText("¥"+bean.price+(bean.task != null && bean.task.need_invoice == 1 ? "含票" : "不含票"));
                // Position is read during binding, so the first row of the list gets the red name
                // and price and the visible hint. The other branch resets these because holders
                // are reused.
                if(getAdapterPosition() == 0){
                    nameView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_fe3b31));
                    priceView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_fe3b31));
                    ViewUtil.updateViewVisibility(hint, true);
                }else{
                    ViewUtil.updateViewVisibility(hint, false);
                    nameView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_1a2027));
                    priceView.setTextColor(nameView.getContext().getResources().getColor(R.color.c_1a2027));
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
