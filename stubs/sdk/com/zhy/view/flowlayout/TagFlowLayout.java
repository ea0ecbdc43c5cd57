// Stand-in for FlowLayout's tag layout (no registry serves that library): shows the adapter's tag
// views in wrapping rows; a tap toggles a tag's selection within the maximum count (with a maximum
// of 1, a tap moves the selection); the adapter hears each change.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mAdapter;
    private int mMaxSelectCount = -1;
    private final Set<Integer> mSelected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    /**
     * The max_select attribute is not read here, unlike TagFlowLayout, which takes its selection
     * limit from that attribute; only setMaxSelectCount sets the limit in this stub.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
        }
        applySelection(adapter.getPreselected());
    }

    /**
     * -1, the default, sets no limit.
     */
    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }

    void applySelection(Set<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = positions.contains(i);
            if (selected != mSelected.contains(i)) {
                setChecked(i, selected);
            }
        }
    }

    private void toggle(int position) {
        if (mSelected.contains(position)) {
            setChecked(position, false);
        } else if (mMaxSelectCount == 1 && mSelected.size() == 1) {
            setChecked(mSelected.iterator().next(), false);
            setChecked(position, true);
        } else if (mMaxSelectCount < 0 || mSelected.size() < mMaxSelectCount) {
            setChecked(position, true);
        }
    }

    @SuppressWarnings("unchecked")
    private void setChecked(int position, boolean checked) {
        View tag = getChildAt(position);
        tag.setSelected(checked);
        if (checked) {
            mSelected.add(position);
            mAdapter.onSelected(position, tag);
        } else {
            mSelected.remove(position);
            mAdapter.unSelected(position, tag);
        }
    }
}
