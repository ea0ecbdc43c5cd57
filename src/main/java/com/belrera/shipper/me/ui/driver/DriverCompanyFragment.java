/*
 * Lists the companies the driver is attached to and lets the driver detach from one.
 * initGlobalViews copies the account's company list into a local list, shows it through a
 * MultiTypeAdapter and shows empty_view when nothing is listed. A row click from
 * DriverCompanyBinder calls the unbind-driver request, and only its success removes the row and
 * refreshes the empty state.
 */
package com.belrera.shipper.me.ui.driver;

import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.widget.TextView;

import com.bean.UserInfo;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.binder.DriverCompanyBinder;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DriverCompanyFragment extends BaseCommonBackFragment implements DriverCompanyBinder.OnViewItemClickListener {

    /**
     * Set by the view binding before initGlobalViews runs, and set back to null when the binding
     * is cleared.
     */
    MultiTypeRecyclerView mRecycler;
    TextView empty_view;

    private MultiTypeAdapter mAdapter;
    /**
     * A separate ArrayList, so removing a row here does not change the list held by
     * AccountManager.
     */
    private List<Object> mList;

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setDividerVisibility(false);
        // The title depends on whether the account is a company driver or a driver attached to a
        // company.
        mTitleView.setTitleText(AccountManager.getInstance().isCompanyDriver() ? "所属公司" : "挂靠公司");
        mList = new ArrayList<>();

        // A null company list gives an empty list, and the empty view is shown.
        if (AccountManager.getInstance().getCompanyList() != null) {
            mList.addAll(AccountManager.getInstance().getCompanyList());
        }

        mAdapter = new MultiTypeAdapter();
        mAdapter.register(UserInfo.DataBean.UserBean.WlCompanyBean.class, new DriverCompanyBinder(this));
        mAdapter.setItems(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);

        // The empty view is visible only while the list has no rows.
        ViewUtil.updateViewVisibility(empty_view, mList.isEmpty());
    }

    @Override
    public void onItemClick(final int position,int itemId) {
        // The row's item is captured at click time, and it is removed when the reply arrives.
        final Object item = mList.get(position);
        // The request is sent with the itemId passed by the binder, not the position, so the
        // server call does not depend on the list's order.
        CommonLoader.getInstance().unBindDriver(itemId,new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                showToast(json.optString("message"));

                // Removing by object rather than by position still hits the right row if the list
                // changed while the request was in flight; if the item is already gone, nothing is
                // removed.
                mList.remove(item);

                mAdapter.notifyDataSetChanged();
                ViewUtil.updateViewVisibility(empty_view, mList.isEmpty());
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the screen talks to CommonLoader directly.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_company;
    }

    @Override
    protected void requestDatas() {

    }
}
