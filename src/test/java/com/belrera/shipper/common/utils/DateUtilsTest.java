/*
 * Checks the remaining-time text that DateUtils builds from a duration in milliseconds, from a
 * deadline string measured against now, and from the hours between two time strings. Each amount
 * is cut down to the largest whole unit, and a deadline that has passed still shows one of the
 * smallest unit.
 */
package com.belrera.shipper.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The countdowns on task cards and bids rest on this arithmetic. */
public class DateUtilsTest {

    private static final String FMT = "yyyy-MM-dd HH:mm:ss";
    private static final long MIN = 60 * 1000L;
    private static final long HOUR = 60 * MIN;
    private static final long DAY = 24 * HOUR;

    /**
     * Formats now plus the offset, so about a second may pass before DateUtils parses it again;
     * each offset carries spare minutes or hours so the whole unit comes out the same.
     */
    private static String inFuture(long ms) {
        return DateUtils.longToString(System.currentTimeMillis() + ms, FMT);
    }

    @Test
    public void restTimeIsCountedInTheLargestWholeUnit() {
        // 59 minutes and 30 seconds truncate to 59 minutes, and seconds are never shown.
        assertEquals("59 分钟", DateUtils.getRestTime(59 * MIN + 30000));
        assertEquals("5 个小时", DateUtils.getRestTime(5 * HOUR + 30 * MIN));
        assertEquals("3 天", DateUtils.getRestTime(3 * DAY + 12 * HOUR));
        assertEquals("2 月", DateUtils.getRestTime(65 * DAY));
        assertEquals("1 年", DateUtils.getRestTime(400 * DAY));
    }

    @Test
    public void deadlinesCountFromNowAndAPassedOneShowsTheSmallestUnit() {
        assertEquals("3 天", DateUtils.getRestTime(inFuture(3 * DAY + 2 * HOUR), FMT));
        assertEquals("2 个月", DateUtils.getRestTime(inFuture(70 * DAY), FMT));
        // A deadline two hours past shows "1 分钟", never zero or a negative number.
        assertEquals("1 分钟", DateUtils.getRestTime(inFuture(-2 * HOUR), FMT));
        assertEquals("3 天", DateUtils.getRestDay(inFuture(3 * DAY + 2 * HOUR)));
        assertEquals("1 天", DateUtils.getRestDay(inFuture(-DAY)));
        // An empty deadline can't be parsed and gives the error text instead of a count.
        assertEquals("服务器时间错误", DateUtils.getRestDay(""));
    }

    @Test
    public void hoursBetweenTwoTimesAreWholeAndAtLeastOne() {
        // From 00:00 on the 1st to 06:20 on the 2nd is 30 hours 20 minutes, which truncates to 30.
        assertEquals("30 小时", DateUtils.getRestDay("2024-01-02 06:20:00", "2024-01-01 00:00:00"));
        assertEquals("1 小时", DateUtils.getRestDay("2024-01-01 01:30:00", "2024-01-01 00:00:00"));
        // Here an empty first time gives an empty string rather than the error text.
        assertEquals("", DateUtils.getRestDay("", "2024-01-01 00:00:00"));
    }
}
