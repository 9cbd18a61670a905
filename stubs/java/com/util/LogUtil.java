/*
 * Stand-in (not the maker's code): the error log helper the app calls in its catch blocks,
 * written from its callers. It logs the exception with its stack trace.
 */
package com.util;

import android.util.Log;

public class LogUtil {
    public static void errorLogInfo(String prefix, String tag, Exception e) {
        Log.e(tag, prefix + Log.getStackTraceString(e));
    }
}
