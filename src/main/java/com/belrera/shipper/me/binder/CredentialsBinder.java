/*
 * Shows verification history entries. onCreateViewHolder inflates binder_item_credentials, and
 * setData fills a title, the account's company name and a status line. The status line's text,
 * colour, trailing icon and click behaviour depend on the item's status. Only status 2 makes the
 * row clickable and shows the icon, and tapping it opens EnterCompanyFragment. Unlike the sibling
 * binders, this one takes no listener.
 */
package com.belrera.shipper.me.binder;

import android.support.annotation.NonNull;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.bean.OwnerVerifyHisBean;
import com.belrera.shipper.me.ui.EnterCompanyFragment;

public class CredentialsBinder extends ItemViewBinder<OwnerVerifyHisBean.DataBeanX.DataBean.ItemsBean, CredentialsBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_credentials, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OwnerVerifyHisBean.DataBeanX.DataBean.ItemsBean item) {
        holder.setData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        @BindView(R.id.title_type)
        TextView titleType;
        @BindView(R.id.content_text)
        TextView contentText;
        @BindView(R.id.credential_type_view)
        TextView credentialTypeView;
        @BindView(R.id.right_icon)
        ImageView rightIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void setData(OwnerVerifyHisBean.DataBeanX.DataBean.ItemsBean item) {
            titleType.setText("公司信息");
            // Comes from the AccountManager singleton, not the item, so every row shows the same
            // company name.
            contentText.setText(AccountManager.getInstance().getCompanyName());
            // TextUtils.isEmpty treats null and "" alike, so verify_name is shown whenever name is
            // null or empty.
            titleType.setText(TextUtils.isEmpty(item.name)?item.verify_name:item.name);

            // Every branch sets the text, colour, icon visibility and click listener, because a
            // reused holder would otherwise keep the previous row's state; e.g. a holder last
            // bound to status 2 would stay clickable.
            if (item.status == 0) {
                credentialTypeView.setText(itemView.getContext().getResources().getString(R.string.me_20));
                rightIcon.setVisibility(View.GONE);
                credentialTypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                itemView.setOnClickListener(null);
            } else if (item.status == 2) {
                credentialTypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                credentialTypeView.setText(itemView.getContext().getResources().getString(R.string.me_22));
                rightIcon.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(v -> {
                    // Opens EnterCompanyFragment with no arguments, so none of the item's data is
                    // passed along.
                    Navigation.navigationOpen(itemView.getContext(), EnterCompanyFragment.class);
                });
            } else {
                credentialTypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_a8adb3));
                credentialTypeView.setText(itemView.getContext().getResources().getString(R.string.me_21));
                rightIcon.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            }

        }
    }

}
