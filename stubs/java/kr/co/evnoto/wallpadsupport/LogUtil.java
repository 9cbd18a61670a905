/*
 * Stand-in (not the maker's code): the UI library's error log helper, the same shape as
 * com.util.LogUtil. It logs the exception with its stack trace.
 */
package kr.co.evnoto.wallpadsupport;

import android.util.Log;

public class LogUtil {
    public static void errorLogInfo(String prefix, String tag, Exception e) {
        Log.e(tag, prefix + Log.getStackTraceString(e));
    }
}
