/*
 * Shows the user's focus areas as a list of province/city rows and lets a row be removed. A
 * CityEvent on the event bus, or a successful delete, calls requestDatas(). requestDatas()
 * refreshes the user info from the server and then always calls setData(), which reads the cached
 * account data on a background task and builds CityBean rows. It then swaps them into the adapter
 * on the UI thread. Bus registration happens in initGlobalViews() and is undone in
 * onDestroyView().
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bean.CitiesBean;
import com.bean.ProvincesBean;
import com.bean.UserInfo;
import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.me.bean.CityBean;
import com.belrera.shipper.me.binder.StartShipmentBinder;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.squareup.otto.Subscribe;

public class StartShipmentFragment extends BaseCommonBackFragment implements OnItemClickListener {
    MultiTypeRecyclerView mRecycler;
    TextView empty_view;

    private CommonLoader loader;

    private MultiTypeAdapter mAdapter;

    /**
     * The adapter's item list; mAdapter.setItems points it here, so clearing it empties the list
     * on screen.
     */
    private List<Object> mList;

    /**
     * The rows from the last setData() pass, kept separately from mList.
     */
    List<CityBean> name;

    List<ProvincesBean> provinces;
    List<CitiesBean> cities;

    List<String> pCode;

    List<String> cCode;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_start_shipment;
    }

    @Override
    protected void initGlobalViews() {
        // Registration here pairs with the unregister in onDestroyView(), so events stop arriving
        // once the view is gone.
        EventBus.get().register(this);
        setTitle();
        mTitleView.setTitleText(getContext().getResources().getString(R.string.me_34));
        loader = new CommonLoader();
        mAdapter = new MultiTypeAdapter();

        mList = new ArrayList<>();

        // The binder gets this fragment as its OnItemClickListener, so row clicks arrive at
        // onItemClick.
        mAdapter.register(CityBean.class, new StartShipmentBinder(this));

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Any CityEvent reloads the list.
     */
    @Subscribe
    public void onCityEvent(CityEvent event) {
        requestDatas();
    }

    @Override
    public void onDestroyView() {
        EventBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void requestDatas() {
        //获取最新的信息
        loader.updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                AccountManager.getInstance().updateUserInfo(data.toString());
                setData();
            }

            @Override
            public void onFailure(int errorCode) {
                setData();
            }
        });
    }

    private void setData() {
        // The rows are built off the UI thread; only the list swap is posted back.
        TaskEngine.getInstance().execute(() -> {
            UserInfo.DataBean dataBean = AccountManager.getInstance().getUserInfo().data;
            // With no user data the task ends early, and the list on screen stays as it was.
            if (dataBean == null || dataBean.user == null) {
                return;
            }
            List<UserInfo.DataBean.UserBean.FocusAreaBean> focus_area = dataBean.user.focus_area;
            // A missing focus_area is treated as empty, so the result is an empty list rather than
            // a crash.
            if (focus_area == null) {
                focus_area = new ArrayList<>();
            }
            List<CityBean> rows = new ArrayList<>();

            for (int i = 0; i < focus_area.size(); i++) {
                // The label joins province and city with three spaces; for province_name "A" and
                // city_name "B" it is "A   B". The city and province are also kept on their own
                // for the delete request.
                CityBean bean = new CityBean(focus_area.get(i).province_name + "   " + focus_area.get(i).city_name, focus_area.get(i).city_name, focus_area.get(i).province_name);
                rows.add(bean);
            }

            runOnUiThread(() -> {
                if (name == null) {
                    name = new ArrayList<>();
                } else {
                    name.clear();
                }
                name.addAll(rows);
                // An empty result clears mList without setItems, because the adapter already
                // points at mList.
                if (!name.isEmpty()) {
                    if (mList != null) {
                        mList.clear();
                    }
                    mList.addAll(name);
                    mAdapter.setItems(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // The empty view is visible exactly when no rows remain.
                ViewUtil.updateViewVisibility(empty_view, mList.isEmpty());
            });
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    public void onViewClicked(View view) {
        // Repeated fast taps are ignored before the picker is set up.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        // The picker window is given fixed initial province and city values.
        CityPickerWindow.init(getContext(), "北京", "北京市", -1);
    }

    @Override
    public void onItemClick(int position, Object data) {
        // The cast holds because CityBean is the only type registered with the adapter.
        CityBean cityBean = (CityBean) data;

        HashMap<String, String> params = new HashMap<>();
        params.put("province", cityBean.province);
        params.put("city", cityBean.city);
        // The "del" type asks the server to remove this province/city pair from the focus areas.
        params.put("type", "del");

        CommonLoader.getInstance().updateFocusArea(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // After a delete succeeds, the cached lists are emptied and the data is requested
                // again, so the list reflects the server's updated focus areas.
                if (provinces != null) {
                    provinces.clear();
                }
                if (cities != null) {
                    cities.clear();
                }
                if (name != null) {
                    name.clear();
                }
                if (pCode != null) {
                    pCode.clear();
                }

                if (cCode != null) {
                    cCode.clear();
                }
                requestDatas();
            }

            // A failed delete leaves the list unchanged.
            @Override
            public void onFailure(int errorCode) {

            }
        });
    }
}
