/*
 * Shows receipt pictures in a RecyclerView. setDataSource swaps in a whole list of image paths and
 * redraws. onCreateViewHolder inflates one item layout per holder. onBindViewHolder passes the
 * path at each position to ViewHolder.setData, which loads the image from the server base URL
 * joined with that path.
 */
package com.belrera.shipper.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.common_client.R2;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TaskReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private  List<String> mList;
    private final Context mContext;
    private final LayoutInflater mInflater;

    public TaskReceiptAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }

    /**
     * The given list is kept by reference and replaces the empty list made in the constructor.
     * Null is accepted, because getItemCount then reports zero and nothing is bound.
     */
    public void setDataSource(List<String> receiptPics) {
        this.mList = receiptPics;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskReceiptAdapter.ViewHolder(mInflater.inflate(R.layout.binder_item_receipt,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaskReceiptAdapter.ViewHolder viewHolder= (ViewHolder) holder;
        viewHolder.setData(this.mList.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mList==null?0: this.mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.receipt_image)
        ImageView receiptImage;
        /**
         * Views are looked up once per holder here, so each later bind only reloads the image.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(String bean) {
            // Builds the full URL by putting ConstantUrl.IMG_URL() in front of the stored path,
            // e.g. the base plus "a/b.jpg". R.color.white and 8 go to ImageLoader unchanged.
            ImageLoader.loadRoundImageAndScale(this.receiptImage, ConstantUrl.IMG_URL() + bean, R.color.white,8);
        }
    }
}
