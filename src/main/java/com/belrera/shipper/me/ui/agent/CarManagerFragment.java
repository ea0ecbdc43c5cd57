/*
 * Lists the company's trucks. On every onResume, load requests page 1 with up to 100 trucks from
 * MeLoader, replaces mList with the result, and shows the empty view when no trucks come back.
 * TruckBinder draws each row, and tapping a row opens AddCarFragment for that truck. The add
 * button opens AddCarFragment with no truck, which is its add mode. No presenter is used; the
 * loader is called directly.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.annotation.NonNull;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.me.loader.MeLoader;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆管理: the company's trucks. A row opens the truck in AddCarFragment, where it can be
 * deactivated; the button adds one.
 */
public class CarManagerFragment extends BaseCommonBackFragment {

    /**
     * Shown only while the last successful load returned no trucks.
     */
    private TextView mEmptyView;
    private MultiTypeAdapter mAdapter;
    /**
     * The adapter is given this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private final List<Object> mList = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_car_manager;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("车辆管理");
        mEmptyView = parent.findViewById(R.id.empty_view);
        RecyclerView recycler = parent.findViewById(R.id.recycler_view);
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(TruckBean.DataBean.ItemsBean.class, new TruckBinder());
        mAdapter.setItems(mList);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        parent.findViewById(R.id.add_view).setOnClickListener(v -> {
            // Ignores a quick second tap. Passing null opens AddCarFragment in add mode.
            if (!ViewUtil.isFastDoubleClick(v)) {
                AddCarFragment.open(getContext(), null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also after AddCarFragment added or deactivated a truck.
        load();
    }

    @Override
    protected void requestDatas() {
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        // Only page 1 of 100 is requested, so trucks beyond that are not listed.
        params.put("curPage", "1");
        params.put("perPage", "100");
        new MeLoader().getTruck(params, new BaseLoader.Listener<TruckBean>() {
            @Override
            public void onSuccess(TruckBean data) {
                // Skips the update when the views were never set up.
                if (mEmptyView == null) {
                    return;
                }
                // An error code or missing data keeps the rows that were already shown.
                if (data.code != 0 || data.data == null) {
                    showToast(data.message);
                    return;
                }
                // Replaces the rows instead of appending, so repeated resumes do not duplicate
                // trucks.
                mList.clear();
                if (data.data.items != null) {
                    mList.addAll(data.data.items);
                }
                mAdapter.notifyDataSetChanged();
                ViewUtil.updateViewVisibility(mEmptyView, mList.isEmpty());
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * Any status not listed here shows no text. Status 3 is the same deactivated state that
     * AddCarFragment checks for.
     */
    private static String stateText(int status) {
        switch (status) {
            case 0:
                return "已认证";
            case 1:
                return "等待认证";
            case 2:
                return "认证未通过";
            case 3:
                return "已停用";
            case 10:
                return "证照过期";
            default:
                return "";
        }
    }

    /**
     * A truck row: number, type and length, driver, state.
     */
    class TruckBinder extends ItemViewBinder<TruckBean.DataBean.ItemsBean, TruckBinder.Holder> {

        /**
         * Reuses the binder_item_agent_driver layout, and the state text is written into its
         * btnDelete view.
         */
        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView truck;
            final TextView state;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                truck = itemView.findViewById(R.id.truck_text);
                state = itemView.findViewById(R.id.btnDelete);
            }
        }

        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.binder_item_agent_driver, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull TruckBean.DataBean.ItemsBean item) {
            // The type adds two spaces, the type, and the length with "米". For example, type T
            // with length 9.6 gives "  T 9.6 米"; a truck without a type shows only its number.
            String type = item.truck_type == null ? "" : "  " + item.truck_type.type + " " + item.truck_type.length + " 米";
            holder.name.setText(item.number + type);
            // A truck with no driver shows "未指派司机" instead of a name and phone.
            holder.truck.setText(item.driver_admin == null ? "未指派司机" : "司机：" + item.driver_admin.name + " " + item.driver_admin.mobile);
            holder.state.setText(stateText(item.status));
            // The listener is set again on every bind, so a recycled row opens the truck it
            // currently shows.
            holder.itemView.setOnClickListener(v -> AddCarFragment.open(getContext(), item));
        }
    }
}
