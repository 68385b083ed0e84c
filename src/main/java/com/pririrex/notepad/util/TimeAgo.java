package com.pririrex.notepad.util;

/**
 * Turns a note's creation time into the relative text shown on its row.
 */
public final class TimeAgo {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeAgo() {
    }

    /**
     * For example, a time 3 minutes back gives "3 minutes ago" and one 30 hours back "yesterday".
     * A time in the future counts as now.
     */
    public static String getTimeAgo(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "just now";
        } else if (diff < 2 * MINUTE) {
            return "a minute ago";
        } else if (diff < HOUR) {
            return diff / MINUTE + " minutes ago";
        } else if (diff < 2 * HOUR) {
            return "an hour ago";
        } else if (diff < DAY) {
            return diff / HOUR + " hours ago";
        } else if (diff < 2 * DAY) {
            return "yesterday";
        } else {
            return diff / DAY + " days ago";
        }
    }
}
