/*
 * Lists complaints page by page from CommonLoader.getComplainList into mList, which the
 * MultiTypeAdapter draws through ComplainBinder. Data is loaded three ways: onResume and pull to
 * refresh reset curPage to 1, and the scroll listener advances curPage when the list reaches its
 * end. requestDatas replaces the list for page 1 and appends for later pages, and steps curPage
 * back when a later page fails. A tap fetches the complaint's detail and shows it in a dialog.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.bean.ComplainBean;
import com.belrera.shipper.me.bean.ComplainDetailBean;
import com.belrera.shipper.me.bean.ComplainItem;
import com.belrera.shipper.me.binder.ComplainBinder;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's complaints, paged, reloaded from the first page on every resume. A tap shows the
 * complaint and its handling; the button at the bottom opens a new complaint.
 */
public class ComplainListFragment extends BaseCommonBackFragment implements OnItemClickListener, PtrHandler {

    /**
     * The 1-based page being shown or requested. It moves forward before a load-more request and
     * back if that request fails.
     */
    private int curPage = 1;
    /**
     * Taken from the last response's pagination. It is 0 until then, so no load-more can start
     * before the first page arrives.
     */
    private int totalPage;
    /**
     * Set while a refresh or load-more runs. It blocks a second load-more and also blocks pull to
     * refresh.
     */
    private boolean loadingMore;
    private MultiTypeRecyclerView mRecycler;
    private XcShowRefreshLayout mRefresh;
    private TextView mEmptyView;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter mAdapter;

    public static void open(Context context) {
        Navigation.navigationOpen(context, ComplainListFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_complain_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(R.string.medriver_complain_title);
        mRecycler = parent.findViewById(R.id.recycler_view);
        mRefresh = parent.findViewById(R.id.refresh);
        mEmptyView = parent.findViewById(R.id.empty_view);
        // A null waybill means a complaint opened here is not tied to any waybill.
        parent.findViewById(R.id.add_btn).setOnClickListener(v -> ComplainAddFragment.open(getContext(), null));
        mRefresh.setPtrHandler(this);
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(ComplainItem.class, new ComplainBinder(this));
        mAdapter.setItems(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // More is loaded only when scrolling has stopped, the list cannot scroll further
                // down (direction 1), no load is running and pages remain. With totalPage 3,
                // curPage 3 loads nothing more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loadingMore
                        && !recyclerView.canScrollVertically(1) && curPage < totalPage) {
                    curPage++;
                    loadingMore = true;
                    requestDatas();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Going back to page 1 on each resume lets a complaint just added in ComplainAddFragment
        // appear when this screen returns.
        curPage = 1;
        requestDatas();
    }

    @Override
    protected void requestDatas() {
        // Keeps the page this request is for, because curPage may change before the answer
        // arrives.
        final int page = curPage;
        CommonLoader.getInstance().getComplainList(curPage, new BaseLoader.Listener<ComplainBean>() {
            @Override
            public void onSuccess(ComplainBean bean) {
                loadingMore = false;
                // mRefresh is null only before initGlobalViews has run, and then the answer is
                // dropped.
                if (mRefresh == null) {
                    return;
                }
                if (mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                // On an error code or empty data, a later page is given back. If page 3 is
                // requested and refused, curPage returns to 2, so the next scroll asks for 3
                // again. Comparing with curPage avoids stepping back after a refresh has already
                // reset the page.
                if (bean.code != 0 || bean.data == null) {
                    if (page > 1 && curPage == page) {
                        curPage--;
                    }
                    showToast(bean.message);
                    return;
                }
                totalPage = bean.data.pagination == null ? 0 : bean.data.pagination.totalPage;
                // Page 1 replaces the list; later pages append to it.
                if (curPage == 1) {
                    mList.clear();
                }
                if (bean.data.items != null) {
                    mList.addAll(bean.data.items);
                }
                mAdapter.notifyDataSetChanged();
                // The empty view shows only when no items at all are held.
                ViewUtil.updateViewVisibility(mEmptyView, mList.isEmpty());
            }

            @Override
            public void onFailure(int errorCode) {
                loadingMore = false;
                // The same rollback as for an error code.
                if (page > 1 && curPage == page) {
                    curPage--;
                }
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The detail is fetched again by id rather than taken from the row.
        CommonLoader.getInstance().complainDetail(((ComplainItem) item).id, new BaseLoader.Listener<ComplainDetailBean>() {
            @Override
            public void onSuccess(ComplainDetailBean bean) {
                if (bean.code != 0 || bean.data == null) {
                    showToast(bean.message);
                    return;
                }
                ComplainItem c = bean.data;
                // Builds a text of several lines. The waybill and handling-result lines are added
                // only when those values are present.
                StringBuilder text = new StringBuilder();
                text.append("投诉对象：").append(c.obj_cn);
                if (!TextUtils.isEmpty(c.task_no)) {
                    text.append("\n运单号：").append(c.task_no);
                }
                text.append("\n联系人：").append(c.contract_name).append(" ").append(c.contract_phone);
                text.append("\n内容：").append(c.setting);
                text.append("\n处理状态：").append(c.handle_status_cn);
                if (!TextUtils.isEmpty(c.handle_txt)) {
                    text.append("\n处理结果：").append(c.handle_txt);
                }
                // The dialog's title is the complaint type name.
                PromptManager.getIMPL().showCommonDialog(getContext(), c.type_cn, text.toString(), "", "知道了", null);
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull to refresh starts only at the top of the list (direction -1) and while no load is
        // running.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Marked as loading so a load-more cannot run during the refresh; the answer clears the
        // flag.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }
}
