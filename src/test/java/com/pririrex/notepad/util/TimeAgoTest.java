/*
 * Checks the wording TimeAgo.getTimeAgo gives for each span of time since a timestamp.
 */
package com.pririrex.notepad.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeAgoTest {

    /**
     * Passes a timestamp the given number of milliseconds before now. A negative value gives a
     * time in the future.
     */
    private static String ago(long millis) {
        return TimeAgo.getTimeAgo(System.currentTimeMillis() - millis);
    }

    @Test
    public void eachRangeHasItsText() {
        long minute = 60_000L;
        long hour = 60 * minute;
        // A time five minutes in the future reads just now, the same as 30 seconds ago.
        assertEquals("just now", ago(-5 * minute));
        assertEquals("just now", ago(30_000L));
        assertEquals("a minute ago", ago(90_000L));
        // The extra second keeps these values off the exact minute, hour or day boundary.
        assertEquals("5 minutes ago", ago(5 * minute + 1000));
        assertEquals("an hour ago", ago(90 * minute));
        assertEquals("3 hours ago", ago(3 * hour + 1000));
        assertEquals("yesterday", ago(30 * hour));
        assertEquals("3 days ago", ago(72 * hour + 1000));
    }
}
