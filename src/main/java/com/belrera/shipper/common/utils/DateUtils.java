/*
 * Converts between date strings, Date objects and millisecond timestamps with SimpleDateFormat. It
 * also builds Chinese display text for time remaining, time elapsed and card dates. Most text
 * helpers parse through stringToLong or stringToDate, then bucket the difference from
 * System.currentTimeMillis into minutes, hours, days, 30-day months or 360-day years. getOverTime
 * reads a list of task nodes and writes an overdue or completed message and colour into a
 * TextView. Each call creates its own SimpleDateFormat, so no formatter is shared.
 */
package com.belrera.shipper.common.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.bean.TaskNodesBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * Null or empty text yields the current time. Text that does not match formatType yields null
     * after the stack trace is printed.
     */
    public static Date stringToDate(String strTime, String formatType) {
        if (TextUtils.isEmpty(strTime))
            return new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Uses the minute-precision pattern yyyy-MM-dd HH:mm. DateFormat.parse stops once the pattern
     * is satisfied, so trailing seconds in the text are ignored rather than rejected.
     */
    public static Date stringToDate(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Appends a midnight time so that a date-only string parses as the start of that day in the
     * default time zone.
     */
    public static Date stringNoTimeToDate(String strTime) {
        String dateTime = strTime + " 00:00:00";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    // 输入一个String类型的时间，返回一个long值(时间戳)
    public static long stringToLong(String strTime, String formatType) {
        // Calls getTime directly on the parsed Date, so text that fails to parse throws
        // NullPointerException here.
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        return date.getTime();
    }


    // 输入一个String类型的时间，返回一个long值(时间戳)
    public static long stringToLong(String strTime) {
        Date date = stringToDate(strTime); // String类型转成date类型
        return date.getTime();
    }

    // date类型转换为String类型
    // formatType格式为yyyy-MM-dd HH:mm:ss//yyyy年MM月dd日 HH时mm分ss秒
    // data Date类型的时间
    public static String dateToString(Date data, String formatType) {
        return new SimpleDateFormat(formatType).format(data);
    }

    // long类型转换为String类型
    // currentTime要转换的long类型的时间
    // formatType要转换的string类型的时间格式
    public static String longToString(long currentTime, String formatType) {
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        return dateToString(date, formatType); // date类型转成String
    }

    // long类型转换为Date类型
    // currentTime要转换的long类型的时间
    // formatType要转换的时间格式
    public static Date longToDate(long currentTime, String formatType) {
        // The round trip through formatType drops every field the pattern lacks. With yyyy-MM-dd,
        // the result is midnight of that day.
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        return stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
    }

    /**
     * 倒计时
     */
    public static String getRestTime(String endTime) {

        String restTime;
        // Parses endTime at minute precision. Under an hour gives minutes, under a day gives hours
        // and under 30 days gives days. Under 360 days gives 30-day months, and anything longer
        // gives 360-day years. For 90 minutes, 5,400,000 ms passes the hour limit, and 5,400,000 /
        // 3,600,000 gives "1 个小时". A past endTime makes rest negative, so it lands in the minute
        // bucket.
        long rest = stringToLong(endTime) - System.currentTimeMillis();
        if (rest < 1000l * 60 * 60) {
            restTime = (int) (rest / (1000 * 60)) + " 分钟";
        } else if (rest < 1000l * 60 * 60 * 24) {
            restTime = (int) (rest / (1000 * 60 * 60)) + " 个小时";
        } else if (rest < 1000l * 60 * 60 * 24 * 30) {
            restTime = (int) (rest / (1000 * 60 * 60 * 24)) + " 天";
        } else if (rest < 1000l * 60 * 60 * 24 * 30 * 12) {
            restTime = (int) (rest / (1000l * 60 * 60 * 24 * 30)) + " 月";
        } else {
            restTime = (int) (rest / (1000l * 60 * 60 * 24 * 30 * 12)) + " 年";
        }
        return restTime;
    }

    /**
     * Uses the same buckets for a duration already in milliseconds; getOverTime passes the overdue
     * time here.
     */
    public static String getRestTime(long rest) {

        String restTime;
        if (rest < 1000l * 60 * 60) {
            restTime = (int) (rest / (1000 * 60)) + " 分钟";
        } else if (rest < 1000l * 60 * 60 * 24) {
            restTime = (int) (rest / (1000 * 60 * 60)) + " 个小时";
        } else if (rest < 1000l * 60 * 60 * 24 * 30) {
            restTime = (int) (rest / (1000 * 60 * 60 * 24)) + " 天";
        } else if (rest < 1000l * 60 * 60 * 24 * 30 * 12) {
            restTime = (int) (rest / (1000l * 60 * 60 * 24 * 30)) + " 月";
        } else {
            restTime = (int) (rest / (1000l * 60 * 60 * 24 * 30 * 12)) + " 年";
        }
        return restTime;
    }

    /**
     * 倒计时 天
     * 统一显示剩余时间为 天
     */
    public static String getRestDay(String endTime) {

        if (TextUtils.isEmpty(endTime)) return "服务器时间错误";
        long rest = stringToLong(endTime) - System.currentTimeMillis();
        // Whole days are floored and shown as at least 1. With 30 hours left this gives 1 day, and
        // an end already passed also gives 1 day.
        int inttime = (int) (rest / (1000 * 60 * 60 * 24));
        return (inttime <= 0 ? 1 : inttime) + " 天";
    }

    /**
     * 倒计时，单位小时
     */
    public static String getRestDay(String endTime, String startTime) {

        if (TextUtils.isEmpty(endTime) || TextUtils.isEmpty(startTime))
            return "";

        // Counts whole hours from startTime to endTime, floored. A span under an hour or a
        // negative span shows 1.
        long rest = stringToLong(endTime) - stringToLong(startTime);
        int inttime = (int) (rest / (1000 * 60 * 60));
        return (inttime <= 0 ? 1 : inttime) + " 小时";
    }

    /**
     * 倒计时
     */
    public static String getRestTime(String endTime, String timeFormat) {

        String restTime;
        long rest = stringToLong(endTime, timeFormat) - System.currentTimeMillis();
        // An end already passed shows "1 分钟" here instead of a negative count, and the month label
        // is "个月".
        if (rest <= 0) return "1 分钟";
        if (rest < 1000l * 60 * 60) {
            restTime = (int) (rest / (1000 * 60)) + " 分钟";
        } else if (rest < 1000l * 60 * 60 * 24) {
            restTime = (int) (rest / (1000 * 60 * 60)) + " 个小时";
        } else if (rest < 1000l * 60 * 60 * 24 * 30) {
            restTime = (int) (rest / (1000 * 60 * 60 * 24)) + " 天";
        } else if (rest < 1000l * 60 * 60 * 24 * 30 * 12) {
            restTime = (int) (rest / (1000l * 60 * 60 * 24 * 30)) + " 个月";
        } else {
            restTime = (int) (rest / (1000l * 60 * 60 * 24 * 30 * 12)) + " 年";
        }
        return restTime;
    }

    /**
     * 当前时间处理成多久前
     * @param time 传入的时间
     * @param timFormat 传入的时间格式
     * @return 多久前，超过 12 小时返回具体日期时间
     */
    public static String getBeforeTime(String time, String timFormat) {
        long beforeTime;
        // Elapsed time since time. A future time is negative and falls into "刚刚". Three hours, or
        // 10,800,000 ms, gives "3 个小时前". From 12 hours on, the full date and time are shown.
        long now = System.currentTimeMillis() - stringToLong(time, timFormat);
        if (now <1000*60) {
            return "刚刚";
        } else if (now < 1000 * 60 * 60) {
            beforeTime = now / (1000 * 60);
            return beforeTime + " 分钟前";
        } else if (now < 1000 * 60 * 60 * 12) {
            beforeTime = now / (1000 * 60 * 60);
            return beforeTime + " 个小时前";
        } else {
            return longToString(stringToLong(time, timFormat), "yyyy 年 MM 月 dd 日 HH 点 mm 分");
        }
    }

    public static int getYear() {
        Calendar cd = Calendar.getInstance();
        return cd.get(Calendar.YEAR);
    }

    public static int getMonth() {
        Calendar cd = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
        return (cd.get(Calendar.MONTH) + 1);
    }

    public static int getDay() {
        Calendar cd = Calendar.getInstance();
        return cd.get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        Calendar cd = Calendar.getInstance();
        // Calendar.HOUR is the 12-hour field, 0 to 11; getHourOfDay gives 0 to 23.
        return cd.get(Calendar.HOUR);
    }

    public static int getHourOfDay() {
        Calendar cd = Calendar.getInstance();
        return cd.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        Calendar cd = Calendar.getInstance();
        return cd.get(Calendar.MINUTE);
    }

    public static String getCardTime(String planTime) {
        if(TextUtils.isEmpty(planTime)) return "服务器返回错误，未知时间";
        Date date = stringToDate(planTime, "yyyy-MM-dd HH:mm:ss");
        // Date.getMonth is also zero-based, hence the +1, and getDate is the day of the month.
        String ymd = "需在 " + (date.getMonth() + 1) + " 月 "
                + date.getDate() + " 日 ";
        String rest = "(" + getRestTime(planTime, "yyyy-MM-dd HH:mm:ss") + "后) 到达起运点";
        return ymd + rest;
    }

    public static String getReleaseTime(String publishTime) {

        return getBeforeTime(publishTime, "yyyy-MM-dd HH:mm:ss") + "发布";
    }

    public static String getIssueTime(String issueTime) {

        return getBeforeTime(issueTime, "yyyy-MM-dd HH:mm:ss") + "下发";
    }

    public static String getCardYmdms(String planTime) {
        if(TextUtils.isEmpty(planTime)) return "服务器返回错误，未知时间";
        Date date = stringToDate(planTime, "yyyy-MM-dd HH:mm:ss");
        return dateToString(date, "yyyy 年 MM 月 dd 日 HH:mm");
    }

    public static String getCardMdms(String planTime) {
        if(TextUtils.isEmpty(planTime)) return "服务器返回错误，未知时间";
        Date date = stringToDate(planTime, "yyyy-MM-dd HH:mm:ss");
        return dateToString(date, " MM 月 dd 日 HH:mm");
    }

    public static String getCardMd(String planTime) {
        if(TextUtils.isEmpty(planTime)) return "服务器返回错误，未知时间";
        Date date = stringToDate(planTime, "yyyy-MM-dd HH:mm:ss");
        return dateToString(date, " MM 月 dd 日 ");
    }

    public static void getOverTime(TextView textView, List<TaskNodesBean> taskNodesBeans) {
        // last ends as the highest index with a non-empty action_time, or 0 when there is none.
        // The list must hold an element at last + 1, because its plan_time is the deadline checked
        // next. For example, with three nodes where only node 0 has an action_time, node 1's
        // plan_time is used.
        int last = 0;
        for(int i = 0; i < taskNodesBeans.size(); i++) {
            if(!TextUtils.isEmpty(taskNodesBeans.get(i).action_time)) {
                last = i;
            }
        }
        long resetTime = stringToLong(taskNodesBeans.get(last + 1).plan_time, "yyyy-MM-dd HH:mm:ss");
        if(resetTime < System.currentTimeMillis()) {
            // Node numbers are shown 1-based as last + 1. The load or unload word comes from node
            // last's action, where 0 means a loading point.
            textView.setText("未按时到达 " + (last + 1) + (taskNodesBeans.get(last).action == 0 ? " 装货点，已超时 " : " 卸货点，已超时 ") + getRestTime(System.currentTimeMillis() - resetTime));
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.c_fe3b31));
        } else {
            String overTime = taskNodesBeans.get(last).action == 0 ? " 装货点，完成装货" : " 卸货点，完成卸货";
            // Not yet overdue, so the message gives the time node last was reached, taken from its
            // action_time.
            textView.setText("已于" + getCardMdms(taskNodesBeans.get(last).action_time) + "到达" + (last + 1) + overTime);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.c_a8adb3));
        }
    }
}
