/*
 * A layout that shows a bid price in a single TextView, with the text supplied by setBidPrice.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;

public class TaskBidPriceView extends BaseLinearLayout {

    TextView bidPriceView;

    public TaskBidPriceView(Context context) {
        super(context);
    }

    public TaskBidPriceView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public TaskBidPriceView(Context context, AttributeSet attr, int styleId) {
        super(context, attr, styleId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_bid_price;
    }

    @Override
    protected void initView() {

    }

    /**
     * The string is displayed as given. bidPriceView is assigned by TaskBidPriceView_ViewBinding,
     * so this must be called only after binding.
     */
    public void setBidPrice(String price) {
        bidPriceView.setText(price);
    }
}
