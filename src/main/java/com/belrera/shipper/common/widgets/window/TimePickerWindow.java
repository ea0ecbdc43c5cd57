/*
 * Popup with two wheels, each filled with 20 placeholder labels, preselected at index 2 and given
 * its own colors. The label lists are kept in fields so that the complete button can map each
 * wheel's current position back to its text and toast both; cancel dismisses.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.Wheel.MyWheelAdapter;
import com.belrera.shipper.common.widgets.Wheel.WheelView;

import java.util.ArrayList;

public class TimePickerWindow extends BaseCommonPopupWindow {
    /**
     * Labels on the first wheel, filled by createArrays.
     */
    ArrayList<String> list;
    /**
     * Labels on the second wheel, filled by createArrays1.
     */
    ArrayList<String> timeList;
    WheelView mYearView;
    WheelView mTimeView;

    public static void init(Context context) {
        new TimePickerWindow(context).show();
    }

    /**
     * initView needs mYearView and mTimeView bound by the time super(context) returns.
     */
    public TimePickerWindow(Context context) {
        super(context);
        initView();

    }

    private void initView() {

        //加载年份列表
        mYearView.setWheelAdapter(new MyWheelAdapter(getContext())); // 文本数据源
        mYearView.setWheelSize(5);  // 显示的滚轮条目个数
        mYearView.setSkin(WheelView.Skin.Holo); // 滚轮风格：common 、holo、 ...
        mYearView.setWheelData(createArrays()); // 设置滚轮数据
        mYearView.setSelection(2);  // 设置默认选中项

        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle(); // 添加自定义的波轮风格
        wheelViewStyle.backgroundColor = Color.BLUE;
        wheelViewStyle.textColor = Color.RED;
        wheelViewStyle.selectedTextColor = Color.GREEN;

        mYearView.setStyle(wheelViewStyle); // 设置自定义风格

        //加载时间列表
        mTimeView.setWheelAdapter(new MyWheelAdapter(getContext())); // 文本数据源
        mTimeView.setWheelSize(5);  // 显示的滚轮条目个数
        mTimeView.setSkin(WheelView.Skin.Holo); // 滚轮风格：common 、holo、 ...
        mTimeView.setWheelData(createArrays1()); // 设置滚轮数据
        mTimeView.setSelection(2);  // 设置默认选中项

        WheelView.WheelViewStyle wheelViewStyle1 = new WheelView.WheelViewStyle(); // 添加自定义的波轮风格
        wheelViewStyle1.backgroundColor = Color.YELLOW;
        wheelViewStyle1.textColor = Color.DKGRAY;
        wheelViewStyle1.selectedTextColor = Color.GREEN;

        mTimeView.setStyle(wheelViewStyle1); // 设置自定义风格
    }

    private ArrayList<String> createArrays() {
        list = new ArrayList<>();
        // Produces year0 through year19; createArrays1 does the same with time.
        for (int i = 0; i < 20; i++) {
            list.add("year" + i);
        }
        return list;
    }

    private ArrayList<String> createArrays1() {
        timeList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            timeList.add("time" + i);
        }
        return timeList;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_time_picker;
    }

    /**
     * Complete shows the selection but leaves the popup open; of these two buttons only cancel
     * dismisses.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.complete) {
            // Wheel positions index the same lists given to the wheels: positions 2 and 5 give the
            // toast year-->>year2time-->>time5.
            showToast("year-->>" + list.get(mYearView.getCurrentPosition()) + "time-->>" + timeList.get(mTimeView.getCurrentPosition()));
        }
    }
}
