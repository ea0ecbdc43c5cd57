/*
 * Builds the day wheel from the chosen year and month each time either one turns, so the day list
 * always matches that month's length. Year positions are offsets from minYear, and month and day
 * positions are one less than their values. Dates are rebuilt from positions this way both in
 * updateDays and on submit. Submit checks the mustAfterToday rule before passing the date on;
 * cancel dismisses and then reports the cancel.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.widgets.cityselector.OnWheelChangedListener;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.common.widgets.cityselector.adapters.NumericWheelAdapter;

import java.util.Calendar;

/**
 * Bottom popup with year, month and day wheels. Submit hands a "yyyy-MM-dd" string to the
 * OnTimeSelect.
 */
public class DatePickerPopWindow extends BaseCommonPopupWindow implements OnWheelChangedListener {
    WheelView yearView;
    WheelView monthView;
    WheelView dayView;

    private final boolean mustAfterToday;
    private final OnTimeSelect mOnTimeSelect;
    /**
     * Year of wheel position 0; position p stands for year minYear + p.
     */
    private final int minYear;

    public static void init(Context context, boolean mustAfterToday, OnTimeSelect onTimeSelect) {
        new DatePickerPopWindow(context, mustAfterToday, onTimeSelect).show();
    }

    /**
     * With mustAfterToday the years run from this year to 20 years on, otherwise from 15 years
     * back to 15 years on. The wheels start on today.
     */
    public DatePickerPopWindow(Context context, boolean mustAfterToday, OnTimeSelect onTimeSelect) {
        super(context);
        this.mustAfterToday = mustAfterToday;
        mOnTimeSelect = onTimeSelect;
        View view = getContentView();
        yearView = view.findViewById(R.id.year);
        monthView = view.findViewById(R.id.month);
        dayView = view.findViewById(R.id.day);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this::onClick);
        view.findViewById(R.id.btnCancel).setOnClickListener(this::onClick);

        int year = DateUtils.getYear();
        // If this year is Y, mustAfterToday gives years Y to Y+20 with this year at position 0;
        // otherwise Y-15 to Y+15 with it at position 15.
        minYear = mustAfterToday ? year : year - 15;
        yearView.setViewAdapter(new NumericWheelAdapter(context, minYear, mustAfterToday ? year + 20 : year + 15,
                context.getString(R.string.pickerview_year)));
        yearView.setCurrentItem(year - minYear);
        monthView.setViewAdapter(new NumericWheelAdapter(context, 1, 12, context.getString(R.string.pickerview_month)));
        monthView.setCurrentItem(DateUtils.getMonth() - 1);
        // The day adapter must exist with the month's length before today's day is selected.
        updateDays();
        dayView.setCurrentItem(DateUtils.getDay() - 1);
        yearView.addChangingListener(this);
        monthView.addChangingListener(this);
    }

    /**
     * Gives the day wheel the length of the chosen month, keeping the day where it fits.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, month and day set next count.
        calendar.clear();
        // Calendar months count from 0, as the month wheel's positions do, so the position is
        // passed as is.
        calendar.set(minYear + yearView.getCurrentItem(), monthView.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayView.setViewAdapter(new NumericWheelAdapter(getContext(), 1, days, getContext().getString(R.string.pickerview_day)));
        // Keeps the day in range: with day 31 (position 30) chosen and then February of a leap
        // year, days is 29 and the wheel moves to position 28.
        if (dayView.getCurrentItem() > days - 1) {
            dayView.setCurrentItem(days - 1);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            String date = String.format("%d-%02d-%02d", minYear + yearView.getCurrentItem(),
                    monthView.getCurrentItem() + 1, dayView.getCurrentItem() + 1);
            // Both strings are zero-padded in the same pattern, so for four-digit years comparing
            // them as text orders them as dates.
            String today = String.format("%d-%02d-%02d", DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
            if (mustAfterToday && date.compareTo(today) < 0) {
                // The popup stays open so another date can be picked.
                showToast("选择日期不能早于当天");
                return;
            }
            mOnTimeSelect.onSelect(date);
            dismiss();
        } else {
            // Cancel dismisses first and then calls onCancel, the reverse of the submit order.
            dismiss();
            mOnTimeSelect.onCancel();
        }
    }

    @Override
    public void show() {
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_date_picker;
    }

    public interface OnTimeSelect {
        /**
         * The chosen date as "yyyy-MM-dd".
         */
        void onSelect(String date);

        void onCancel();
    }
}
