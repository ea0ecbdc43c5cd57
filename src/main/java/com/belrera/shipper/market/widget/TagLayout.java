/*
 * Multi-choice section that shows a label and a row of tags loaded from a dictionary named by a
 * key string. The label and key come from XML attributes. After inflation it adds its child views
 * and posts a dictionary request through MarketLoader. When the list arrives it builds a
 * DictAdapter and preselects any values given earlier to setSelectList. Until then, reset does
 * nothing and getSelectValueList returns an empty list. setTag changes the key used by the request
 * only if it is called before the posted request runs.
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
import com.belrera.shipper.market.loader.MarketLoader;
import com.belrera.shipper.market.model.DictListBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TagLayout extends LinearLayout {
    private String mTag;
    private String mLabel;
    /**
     * Values to preselect once the dictionary loads; the caller's list is stored by reference, and
     * it is read only at that time.
     */
    private List<String> mInitSelectList;
    private TagFlowLayout mFlowLayout;
    private TextView mLabelText;
    private DictAdapter mDictAdapter;

    public TagLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.TagLayout, defStyleAttr, 0);

        // Same attribute indexes as RadioLayout: 0 is the label and 1 is the dictionary key; each
        // is null when absent from XML.
        mLabel = a.getString(0);
        mTag = a.getString(1);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.view_tag_layout, this, true);

        mLabelText = findViewById(R.id.text_label);
        mFlowLayout = findViewById(R.id.flow_layout);

        mLabelText.setText(mLabel);

        // Unlike RadioLayout, no selection limit is set before the request is posted.
        new Handler().post(()-> loadData());
    }

    private void loadData() {
        MarketLoader.getInstance().getDict(mTag, new BaseLoader.Listener<DictListBean>() {
            @Override
            public void onSuccess(DictListBean bean) {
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
        // An empty or missing list leaves mDictAdapter null, so the section stays unloaded.
        if (dictItems == null || dictItems.isEmpty()) return;

        mDictAdapter = new DictAdapter(getContext(), dictItems);
        mFlowLayout.setAdapter(mDictAdapter);

        if (mInitSelectList != null) {
            // For example, items with values "a","b","c" and a stored list ["a","c"] select
            // positions 0 and 2.
            mDictAdapter.selectValues(mInitSelectList);
        }
    }

    public void reset() {
        // Dictionary may not be loaded yet
        if (mDictAdapter == null) return;
        mDictAdapter.selectValues(new ArrayList<>());
    }

    /**
     * Never returns null: it returns an empty list when nothing is loaded or selected. The order
     * follows the iteration of the set returned by getSelectedList.
     */
    public List<String> getSelectValueList() {
        List<String> resultList = new ArrayList<>();
        if (mDictAdapter != null && mFlowLayout != null) {
            Set<Integer> selectSet = mFlowLayout.getSelectedList();
            for (Integer index : selectSet) {
                resultList.add(mDictAdapter.getItem(index).value);
            }
        }
        return resultList;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    /**
     * Before inflation mLabelText is null, so only the stored label changes, and onFinishInflate
     * applies it later.
     */
    public void setLabel(String label) {
        mLabel = label;
        if (mLabelText != null) {
            mLabelText.setText(label);
        }
    }

    /**
     * Only stored; takes effect when the dictionary finishes loading.
     */
    public void setSelectList(List<String> valueList) {
        mInitSelectList = valueList;
    }

    /**
     * Only affects dictionary requests made after this call.
     */
    public void setTag(String tag) {
        mTag = tag;
    }
}
