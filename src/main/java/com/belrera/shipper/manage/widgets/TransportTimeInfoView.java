/*
 * Shows a start time, an end time and the span between them. The view hands its layout id to the
 * base class through getLayoutResId, and its three text fields are filled only when a caller
 * passes two time strings to setData. Both times are reformatted for display, and the span text is
 * written only when both strings are non-empty.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.utils.DateUtils;

/**
 * 运输时间信息
 */

public class TransportTimeInfoView extends BaseLinearLayout {

    @BindView(R.id.start_time_view)
    TextView startTimeView;
    @BindView(R.id.end_time_view)
    TextView endTimeView;
    @BindView(R.id.count_time_view)
    TextView countTimeView;

    public TransportTimeInfoView(Context context) {
        super(context);
    }

    public TransportTimeInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransportTimeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_transport_time_info;
    }

    @Override
    protected void initView() {

    }

    /**
     * Each time is shown after passing through DateUtils.getCardYmdms. The span comes from
     * getRestDay(endTime, startTime), with the end time passed first. If either string is null or
     * empty, the span view keeps whatever text it held before this call.
     */
    public void setData(String startTime, String endTime) {
        startTimeView.setText(DateUtils.getCardYmdms(startTime));
        endTimeView.setText(DateUtils.getCardYmdms(endTime));
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            String content = DateUtils.getRestDay(endTime, startTime);
            countTimeView.setText(content);
        }
    }

}
