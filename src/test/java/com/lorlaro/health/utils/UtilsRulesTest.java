/*
 * Checks the StringUtils and SharedPreferencesUtils rules under Robolectric. Blank strings count
 * as empty, and numbers that are null or not whole read as zero. Stored settings read back by key,
 * and keys never stored give the passed default. Wheel positions 0 to 2 map to the epoch-second
 * start of a date window, and later positions map to 0.
 */
package com.lorlaro.health.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Rules of the shared utilities that the login, the lists and the stored settings rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void stringChecksTreatBlankAsEmptyAndBadNumbersAsZero() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(" \n"));
        assertFalse(StringUtils.isEmpty("0"));
        // Surrounding whitespace is tolerated, but a decimal such as "12.5" gives 0 rather than a
        // truncated 12.
        assertEquals(12, StringUtils.parseInt(" 12 "));
        assertEquals(0, StringUtils.parseInt("12.5"));
        assertEquals(0, StringUtils.parseInt(null));
    }

    @Test
    public void settingsReadBackWhatWasStoredOrTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(context, "account", "20230501");
        SharedPreferencesUtils.setParam(context, "version_tip_show", false);
        assertEquals("20230501", SharedPreferencesUtils.getParam(context, "account", ""));
        assertEquals(false, SharedPreferencesUtils.getParam(context, "version_tip_show", true));
        // "password" is never stored here, so the default passed in comes back.
        assertEquals("", SharedPreferencesUtils.getParam(context, "password", ""));
    }

    @Test
    public void theDateWindowsPositionsStartTodayAWeekAndAMonthAgo() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Position 0 is today's local midnight in seconds, so this comparison is exact.
        assertEquals(today.getTimeInMillis() / 1000, StringUtils.dealSelectedDate(0));
        long now = System.currentTimeMillis() / 1000;
        // The delta of 3602 seconds is one hour plus two seconds. It allows for a daylight-saving
        // shift inside the window and for time passing between the two clock reads.
        assertEquals(now - 7 * 86400, StringUtils.dealSelectedDate(1), 3600 + 2);
        assertEquals(now - 30 * 86400, StringUtils.dealSelectedDate(2), 3600 + 2);
        // Position 3 is past the last window, so it gives 0.
        assertEquals(0, StringUtils.dealSelectedDate(3));
    }
}
