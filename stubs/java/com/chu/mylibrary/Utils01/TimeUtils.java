// Replacement for com.chu.mylibrary's TimeUtils, written for this project from this app's calls.
package com.chu.mylibrary.Utils01;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** Formats date as "yyyy-MM-dd HH:mm:ss" in the default time zone. */
    public static String getCurrentTimeByDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
