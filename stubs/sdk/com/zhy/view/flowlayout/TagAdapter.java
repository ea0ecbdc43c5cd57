// Stand-in for FlowLayout's tag adapter (no registry serves that library): the tags' data and
// views, the selection callbacks, and a selection set by code.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    private final Set<Integer> mSelected = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /**
     * Selects exactly these positions, in the layout showing the adapter or, before one does, when
     * it does.
     */
    public void setSelectedList(Set<Integer> set) {
        mSelected.clear();
        mSelected.addAll(set);
        if (mLayout != null) {
            mLayout.applySelection(mSelected);
        }
    }

    Set<Integer> getPreselected() {
        return mSelected;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
