/*
 * Presenter behind driver and truck selection that builds one merged list for each kind. Entries
 * the server reports as available are marked isCheck and placed first; the full list is then
 * appended, and later duplicates by id are dropped. Each available query chains into the matching
 * full query from its success callback. curPage 1 starts a new list, while other pages add to the
 * existing one. The lists live in the presenter, are passed to the view by reference and are set
 * to null by stop().
 */
package com.belrera.shipper.detail.presenter;

import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.bean.TruckBean;
import com.belrera.shipper.detail.contract.SelectContract;
import com.belrera.shipper.detail.loader.DetailLoader;
import com.belrera.shipper.me.bean.DriverListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPresenter implements SelectContract.Presenter{

    SelectContract.View mView;
    DetailLoader mLoader;
    private List<DriverListBean.DataBean.ItemsBean> items;
    private List<TruckBean.DataBean.ItemsBean> truckList;
    /**
     * Set just before queryAvailableDriverList chains into queryDriverList, so that call does not
     * clear the available drivers on page 1.
     */
    private boolean keepAvailable;

    public SelectPresenter(SelectContract.View view) {
        mView = view;
        mLoader = new DetailLoader();
        items = new ArrayList<>();
        truckList = new ArrayList<>();
    }

    @Override
    public void queryAvailableDriverList(final int curPage, final String truckType, final String truckLength) {
        mLoader.getAvailableDriverList(truckType, truckLength, new BaseLoader.Listener<DriverListBean>() {
            @Override
            public void onSuccess(DriverListBean bean) {
                if (mView != null) {
                    if(bean != null && bean.code == 0) {
                        // Clears the list on page 1, then replaces it with the available drivers
                        // if any came back; curPage is used only here and in the chained call,
                        // because the loader always fetches page 1 with up to 1000 entries.
                        if(curPage == 1) {
                            items.clear();
                        }
                        if(bean.data != null && bean.data.items != null && bean.data.items.size() > 0) {
                            for(int i = 0; i < bean.data.items.size(); i++) {
                                // isCheck marks these drivers as available, and because
                                // removeDuplicate keeps the first occurrence, a driver that also
                                // appears in the full list stays marked.
                                bean.data.items.get(i).isCheck = true;
                            }
                            items = bean.data.items;
                        }
                        keepAvailable = true;
                        queryDriverList(truckType, truckLength, null, curPage, null);
                    }
                    else {
                        mView.showToast(bean.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (mView != null) {
                    mView.showToast("请稍后再试~");
                }
            }
        });
    }

    @Override
    public void queryDriverList(String truckType, String truckLength, String keyword, final int curPage, String source) {
        // The flag is copied to a local and reset at once, so only the chained call sees it; a
        // later direct call with curPage 1 clears the list again.
        final boolean keep = keepAvailable;
        keepAvailable = false;
        mLoader.getAllDriverList(curPage, source, keyword, new BaseLoader.Listener<DriverListBean>() {
            @Override
            public void onSuccess(DriverListBean bean) {
                if(mView != null){
                    if(bean != null && bean.code == 0){
                        if(curPage == 1 && !keep) {
                            items.clear();
                        }
                        if(bean.data != null && bean.data.items != null && bean.data.items.size() > 0) {
                            items.addAll(bean.data.items);
                            // Duplicates are removed in place after each append; for example,
                            // available [A] plus all [A, B] gives [A (checked), B].
                            removeDuplicate(items);
                        }
                        mView.driverListRs(items);
                    }
                    else{
                        mView.showToast(bean.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if(mView != null){
                    mView.showToast("请稍后再试~");
                }
            }
        });
    }

    @Override
    public void queryTruckList(final int categary, final int curPage, String truckType, String truckLeng, String keyword) {
        mLoader.getAvailableTruckList(categary, curPage, truckType, truckLeng, keyword, new BaseLoader.Listener<TruckBean>() {
            @Override
            public void onSuccess(TruckBean bean) {
                if (mView != null) {
                    if(bean != null && bean.code == 0) {
                        if(curPage == 1) {
                            truckList.clear();
                        }
                        if(bean.data != null && bean.data.items != null && bean.data.items.size() > 0) {
                            for(int i = 0; i < bean.data.items.size(); i++) {
                                bean.data.items.get(i).isCheck = true;
                            }
                            truckList.addAll(bean.data.items);
                        }
                        // Chains to the full truck list with the same category and page; the view
                        // is updated only when that second call succeeds, so if it fails the view
                        // never receives the available trucks.
                        queryAllTruckList(categary, curPage);
                    }
                    else {
                        mView.showToast(bean.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if(mView != null) {
                    mView.showToast("请稍后再试~");
                }
            }
        });
    }

    @Override
    public void queryAllTruckList(int categary, final int curPage) {
        mLoader.getAllTruckList(categary, curPage, new BaseLoader.Listener<TruckBean>() {
            @Override
            public void onSuccess(TruckBean bean) {
                if(mView != null) {
                    if(bean != null && bean.code == 0) {
                        // No clearing happens here; the page-1 reset is done only in
                        // queryTruckList before it chains to this call.
                        if(bean.data != null && bean.data.items != null && bean.data.items.size() > 0) {
                            truckList.addAll(bean.data.items);
                            remove(truckList);
                        }
                        mView.truckListRs(truckList);
                    }
                    else {
                        mView.showToast(bean.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if(mView != null) {
                    mView.showToast("请稍后再试~");
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Pending callbacks return early after this because each checks mView, which is set to
        // null along with the lists.
        mView = null;
        mLoader = null;
        items = null;
        truckList = null;
    }

    /**
     * Removes later entries whose id matches an earlier one's id by ==, scanning each tail from
     * the end so that a removal only shifts entries already checked; this takes O(n²) time. For
     * example, ids [5,7,5,9,7] become [5,7,9].
     */
    public static List removeDuplicate(List<DriverListBean.DataBean.ItemsBean> list){
        for ( int i = 0 ; i < list.size() - 1 ; i ++ ) {
            for ( int j = list.size() - 1 ; j > i; j -- ) {
                if (list.get(j).id == (list.get(i).id)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Applies the same in-place, first-occurrence removal as removeDuplicate, to trucks instead of
     * drivers.
     */
    public static List remove(List<TruckBean.DataBean.ItemsBean> list) {
        for ( int i = 0 ; i < list.size() - 1 ; i ++ ) {
            for ( int j = list.size() - 1 ; j > i; j -- ) {
                if (list.get(j).id == (list.get(i).id)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }
}
