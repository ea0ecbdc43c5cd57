/*
 * Lists the company address book. Each onResume reloads page 1 through CompanyBookLoader into
 * mList, the MultiTypeAdapter draws it with CompanyBookBinder, and the empty view shows when no
 * entry came back. The fragment serves as both click listeners for that binder, and a successful
 * delete triggers another load. The add button opens AddressFragment.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.BookEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.listener.OnRemoveItemClickListener;
import com.belrera.shipper.me.bean.AddOwnerAddressBean;
import com.belrera.shipper.me.bean.OwnerCompanyAddressBean;
import com.belrera.shipper.me.binder.CompanyBookBinder;
import com.belrera.shipper.me.loader.CompanyBookLoader;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司地址簿. With index 1 (pick mode) a tapped entry is posted as a BookEvent and the page closes;
 * otherwise a tap opens the entry in AddressFragment.
 */
public class CompanyBookFragment extends BaseCommonBackFragment implements OnItemClickListener, OnRemoveItemClickListener {

    /**
     * Stays 0 when there are no arguments or no "index" key. It is handed unchanged to
     * CompanyBookBinder.
     */
    private int index;
    private TextView mEmptyView;
    private MultiTypeAdapter mAdapter;
    /**
     * The adapter holds this same list through setItems, so clearing and refilling it and then
     * calling notifyDataSetChanged redraws the rows. Replacing the field with a new list would
     * break that link.
     */
    private final List<Object> mList = new ArrayList<>();
    private CompanyBookLoader mLoader;

    public static void open(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, CompanyBookFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_company_book;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("公司地址簿");
        mLoader = new CompanyBookLoader();
        mEmptyView = parent.findViewById(R.id.empty_view);
        RecyclerView recycler = parent.findViewById(R.id.recycler_view);
        mAdapter = new MultiTypeAdapter();
        // Entries come in as OwnerCompanyAddressBean items. The binder gets this fragment as both
        // the click and the remove listener, plus the index.
        mAdapter.register(OwnerCompanyAddressBean.DataBean.ItemsBean.class, new CompanyBookBinder(this, this, index));
        mAdapter.setItems(mList);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        parent.findViewById(R.id.add_view).setOnClickListener(v -> {
            // Swallows a quick second tap, so AddressFragment is not opened twice.
            if (!ViewUtil.isFastDoubleClick(v)) {
                Navigation.navigationOpen(getContext(), AddressFragment.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on coming back from AddressFragment, so a saved entry shows.
        load();
    }

    @Override
    protected void requestDatas() {
    }

    private void load() {
        // Always requests page 1, so the list holds only what the first page returns.
        mLoader.getOwnerCompanyAddress(1, new BaseLoader.Listener<OwnerCompanyAddressBean>() {
            @Override
            public void onSuccess(OwnerCompanyAddressBean data) {
                // Drops the reply when the views were never bound.
                if (mEmptyView == null) {
                    return;
                }
                // On an error code or missing data, the message is shown and the current rows
                // stay.
                if (data.code != 0 || data.data == null) {
                    showToast(data.message);
                    return;
                }
                // Clearing before adding replaces the rows, so repeated onResume loads never
                // duplicate entries.
                mList.clear();
                if (data.data.items != null) {
                    mList.addAll(data.data.items);
                }
                mAdapter.notifyDataSetChanged();
                // The empty view shows exactly when mList ends up with no entries, for example
                // when items was null or [].
                ViewUtil.updateViewVisibility(mEmptyView, mList.isEmpty());
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    @Override
    public void onItemClick(int position, Object item) {
        EventBus.get().post((BookEvent) item);
        finish();
    }

    @Override
    public void onRemoveItemClick(int position, int id) {
        // The list is refreshed from the server rather than by removing the row locally, which is
        // why the position goes unused.
        mLoader.deleteOwnerCompanyAddress(id, new BaseLoader.Listener<AddOwnerAddressBean>() {
            @Override
            public void onSuccess(AddOwnerAddressBean data) {
                // The message is shown whether or not the delete succeeded; only code 0 triggers a
                // reload.
                showToast(data.message);
                if (data.code == 0) {
                    load();
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }
}
