package com.galrovel.helper;

import android.util.Log;

/**
 * Logging for the whole plugin. Errors are always logged; debug lines only while debug is on.
 */
public class GalrovelLogger {
    private static boolean IsDebug = false;

    public static void SetDebug(boolean isDebug) {
        IsDebug = isDebug;
    }

    public static Boolean GetDebug() {
        return IsDebug;
    }

    public static void LogError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void LogDebug(String tag, String msg) {
        if (IsDebug) {
            Log.d(tag, msg);
        }
    }
}
