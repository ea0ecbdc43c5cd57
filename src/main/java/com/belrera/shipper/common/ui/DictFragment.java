/*
 * Lists one dictionary's labels, opened with its key and title in the arguments. requestDatas
 * reads the entries DictManager already holds and shows their labels. A tap posts the chosen entry
 * together with the key through EventBus, then closes the page.
 */
package com.belrera.shipper.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bean.DictItem;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.DictEvent;
import com.belrera.shipper.common.manager.DictManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the entries of one dictionary that DictManager loaded; a tap posts the entry as a
 * DictEvent under the dictionary's key and closes the page.
 */
public class DictFragment extends BaseCommonBackFragment {
    private static final String EXTRA_KEY = "key";
    private static final String EXTRA_TITLE = "title";

    /**
     * The key picks the dictionary from DictManager; the title fills the bar.
     */
    public static void open(Context context, String key, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY, key);
        bundle.putString(EXTRA_TITLE, title);
        Navigation.navigationOpen(context, DictFragment.class, bundle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dict;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: the data comes straight from DictManager.
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(getArguments().getString(EXTRA_TITLE));
    }

    @Override
    protected void requestDatas() {
        String key = getArguments().getString(EXTRA_KEY);
        // Empty while DictManager has not loaded the dictionary yet.
        List<DictItem> loaded = DictManager.getInstance().getDict(key);
        // An empty list keeps the adapter and the click handler working when the result is null;
        // the page then shows no rows.
        List<DictItem> items = loaded != null ? loaded : new ArrayList<>();
        // Labels are built in the order of items, so a row's position indexes the same entry in
        // items.
        List<String> labels = new ArrayList<>();
        for (DictItem item : items) {
            labels.add(item.label);
        }
        ListView listView = getRootView().findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dict_label, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Listeners tell which dictionary was picked by the key carried in the event.
            EventBus.get().post(new DictEvent(key, items.get(position)));
            finish();
        });
    }
}
