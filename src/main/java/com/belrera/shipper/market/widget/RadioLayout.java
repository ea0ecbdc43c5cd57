/*
 * Single-choice section that shows a label and a row of tags loaded from a dictionary named by a
 * key string. The label and key are read from XML attributes at construction. After inflation it
 * adds its child views, limits selection to one tag and posts a dictionary request through
 * MarketLoader. When the list arrives it builds a DictAdapter and preselects the value given to
 * setSelectValue, so setSelectValue only has an effect if called before that. Until the list
 * arrives, reset does nothing and getSelectValue returns null.
 */
package com.belrera.shipper.market.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.DictItem;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.utils.Utils;
import com.belrera.shipper.market.loader.MarketLoader;
import com.belrera.shipper.market.model.DictListBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RadioLayout extends LinearLayout {
    /**
     * Dictionary key passed to getDict and also returned by getTag.
     */
    private String mTag;
    private String mLabel;
    /**
     * Read only when the dictionary loads; setting it after that does not change the current
     * selection.
     */
    private String mInitSelectValue;
    private TagFlowLayout mFlowLayout;
    private TextView mLabelText;
    private DictAdapter mDictAdapter;

    public RadioLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public RadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RadioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public RadioLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.TagLayout, defStyleAttr, 0);

        // Indexes 0 and 1 are the first two attributes of the TagLayout styleable, which this view
        // shares; each is null when not given in XML.
        mLabel = a.getString(0);
        mTag = a.getString(1);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With attachToRoot true, the label and flow views are added as children of this layout,
        // after any children declared in XML.
        LayoutInflater.from(getContext()).inflate(R.layout.view_tag_layout, this, true);

        mLabelText = findViewById(R.id.text_label);
        mFlowLayout = findViewById(R.id.flow_layout);

        mLabelText.setText(mLabel);

        // A limit of one makes the flow layout behave like a radio group.
        mFlowLayout.setMaxSelectCount(1);

        // The Handler is bound to the current thread's Looper, so the request starts on a later
        // message instead of during inflation.
        new Handler().post(()-> loadData());
    }

    private void loadData() {
        MarketLoader.getInstance().getDict(mTag, new BaseLoader.Listener<DictListBean>() {
            @Override
            public void onSuccess(DictListBean bean) {
                // A null bean, like the empty onFailure, leaves the tags unloaded and mDictAdapter
                // null.
                if (bean != null) {
                    initTagList(bean.data);
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    private void initTagList(List<DictItem> dictItems) {
        // An empty or missing list also leaves mDictAdapter null, so reset and getSelectValue keep
        // treating the section as unloaded.
        if (dictItems == null || dictItems.isEmpty()) return;

        mDictAdapter = new DictAdapter(getContext(), dictItems);
        mFlowLayout.setAdapter(mDictAdapter);

        if (mInitSelectValue != null) {
            List<String> itemList = new ArrayList<>();
            itemList.add(mInitSelectValue);
            mDictAdapter.selectValues(itemList);
        }
    }

    public void reset() {
        // Dictionary may not be loaded yet
        if (mDictAdapter == null) return;
        mDictAdapter.selectValues(new ArrayList<>());
    }

    public String getSelectValue() {
        if (mDictAdapter != null && mFlowLayout != null) {
            Set<Integer> selectSet = mFlowLayout.getSelectedList();
            // Because at most one tag can be selected, the loop returns the only selected item's
            // value on its first pass.
            if (Utils.isEmpty(selectSet)) return null;
            for (Integer index : selectSet) {
                return mDictAdapter.getItem(index).value;
            }
        }
        return null;
    }

    /**
     * Overrides View.getTag to return the dictionary key string instead of any object stored as
     * the view's tag.
     */
    @Override
    public String getTag() {
        return mTag;
    }

    public void setSelectValue(String value) {
        mInitSelectValue = value;
    }

}
