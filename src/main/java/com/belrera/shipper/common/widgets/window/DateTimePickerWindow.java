/*
 * Pops up a bottom-anchored picker with year, month, day, hour and minute wheels and hands the
 * chosen moment to a caller as a "yyyy-MM-dd HH:mm" string. The constructors record their options,
 * fill the day label list and then set up the wheels, and the static init helpers build and show
 * the window in one call. Moving the year, month or day wheel calls onChanged, which refreshes the
 * selected-date fields and rebuilds the day wheel to the month's length through getDay. Submitting
 * formats the wheels' values and can reject past times. It then delivers the result to the
 * OnTimeSelect callback when one is set, or otherwise as a TimeEvent on the EventBus.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.common_client.R;
import com.event.EventBus;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.widgets.cityselector.OnWheelChangedListener;
import com.belrera.shipper.common.widgets.cityselector.WheelView;
import com.belrera.shipper.common.widgets.cityselector.adapters.NumericWheelAdapter;
import com.belrera.shipper.common.widgets.cityselector.adapters.NumericWheelAdapter2;
import com.belrera.shipper.release.event.TimeEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimePickerWindow extends BaseCommonPopupWindow implements OnWheelChangedListener {
    WheelView yearView;
    WheelView monthView;
    WheelView dayView;
    WheelView hourView;
    WheelView minView;

    private NumericWheelAdapter mYearAdapter;
    private NumericWheelAdapter2 mHourAdapter;
    private NumericWheelAdapter2 mMinAdapter;
    private String dayInfo;
    /**
     * Selected date in epoch seconds, written only by userInfoTime; while it stays 0 the submit
     * guard in onClick never blocks.
     */
    private long time;
    /**
     * mYear, mMonth (1 to 12) and mDay mirror the wheels after onChanged and are the input to
     * userInfoTime; all three stay 0 until a date wheel moves while the window is showing.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * When null, results go out as a TimeEvent on the EventBus instead, and cancel notifies no
     * one.
     */
    private OnTimeSelect mOnTimeSelect;

    /**
     * 判断是否必须大于当前时间
     */
    private boolean mustAfterToday = true;

    /**
     * Day labels, each a number followed by the day suffix string; initData fills 31 entries and
     * getDay resizes the list to the length of the month it is asked about.
     */
    private final List<String> dayList = new ArrayList<>();
    /**
     * Two-digit month texts indexed by month wheel position, so item 0 maps to "01" and item 11
     * maps to "12".
     */
    private final String[] monArr = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    public DateTimePickerWindow(Context context) {
        super(context);
        // initViews reads the wheel fields, so DateTimePickerWindow_ViewBinding must already have
        // assigned them by the time each constructor reaches this point.
        initData();
        initViews();
    }

    public DateTimePickerWindow(Context context, boolean mustAfterToday) {
        super(context);
        // Defaults to true in the one-argument constructor; it narrows the year range in initViews
        // and turns on the past-time check on submit.
        this.mustAfterToday = mustAfterToday;
        initData();
        initViews();
    }


    public DateTimePickerWindow(Context context, boolean mustAfterToday, OnTimeSelect onTimeSelect) {
        super(context);
        this.mustAfterToday = mustAfterToday;
        mOnTimeSelect = onTimeSelect;
        initData();
        initViews();
    }


    public static void init(Context context) {
        new DateTimePickerWindow(context).show();
    }

    public static void init(Context context, boolean mustAfterToday) {
        new DateTimePickerWindow(context, mustAfterToday).show();
    }

    public static void init(Context context, boolean mustAfterToday, OnTimeSelect onTimeSelect) {
        new DateTimePickerWindow(context, mustAfterToday, onTimeSelect).show();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSubmit) {
            // time is in seconds and is scaled to milliseconds here; a value later than now makes
            // submit do nothing and leaves the window open.
            if (time * 1000 > System.currentTimeMillis()) {
                return;
            }
            String dayInfo;
            // No wheel has moved yet, so the date fields are seeded from today with the day one
            // ahead; these fields feed userInfoTime, not the string built below.
            if (mMonth == 0 && mYear == 0 && mDay == 0) {
                mYear = DateUtils.getYear();
                mMonth = DateUtils.getMonth();
                mDay = DateUtils.getDay() + 1;
            }
            String day;
            // Zero-pads the 1-based day, so item 4 gives "05" and item 14 gives "15".
            if (String.valueOf(dayView.getCurrentItem() + 1).length() > 1) {
                day = String.valueOf((dayView.getCurrentItem() + 1));
            } else {
                day = "0" + (dayView.getCurrentItem() + 1);
            }
            String month = monArr[monthView.getCurrentItem()];
            // The result is built from the wheels, not the m fields: month item 2, day item 4,
            // hour 9 and minute 5 give a tail of "-03-05 09:05".
            dayInfo = new StringBuffer().append(getCurrentYear()).append("-").append(month).
                    append("-").append(day).append(" ").append(getCurrentHour() + ":" + getCurrentMin()).toString();

            // A moment strictly earlier than now is refused with a toast and the window stays
            // open; a time exactly equal to now passes.
            if (mustAfterToday && System.currentTimeMillis() > DateUtils.stringToLong(dayInfo)) {
                showToast("选择时间必须大于当天");
                return;
            }

            // Only one delivery path runs, and after it the window closes.
            if (mOnTimeSelect != null) {
                mOnTimeSelect.onSelect(dayInfo);
            } else {
                EventBus.get().post(new TimeEvent(dayInfo));
            }
            dismiss();
        } else if (id == R.id.btnCancel) {
            // Cancel closes the window before notifying the callback; without a callback, nothing
            // is sent.
            dismiss();
            if (mOnTimeSelect != null) {
                mOnTimeSelect.onCancel();
            }
        }

    }

    /**
     * Hour items hold the values 0 to 23, padded to two digits, so 7 becomes "07"; getCurrentMin
     * does the same for minutes 0 to 59.
     */
    private String getCurrentHour() {
        return String.format("%02d", (Integer) mHourAdapter.getItemValue(hourView.getCurrentItem()));
    }

    private String getCurrentMin() {
        return String.format("%02d", (Integer) mMinAdapter.getItemValue(minView.getCurrentItem()));
    }

    /**
     * The year value comes from the adapter because the wheel position is only an offset from the
     * range's minimum year.
     */
    private int getCurrentYear() {
        return (Integer) mYearAdapter.getItemValue(yearView.getCurrentItem());
    }

    private void initViews() {

        int minYear = 0;
        int maxYear = 0;
        int yearItem = 0;

        // With mustAfterToday the range runs from this year to 20 years on, and item 0 is this
        // year. Otherwise it spans 15 years on either side, and item 15, counted from the minimum,
        // is again this year.
        if (mustAfterToday) {
            minYear = Calendar.getInstance().get(Calendar.YEAR);
            maxYear = Calendar.getInstance().get(Calendar.YEAR) + 20;
            yearItem = 0;
        } else {
            minYear = Calendar.getInstance().get(Calendar.YEAR) - 15;
            maxYear = Calendar.getInstance().get(Calendar.YEAR) + 15;
            yearItem = 15;
        }
        mYearAdapter = new NumericWheelAdapter(mContext, minYear, maxYear, mContext.getString(R.string.pickerview_year));
        yearView.setViewAdapter(mYearAdapter);
        yearView.setCurrentItem(yearItem);
        // 月
        monthView.setViewAdapter(new NumericWheelAdapter(mContext, 1, 12, mContext.getString(R.string.pickerview_month)));
        monthView.setCurrentItem(DateUtils.getMonth() - 1);
        // mYear and mMonth are still 0 here, so this is getDay(0, 1 + Calendar.MONTH), the current
        // month numbered 1 to 12; year 0 passes the divisible-by-4 test, so in February this
        // yields 29.
        int maxIndex = getDay(mYear, mMonth + 1 + Calendar.getInstance().get(Calendar.MONTH));
        dayView.setViewAdapter(new NumericWheelAdapter(mContext, 1, maxIndex, mContext.getString(R.string.pickerview_day)));
        dayView.setCurrentItem(DateUtils.getDay() - 1);

        //设置是否循环滚动
        yearView.setCyclic(false);
        monthView.setCyclic(false);
        dayView.setCyclic(false);

        // 添加事件
        yearView.addChangingListener(this);
        monthView.addChangingListener(this);
        dayView.addChangingListener(this);

        // The hour and minute adapters start at 0, so an item index equals its value and the
        // current hour and minute work directly as indices.
        mHourAdapter = new NumericWheelAdapter2(mContext, 0, 23, "%d时");
        hourView.setViewAdapter(mHourAdapter);
        hourView.setCurrentItem(DateUtils.getHourOfDay());
        mMinAdapter = new NumericWheelAdapter2(mContext, 0, 59, "%d分");
        minView.setViewAdapter(mMinAdapter);
        minView.setCurrentItem(DateUtils.getMinute());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The binding's unbind may already have nulled these wheels, hence the null checks; the
        // hour and minute wheels are not released here.
        if (yearView != null) {
            yearView.destroyResources();
        }
        if (monthView != null) {
            monthView.destroyResources();
        }
        if (dayView != null) {
            dayView.destroyResources();
        }
    }

    private void initData() {
        for (int i = 1; i < 32; i++) {
            StringBuilder day = new StringBuilder();
            dayList.add(day.append(i).append(mContext.getString(R.string.pickerview_day)).toString());
        }
    }

    /**
     * Returns the month's day count and grows or shrinks dayList to match, treating a year as leap
     * whenever it divides by 4. For example, month 2 in a non-leap year with 31 labels drops three
     * to reach 28, and any month outside 1 to 12 takes the default branch and gives 30.
     */
    private int getDay(int year, int month) {
        int mDay = 0;
        int _size = dayList.size();
        boolean isLeapYear = year % 4 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                mDay = 31;
                for (int i = _size; i < 31; i++) {
                    _size++;
                    StringBuilder day = new StringBuilder();
                    dayList.add(day.append(i + 1).append(mContext.getString(R.string.pickerview_day)).
                            toString());
                }
                break;
            case 2:
                //闰年
                mDay = isLeapYear ? 29 : 28;
                // Trims from the end down to 28 or 29 labels; when a leap year finds only 28, the
                // next step adds the 29th.
                for (int i = (isLeapYear ? 29 : 28); i < _size; i++) {
                    dayList.remove(dayList.size() - 1);
                }
                if (_size == 28 && isLeapYear) {
                    StringBuilder day = new StringBuilder();
                    dayList.add(day.append(29).append(mContext.getString(R.string.pickerview_day)).
                            toString());
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
            default:
                mDay = 30;
                for (int i = _size; i < 30; i++) {
                    StringBuilder day = new StringBuilder();
                    dayList.add(day.append(i + 1).append(mContext.getString(R.string.pickerview_day)).
                            toString());
                    _size++;
                }
                // Coming from a 31-day month, the list is one too long, so the last label is
                // dropped to leave 30.
                if (_size == 31) {
                    dayList.remove(_size - 1);
                }
                break;
        }
        return mDay;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Changes are ignored while the window is not showing.
        if (isShowing()) {
            this.mYear = getCurrentYear();
            this.mMonth = monthView.getCurrentItem() + 1;

            // On the current year and month, mDay is set to today's day rather than the wheel's;
            // otherwise it follows the day wheel, counted from 1.
            if (DateUtils.getMonth() == mMonth && mYear == DateUtils.getYear()) {
                mDay = DateUtils.getDay();
            } else {
                mDay = dayView.getCurrentItem() + 1;
            }
            //每月的天数
            int maxIndex = getDay(mYear, mMonth);
            // The day wheel gets a fresh adapter sized to the month, and a selection past the end
            // is pulled back: day 31 (item 30) becomes item 29 when April is picked.
            dayView.setViewAdapter(new NumericWheelAdapter(mContext, 1, maxIndex,
                    mContext.getString(R.string.pickerview_day)));
            if (dayView.getCurrentItem() > maxIndex - 1) {
                dayView.setCurrentItem(maxIndex - 1);
            }
        }
    }

    public void userInfoTime() {
        // Builds an unpadded year-month-day string, such as "-3-5" for month 3 and day 5, which
        // the yyyy-MM-dd pattern still parses as numbers; the result is stored in seconds.
        dayInfo = new StringBuffer().append(mYear).append("-").append(mMonth).append("-").append(mDay).toString();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = fmt.parse(dayInfo);
            time = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        // Taps outside do not dismiss the window, and the content view can take focus in touch
        // mode.
        setOutsideTouchable(false);
        getContentView().setFocusableInTouchMode(true);
        setAnimationStyle(R.style.dialogStyle);
    }

    @Override
    public void show() {
        showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams lp) {
        super.updateWindowAttributes(lp);
        // Spans the full screen width and wraps the height of its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_date_time_picker;
    }

    /**
     * onSelect receives the "yyyy-MM-dd HH:mm" string from submit; onCancel runs after the cancel
     * button has dismissed the window.
     */
    public interface OnTimeSelect {
        void onSelect(String time);

        void onCancel();
    }
}
