package com.belrera.shipper.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The storage detail's area rows and the phone field's spacing rest on these two rules. */
public class UtilsTest {

    @Test
    public void format1RoundsHalfUpToOneDecimalAndDropsATrailingZero() {
        assertEquals("2.3", Utils.format1(2.25));
        assertEquals("3", Utils.format1(3.0));
        assertEquals("", Utils.format1(null));
    }

    @Test
    public void numOfCharCountsEveryOccurrenceAndNothingInEmptyText() {
        assertEquals(2, Utils.numOfChar("138 1234 5678", ' '));
        assertEquals(0, Utils.numOfChar(null, ' '));
    }
}
