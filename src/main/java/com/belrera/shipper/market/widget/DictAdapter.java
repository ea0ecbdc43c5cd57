/*
 * Adapts a list of DictItem entries to a TagFlowLayout. Each item becomes a TextView that shows
 * its label. Selection is shown by switching the text colour and background between a normal style
 * and a selected style. selectValues turns a list of wanted item values into positions and hands
 * that set to the flow layout as its selection.
 */
package com.belrera.shipper.market.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bean.DictItem;
import com.common_client.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DictAdapter extends TagAdapter<DictItem> {
    LayoutInflater mLayoutInflater = null;
    Context mContext;

    public DictAdapter(Context context, List<DictItem> items) {
        super(items);
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, DictItem item) {
        // The parent is passed so the item's layout params resolve, but the view is not attached
        // here, because the flow layout adds the returned view itself.
        TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_dict, parent, false);
        tv.setText(item.label);
        return tv;
    }

    @Override
    public void unSelected(int position,View view) {
        TextView tv = (TextView)view;
        tv.setTextColor(mContext.getResources().getColor(R.color.colorTextPrimary));
        tv.setBackgroundResource(R.drawable.bg_tag_normal);
    }

    @Override
    public void onSelected(int position, View view) {
        TextView tv = (TextView)view;
        tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        tv.setBackgroundResource(R.drawable.bg_tag_selected);
    }

    /**
     * Matching uses item.value, not the label; values with no matching item are ignored, and an
     * empty list clears the selection. For example, items with values "a","b","c" and valueList
     * ["c","x"] select only position 2.
     */
    public void selectValues(List<String> valueList) {
        Set<Integer> selectList = new HashSet<>();
        for (int i=0; i<this.getCount(); i++) {
            DictItem item = this.getItem(i);
            if (valueList.contains(item.value)) {
                selectList.add(i);
            }
        }
        this.setSelectedList(selectList);
    }
}
