/*
 * Dialog that lists the bid records of one task, ordered from lowest to highest price. The
 * constructor first sets up the list view and adapter, then asks ManagerLoader for the records. On
 * success the items are sorted in place, appended to mList and handed to the adapter. The static
 * init builds and shows the dialog in one call, and the close button dismisses it.
 */
package com.belrera.shipper.manage.window;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.base.BaseCommonDialog;
import com.belrera.shipper.manage.bean.BidRecordBean;
import com.belrera.shipper.manage.binder.PriceItemBinder;
import com.belrera.shipper.manage.loader.ManagerLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主要功能:任务详情报价页面
 */

public class TaskPriceWindow extends BaseCommonDialog {

    @BindView(R.id.recycler_view)
    MultiTypeRecyclerView mRecycler;
    private MultiTypeAdapter mAdapter;
    private List<Object> mList;

    /**
     * initView must run before initData, because the load callback uses mAdapter and mList, which
     * initView creates. initView also dereferences mRecycler, so that view must be non-null by
     * this point.
     */
    public TaskPriceWindow(Context context, int taskId) {
        super(context);
        initView();
        initData(taskId);
    }

    private void initData(int taskId) {
        ManagerLoader loader = new ManagerLoader();
        loader.bidRecordList(taskId, new BaseLoader.Listener<BidRecordBean>() {
            @Override
            public void onSuccess(BidRecordBean model) {
                //从低到高排序
                getList(model.data.items);
                // The ItemsBean class is tied to PriceItemBinder before setItems, so the adapter
                // can resolve a binder for every row it receives.
                mAdapter.register(BidRecordBean.DataBean.ItemsBean.class, new PriceItemBinder());
                // Items are appended to mList, so they land after anything the list already holds.
                mList.addAll(model.data.items);
                mAdapter.setItems(mList);
                mAdapter.notifyDataSetChanged();
            }

            // Failures are ignored, and the dialog stays on screen with its list unchanged.
            @Override
            public void onFailure(int error) {

            }
        });
    }

    /**
     * 从低到高排序
     */
    public List<BidRecordBean.DataBean.ItemsBean> getList(List<BidRecordBean.DataBean.ItemsBean> mList) {
        //从低到高排序
        Collections.sort(mList, (o1, o2) -> {
            // The comparator returns 1, 0 or -1 from a direct price comparison, which gives
            // ascending order. Collections.sort is stable, so equal prices keep their arrival
            // order; for example, 300, 120, 120 becomes 120, 120, 300. The list passed in is the
            // one sorted and returned.
            if (o1.price > o2.price) {
                return 1;
            } else if (o1.price == o2.price) {
                return 0;
            }
            return -1;
        });
        return mList;
    }

    private void initView() {
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // LinearLayoutManager defaults to a vertical list. setHasFixedSize tells RecyclerView that
        // adapter changes do not alter its own dimensions.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Builds the dialog for the given task id, which starts the load, and shows it at once. Rows
     * appear whenever the load returns.
     */
    public static void init(Context context, int id) {
        TaskPriceWindow window = new TaskPriceWindow(context, id);
        window.show();
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams windowAttributes) {
        // Keeps the base attributes, then sizes the window to its content in both directions.
        super.updateWindowAttributes(windowAttributes);
        windowAttributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_task_price;
    }

    /**
     * Runs when the view with id close is clicked, and only dismisses the dialog.
     */
    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }
}
